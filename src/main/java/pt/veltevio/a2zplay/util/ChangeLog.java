package pt.veltevio.a2zplay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import pt.veltevio.a2zplay.R;

/**
 * Shows res/raw/changelog once for each version: the manifest's versionName that it was last shown
 * for is kept in preferences.
 */
public class ChangeLog {

	private static final String LAST_VERSION = "changelog_last_version";

	private final Context context;
	private final SharedPreferences preferences;
	private final String thisVersion;

	public ChangeLog(Context context) {
		this.context = context;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);

		String versionName;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}
		this.thisVersion = versionName;
	}

	/**
	 * True until the log has been shown for this version.
	 */
	public boolean firstRun() {
		return !thisVersion.equals(preferences.getString(LAST_VERSION, null));
	}

	/**
	 * The log in a dialog; from now on it counts as shown for this version.
	 */
	public AlertDialog getLogDialog() {
		preferences.edit().putString(LAST_VERSION, thisVersion).commit();

		return new AlertDialog.Builder(context).setTitle(R.string.changelog_title).setMessage(readLog())
				.setPositiveButton(R.string.changelog_ok_button, null).create();
	}

	private String readLog() {
		final StringBuilder log = new StringBuilder();
		final BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.changelog)));
		try {
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					log.append(line).append('\n');
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return log.toString().trim();
	}
}
