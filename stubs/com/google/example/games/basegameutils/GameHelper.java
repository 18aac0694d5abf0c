/*
 * Stand-in for the Google Play games sign-in helper, which no registry serves here. It signs the
 * player in at once when asked, remembers that while the app runs, and tells its listener at each
 * start whether the player is signed in. It never has a sign-in error to resolve.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;

public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/**
	 * The running app, with its games client and its sign-in; a new run starts signed out.
	 */
	private static Application application;
	private static GamesClient gamesClient;
	private static boolean signedIn;

	private final GameHelperListener listener;

	public GameHelper(Activity activity, GameHelperListener listener) {
		if (application != activity.getApplication()) {
			application = activity.getApplication();
			gamesClient = new GamesClient();
			signedIn = false;
		}
		this.listener = listener;
	}

	public void onStart(Activity activity) {
		if (signedIn) {
			listener.onSignInSucceeded();
		} else {
			listener.onSignInFailed();
		}
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		listener.onSignInSucceeded();
	}

	public void signOut() {
		signedIn = false;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public ConnectionResult getSignInError() {
		return null;
	}
}
