/*
 * Stand-in for Google Analytics' Tracker, which no registry serves here: each event and timing is
 * written to the log under the tag "Tracker" instead of being sent.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	private static final String TAG = "Tracker";

	Tracker() {
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i(TAG, "event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void sendTiming(String category, long intervalInMilliseconds, String name, String label) {
		Log.i(TAG, "timing " + category + "/" + intervalInMilliseconds + "/" + name + "/" + label);
	}
}
