/*
 * Counts launches in its own private preferences file, apart from the default preferences. Once
 * the launch threshold and the day threshold both hold, it shows a rating dialog whose buttons
 * write their answer back to the same file. Each call to app_launched counts one launch, and
 * showRateDialog is reached only from it.
 */
package pt.veltevio.a2zplay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;

import pt.veltevio.a2zplay.R;

/**
 * Asks the player to rate the app once it has been launched LAUNCHES_UNTIL_PROMPT times over at
 * least DAYS_UNTIL_PROMPT days. The launches, the first launch's date and the player's answer are
 * kept in preferences.
 */
public final class AppRater {

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	/**
	 * One day in milliseconds, as a long: 3 × 86,400,000 = 259,200,000 ms is the wait that is
	 * checked below.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private static final String PREFERENCES = "apprater";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String DATE_FIRST_LAUNCH = "date_firstlaunch";

	private AppRater() {
	}

	public static void app_launched(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		// After a rating or a confirmed no thanks, nothing is counted or stored again.
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}

		final long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		long dateFirstLaunch = prefs.getLong(DATE_FIRST_LAUNCH, 0);
		// A stored 0 means no first launch is recorded yet. The current time is taken and stored,
		// and later calls read it back unchanged.
		if (dateFirstLaunch == 0) {
			dateFirstLaunch = System.currentTimeMillis();
		}
		prefs.edit().putLong(LAUNCH_COUNT, launchCount).putLong(DATE_FIRST_LAUNCH, dateFirstLaunch).commit();

		// Both thresholds must hold: the seventh launch at the earliest, and no sooner than
		// 259,200,000 ms after the first launch. Seven launches on day one therefore wait for the
		// three-day mark. From then on, every launch shows the dialog until an answer changes what
		// is stored.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= dateFirstLaunch + DAYS_UNTIL_PROMPT * DAY) {
			showRateDialog(context, prefs);
		}
	}

	/**
	 * Rate opens the app's store page, later counts the launches again from zero, and no thanks,
	 * once confirmed, stops the prompt for good.
	 */
	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		new AlertDialog.Builder(context).setTitle(R.string.dialog_rate_title)
				.setView(LayoutInflater.from(context).inflate(R.layout.dialog_rate, null))
				.setPositiveButton(R.string.dialog_rate_title, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The flag is committed before the store page opens, so the prompt stays
						// off even if that activity fails to start.
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
					}
				}).setNeutralButton(R.string.dialog_rate_later, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the count is reset and the first launch's date stays, so the next
						// prompt comes after seven more launches with no new wait in days.
						prefs.edit().putLong(LAUNCH_COUNT, 0).commit();
					}
				}).setNegativeButton(R.string.dialog_rate_no_thanks, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// No thanks only opens a confirmation. Answering no or dismissing it
						// stores nothing, so with the count still past seven the prompt shows
						// again on the next launch.
						new AlertDialog.Builder(context).setMessage(R.string.dialog_rate_you_sure)
								.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
									}
								}).setNegativeButton(android.R.string.no, null).show();
					}
				}).show();
	}
}
