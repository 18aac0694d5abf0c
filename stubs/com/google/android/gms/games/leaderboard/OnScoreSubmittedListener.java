/*
 * Stand-in for Google Play games services' OnScoreSubmittedListener, which no registry serves here.
 */
package com.google.android.gms.games.leaderboard;

public interface OnScoreSubmittedListener {
	void onScoreSubmitted(int statusCode, SubmitScoreResult result);
}
