/*
 * Stand-in for Google Play games services' GamesClient, which no registry serves here. It keeps in
 * memory what it is sent and writes each unlock, increment and score to the log under the tag
 * "GamesClient". A score is a time, so the lower one is the better.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {

	private static final String TAG = "GamesClient";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Set<String> unlocked = new HashSet<String>();
	private final Map<String, Integer> steps = new HashMap<String, Integer>();
	private final Map<String, Long> bestScores = new HashMap<String, Long>();

	/**
	 * The stand-in shows no popups.
	 */
	public void setViewForPopups(View view) {
	}

	public void unlockAchievement(String id) {
		if (unlocked.add(id)) {
			Log.i(TAG, "unlock " + id);
		}
	}

	public void incrementAchievement(String id, int numSteps) {
		final Integer done = steps.get(id);
		final int total = (done == null ? 0 : done) + numSteps;
		steps.put(id, total);
		Log.i(TAG, "increment " + id + " by " + numSteps + " to " + total);
	}

	/**
	 * Keeps the best score of each leaderboard for each time span; the answer comes later on the
	 * main thread, with status 0.
	 */
	public void submitScoreImmediate(final OnScoreSubmittedListener listener, String leaderboardId, long score) {
		final Calendar now = Calendar.getInstance();
		// The period that each time span keeps its best for: 0 daily, 1 weekly, 2 all-time.
		final String[] periods = { now.get(Calendar.YEAR) + "d" + now.get(Calendar.DAY_OF_YEAR),
				now.get(Calendar.YEAR) + "w" + now.get(Calendar.WEEK_OF_YEAR), "all" };
		final SubmitScoreResult.Result[] results = new SubmitScoreResult.Result[periods.length];

		for (int span = 0; span < periods.length; span++) {
			final String key = leaderboardId + "/" + periods[span];
			final Long best = bestScores.get(key);
			final boolean newBest = best == null || score < best;
			if (newBest) {
				bestScores.put(key, score);
			}
			results[span] = new SubmitScoreResult.Result(newBest);
		}
		Log.i(TAG, "score " + leaderboardId + " " + score);

		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onScoreSubmitted(0, new SubmitScoreResult(results));
			}
		});
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}
}
