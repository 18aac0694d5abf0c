/*
 * Stand-in for Google Play games services' SubmitScoreResult, which no registry serves here: the
 * answer to a score's submission, one Result for each time span (0 daily, 1 weekly, 2 all-time).
 */
package com.google.android.gms.games.leaderboard;

public class SubmitScoreResult {

	public static final class Result {
		public final boolean newBest;

		public Result(boolean newBest) {
			this.newBest = newBest;
		}
	}

	private final Result[] results;

	public SubmitScoreResult(Result[] results) {
		this.results = results;
	}

	public Result getScoreResult(int timeSpan) {
		return results[timeSpan];
	}
}
