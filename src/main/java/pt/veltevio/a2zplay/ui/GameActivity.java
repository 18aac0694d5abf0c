/*
 * Hosts every screen in one fragment container and moves between the menu, a game-mode fragment
 * and the win screen with sliding replace transactions. Fragments call back through the listener
 * methods here, which send achievements and scores to the games client only while signed in. Two
 * flags, isPlaying and isInWinFragment, record which screen is up; they survive recreation and
 * decide what back does. Each resume also updates a stored streak of consecutive play days, and
 * streak awards earned while signed out are held in flags until sign-in succeeds.
 */
package pt.veltevio.a2zplay.ui;

import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import java.util.Calendar;

import pt.veltevio.a2zplay.BaseSinglePaneActivity;
import pt.veltevio.a2zplay.R;
import pt.veltevio.a2zplay.domain.GameMode;
import pt.veltevio.a2zplay.util.AppRater;
import pt.veltevio.a2zplay.util.ChangeLog;
import pt.veltevio.a2zplay.util.Constants;

public class GameActivity extends BaseSinglePaneActivity implements BaseGameModeFragment.Listener, MenuFragment.Listener, WinFragment.Listener, OnScoreSubmittedListener {

	private final static String TAG_MENU_FRAGMENT = MenuFragment.class.getSimpleName();
	/**
	 * Every game mode uses this one tag, so any mode's fragment replaces the previous one under
	 * the same name.
	 */
	private final static String TAG_GAME_FRAGMENT = NormalModeFragment.class.getSimpleName();
	private final static String TAG_WIN_FRAGMENT = WinFragment.class.getSimpleName();

	MenuFragment mMainMenuFragment;
	WinFragment mWinFragment;

	/**
	 * Request codes: REQ_UNUSED for the achievements and leaderboard screens, REQ_ERROR for
	 * starting a sign-in error resolution.
	 */
	final int REQ_UNUSED = 5001;
	final int REQ_ERROR = 5002;

	/**
	 * Set when a streak milestone is reached while signed out; onSignInSucceeded unlocks the
	 * achievement and clears the flag.
	 */
	private boolean shouldAwardMeThree = false;
	private boolean shouldAwardRockAllNightAndPartyEveryDay = false;
	private boolean isInWinFragment = false;
	private boolean isPlaying = false;

	/**
	 * Set by the menu through setIsShowingGames; while true, back returns the menu from its game
	 * list instead of leaving.
	 */
	private boolean mIsMainMenuShowingGames = false;

	/**
	 * Kept after the disco game ends, so onKeyDown can keep forwarding volume changes to it.
	 */
	private DiscoModeFragment mDiscoModeFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and setContentView, since a window feature cannot be
		// requested once content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		// Games popups are anchored to the fragment container, so they show over whichever screen
		// is current.
		mHelper.getGamesClient().setViewForPopups(findViewById(R.id.fragment_container));

		mMainMenuFragment = new MenuFragment();
		mWinFragment = new WinFragment();

		// After a recreation the manager puts back the fragment that was shown; onResume finds it.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			transaction.add(R.id.fragment_container, mMainMenuFragment, TAG_MENU_FRAGMENT);

