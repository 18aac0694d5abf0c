/*
 * Stand-in for Google Analytics' EasyTracker, which no registry serves here: it hands out one
 * Tracker, which logs each event instead of sending it.
 */
package com.google.analytics.tracking.android;

public final class EasyTracker {

	private static final Tracker TRACKER = new Tracker();

	private EasyTracker() {
	}

	public static Tracker getTracker() {
		return TRACKER;
	}
}
