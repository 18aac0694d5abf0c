package pt.veltevio.a2zplay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, read and written one int at a time.
 */
public class Preferences {

	private final SharedPreferences preferences;

	public Preferences(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public void put(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
