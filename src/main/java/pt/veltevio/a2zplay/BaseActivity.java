package pt.veltevio.a2zplay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.GameHelper;

import pt.veltevio.a2zplay.util.Preferences;

/**
 * Joins the games service's sign-in helper to the activity: the helper is told of each start and
 * reports back to this activity, its listener. Also gives subclasses the app's preferences.
 */
public abstract class BaseActivity extends FragmentActivity implements GameHelper.GameHelperListener {

	protected GameHelper mHelper;
	protected Preferences mPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this, this);
		mPreferences = new Preferences(this);
	}

	@Override
	protected void onStart() {
		// The fragments' views exist once super.onStart has run, so the listener can update them.
		super.onStart();
		mHelper.onStart(this);
	}

	protected GamesClient getGamesClient() {
		return mHelper.getGamesClient();
	}

	protected boolean isSignedIn() {
		return mHelper.isSignedIn();
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	protected void signOut() {
		mHelper.signOut();
	}

	protected void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
	}
}