			transaction.commit();
		} else {
			// What back does depends on the screen that was shown.
			isPlaying = savedInstanceState.getBoolean("isPlaying");
			isInWinFragment = savedInstanceState.getBoolean("isInWinFragment");
		}

		// Prompt the user to rate the app
		AppRater.app_launched(this);

		// Show change log on first run
		ChangeLog cl = new ChangeLog(this);
		if (cl.firstRun()) {
			cl.getLogDialog().show();
		}

	}

	/**
	 * Runs on every resume. The last play date is read before today's date overwrites it, then
	 * compared with yesterday. Trace: a first play stores count 1; the next day reads 1 and stores
	 * 2; the day after stores 3; on the fourth straight day the stored count reads 3, ME_THREE is
	 * due and 4 is stored. A stored count of 7 gives the second award, and a skipped day resets
	 * the count to 1.
	 */
	private void checkConsecutiveDays() {
		int lastDayPlayed = this.mPreferences.getInt("lastDayPlayed", 0);
		int lastMonthPlayed = this.mPreferences.getInt("lastMonthPlayed", 0);
		int lastYearPlayed = this.mPreferences.getInt("lastYearPlayed", 0);

		Calendar lastDate = Calendar.getInstance();
		// The stored month is Calendar's zero-based MONTH, so it is set back unchanged; with
		// nothing saved, the zeros give a date long past that matches neither yesterday nor today.
		lastDate.set(lastYearPlayed, lastMonthPlayed, lastDayPlayed);

		Calendar todayDate = Calendar.getInstance();

		// Update today's date
		this.mPreferences.put("lastDayPlayed", todayDate.get(Calendar.DATE));
		this.mPreferences.put("lastMonthPlayed", todayDate.get(Calendar.MONTH));
		this.mPreferences.put("lastYearPlayed", todayDate.get(Calendar.YEAR));

		// Check if last date played was yesterday
		todayDate.add(Calendar.DATE, -1);
		// todayDate was moved back one day only after today's values were stored, so this compares
		// the last play with yesterday.
		if (sameDay(lastDate, todayDate)) {
			// Read consecutive days played
			int consecutiveDays = this.mPreferences.getInt("consecutiveDays", 1);

			if (consecutiveDays == 3) {
				// user should be awarded the ME THREE achievement
				if (isUserLoggedIn()) {
					unlockAchievement(Constants.Achievement.ME_THREE);
				} else {
					shouldAwardMeThree = true;
				}
			}

			else if (consecutiveDays == 7) {
				// user should be awarded the ROCK ALL NIGHT AND PARTY EVERYDAY
				// achievement
				if (isUserLoggedIn()) {
					unlockAchievement(Constants.Achievement.ROCK_ALL_NIGHT_AND_PARTY_EVERYDAY);
				} else {
					shouldAwardRockAllNightAndPartyEveryDay = true;
				}

			}

			// Update consecutive days counter
			mPreferences.put("consecutiveDays", ++consecutiveDays);
		} else {
			// If last day played was earlier, reset counter
			// Don't reset if today
			if (!sameDay(lastDate, Calendar.getInstance())) {
				// Reached only when the last play was neither yesterday nor today; a second resume
				// on the same day skips the reset, since the date just read is today.
				this.mPreferences.put("consecutiveDays", 1);
			}
		}
	}

	/**
	 * Compares calendar fields only, so the time of day in either Calendar has no effect.
	 */
	private boolean sameDay(Calendar date1, Calendar date2) {
		return date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) && date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH)
				&& date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Replaces whatever the container holds; the four animations are enter, exit, and the enter
	 * and exit used when popping back.
	 */
	void switchToGame(Fragment newFrag, String tag, boolean isRetry) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

		transaction.replace(R.id.fragment_container, newFrag, tag);

		transaction.commit();
	}

	@Override
	public void onSignInFailed() {
		// The helper reports at every start, also while a game or the win screen has replaced the
		// menu; the menu reads the sign-in state again when it is shown.
		if (mMainMenuFragment.isAdded()) {
			mMainMenuFragment.onSignInFailed();
		}
		// When the helper holds a resolvable error, its resolution screen is started with
		// REQ_ERROR; a failure to send it is only logged.
		if (mHelper.getSignInError() != null) {
			try {
				mHelper.getSignInError().startResolutionForResult(this, REQ_ERROR);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onSignInSucceeded() {
		// One pending award per sign-in: if both flags are set, ME_THREE is unlocked now and the
		// other flag waits for the next successful sign-in.
		if (shouldAwardMeThree) {
			unlockAchievement(Constants.Achievement.ME_THREE);
			shouldAwardMeThree = false;
		} else if (shouldAwardRockAllNightAndPartyEveryDay) {
			unlockAchievement(Constants.Achievement.ROCK_ALL_NIGHT_AND_PARTY_EVERYDAY);
			shouldAwardRockAllNightAndPartyEveryDay = false;
		}

		if (mMainMenuFragment.isAdded()) {
			mMainMenuFragment.onSignInSucceeded();
		}
	}

	@Override
	public void onSignInButtonClicked() {
		// start the sign-in flow
		beginUserInitiatedSignIn();
	}

	@Override
	public void onSignOutButtonClicked() {
		signOut();
	}

	@Override
	public void onShowAchievementsRequested() {
		if (isSignedIn()) {
			startActivityForResult(getGamesClient().getAchievementsIntent(), REQ_UNUSED);
		} else {
			showAlert(getString(R.string.please_signin));
		}

	}

	@Override
	public void onShowLeaderboardsRequested() {
		if (isSignedIn()) {
			startActivityForResult(getGamesClient().getAllLeaderboardsIntent(), REQ_UNUSED);
		} else {
			showAlert(getString(R.string.please_signin));
		}
	}

	@Override
	public void unlockAchievement(Constants.Achievement achievement) {
		// Calls made while signed out are dropped; only the streak awards are kept for later,
		// through their flags.
		if (isSignedIn()) {
			mHelper.getGamesClient().unlockAchievement(achievement.key);
		}
	}

	@Override
	public void incrementAchievement(Constants.IncrementalAchievement achievement, int amount) {
		if (isSignedIn()) {
			// An amount of 0 sends nothing to the games client.
			if (amount != 0) {
				mHelper.getGamesClient().incrementAchievement(achievement.key, amount);
			}
		}
	}

	@Override
	public void submitScore(Constants.Ranking ranking, long millis) {
		if (isSignedIn()) {
			// The immediate submit reports back to onScoreSubmitted on this activity, which marks
			// personal records on the win screen.
			mHelper.getGamesClient().submitScoreImmediate(this, ranking.key, millis);
		}
	}

	@Override
	public void onStartGameRequested(GameMode.Mode gameMode, boolean isRetry) {
		// Set before the transaction is committed, so back already returns to the menu while the
		// game fragment is still coming in.
		isPlaying = true;

		switch (gameMode) {
			case NORMAL_MODE:
				EasyTracker.getTracker().sendEvent("Game", "Start", "Normal Mode", null);
				switchToGame(new NormalModeFragment(), TAG_GAME_FRAGMENT, isRetry);
				break;
			case HARD_MODE:
				EasyTracker.getTracker().sendEvent("Game", "Start", "Hard Mode", null);
				switchToGame(new HardModeFragment(), TAG_GAME_FRAGMENT, isRetry);
				break;
			case BLIND_MODE:
				EasyTracker.getTracker().sendEvent("Game", "Start", "Blind Mode", null);
				switchToGame(new BlindModeFragment(), TAG_GAME_FRAGMENT, isRetry);
				break;
			case DISCO_MODE:
				EasyTracker.getTracker().sendEvent("Game", "Start", "Disco Mode", null);
				mDiscoModeFragment = new DiscoModeFragment();
				switchToGame(mDiscoModeFragment, TAG_GAME_FRAGMENT, isRetry);
				break;
			case SHUFFLE_MODE:
				EasyTracker.getTracker().sendEvent("Game", "Start", "Shuffle Mode", null);
				switchToGame(new ShuffleModeFragment(), TAG_GAME_FRAGMENT, isRetry);
				break;
			case GEEK_MODE:
				EasyTracker.getTracker().sendEvent("Game", "Start", "Geek Mode", null);
				switchToGame(new GeekModeFragment(), TAG_GAME_FRAGMENT, !isRetry);
				break;
			case DIGITAL_MODE:
				EasyTracker.getTracker().sendEvent("Game", "Start", "Digital Mode", null);
				switchToGame(new DigitalModeFragment(), TAG_GAME_FRAGMENT, isRetry);
				break;
			default:
				break;
		}
	}

	@Override
	public void onMenuRequested(boolean reverse) {
		isInWinFragment = false;
		isPlaying =  false;
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// reverse picks the opposite slide direction; back presses pass true so the menu comes in
		// from the left.
		if (reverse) {
			transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
		} else {
			transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
		}

		transaction.replace(R.id.fragment_container, mMainMenuFragment, TAG_MENU_FRAGMENT);

		transaction.commit();

	}

	@Override
	public void onWinRequested(long elapsedTime, GameMode gameMode) {
		isInWinFragment =  true;
		isPlaying  = false;
		
		// Analytics
		String gameModeString = gameMode.getGameModeName(this);
		EasyTracker.getTracker().sendEvent("Game", "Win", gameModeString, null);
		EasyTracker.getTracker().sendTiming("Game", elapsedTime, "Time to complete", gameModeString);

		// The win screen's data is set on the held instance before that instance is put into the
		// container.
		mWinFragment.setElapsedTime(elapsedTime);
		mWinFragment.setGameMode(gameMode);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
		transaction.replace(R.id.fragment_container, mWinFragment, TAG_WIN_FRAGMENT);
		transaction.commit();
	}

	@Override
	public boolean isSignedIn() {
		return super.isSignedIn();
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkConsecutiveDays();

		// After recreation the manager holds its own restored fragments; taking them by tag keeps
		// the isAdded checks and win-screen updates aimed at the fragments actually shown.
		Fragment f = getSupportFragmentManager().findFragmentByTag(TAG_MENU_FRAGMENT);
		if (f != null) {
			mMainMenuFragment = (MenuFragment) f;
		} else {
			mMainMenuFragment = new MenuFragment();
		}

		Fragment f1 = getSupportFragmentManager().findFragmentByTag(TAG_WIN_FRAGMENT);
		if (f1 != null) {
			mWinFragment = (WinFragment) f1;
		} else {
			mWinFragment = new WinFragment();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate.
		outState.putBoolean("isPlaying", isPlaying);
		outState.putBoolean("isInWinFragment", isInWinFragment);
	}

	@Override
	public void onScoreSubmitted(int statusCode, SubmitScoreResult result) {
		// Only status 0 is examined. Results are checked at index 2, then 1, then 0, and only the
		// first with a new best reaches the win screen.
		if (statusCode == 0) {
			// Check if Personal Record
			SubmitScoreResult.Result r3 = result.getScoreResult(2);

			if (r3.newBest) {
				mWinFragment.setPersonalRecord(true, 2);
			} else {
				SubmitScoreResult.Result r2 = result.getScoreResult(1);
				if (r2.newBest) {
					mWinFragment.setPersonalRecord(true, 1);
				} else {
					SubmitScoreResult.Result r1 = result.getScoreResult(0);
					if (r1.newBest) {
						mWinFragment.setPersonalRecord(true, 0);
					}
				}
			}
		}

	}

	@Override
	public boolean isUserLoggedIn() {
		return isSignedIn();
	}

	@Override
	public void tryAgain(GameMode gameMode) {
		isInWinFragment = false;
		EasyTracker.getTracker().sendEvent("Game", "Retry", gameMode.getGameModeName(this), null);
		// Restarts through the normal start path with isRetry true, which also sets isPlaying
		// again.
		onStartGameRequested(gameMode.getGameMode(), true);

	}

	@Override
	public void setIsShowingGames(boolean isShowingGames) {
		mIsMainMenuShowingGames = isShowingGames;
	}

	@Override
	public void onBackPressed() {
		// Order matters: the menu's game list, then the win screen, then a running game each lead
		// back to the menu, and only on the plain menu does back leave the activity.
		if (mIsMainMenuShowingGames) {
			// Return to main menu
			mIsMainMenuShowingGames = false;
			mMainMenuFragment.returnToMainMenu();
		} else if(isInWinFragment) {
			isInWinFragment = false;
			onMenuRequested(true);
		} else if (isPlaying) {
			isPlaying =  false;
			onMenuRequested(true);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// super.onKeyDown applies the press first, so onVolumeChanged reads the volume it leaves.
		final boolean handled = super.onKeyDown(keyCode, event);
		// mDiscoModeFragment is never cleared, so this also runs after the disco game;
		// onVolumeChanged then does nothing once that fragment has no activity.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
			if(mDiscoModeFragment  != null) {
				mDiscoModeFragment.onVolumeChanged();
			}
		}

		return handled;
	}
}
