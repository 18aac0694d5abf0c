/*
 * Drives GameActivity under Robolectric as a player would: screens are launched and games started
 * through AppHost and GameHost, buttons are clicked, and AppHost.idle moves the clock so
 * animations and posted work advance between checks. Effects outside the views are read from the
 * GamesClient and Tracker logs, from started intents, from the latest alert dialog and from the
 * default shared preferences. Several tests rebuild the activity from saved state, or cycle its
 * lifecycle, to check that the shown screen and the sign-in state survive.
 */
package pt.veltevio.a2zplay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Calendar;

import pt.veltevio.a2zplay.AppHost;
import pt.veltevio.a2zplay.R;
import pt.veltevio.a2zplay.domain.GameMode;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private GameActivity activity;

	/**
	 * The view and text helpers read this field, so every test sets it first. recreate and the
	 * loop tests replace it with the new instance.
	 */
	private void launch() throws Exception {
		activity = GameHost.launch(false);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsTheMenuSlidingIn() throws Exception {
		launch();
		assertTrue(GameHost.shown(activity) instanceof MenuFragment);
		final View root = view(R.id.fragment_container);
		assertEquals("Play", text(root, R.id.play_button));
		assertEquals("Achievements", text(root, R.id.show_achievements_button));
		assertEquals("Leaderboards", text(root, R.id.show_leaderboards_button));
		assertEquals("Sign in", text(root, R.id.sign_in_button));
		assertEquals(View.GONE, view(R.id.sign_out_button).getVisibility());
		assertNotNull(((ImageView) view(R.id.iv_logo)).getDrawable());

		// The menu starts off screen to the left and slides in. After 2000 ms of clock, the play
		// button and the sign-in row are both back at translation 0.
		assertTrue(view(R.id.play_button).getTranslationX() < 0);
		AppHost.idle(2000);
		assertEquals(0f, view(R.id.play_button).getTranslationX(), 0);
		assertEquals(0f, view(R.id.ll_signin).getTranslationX(), 0);
	}

	@Test
	public void theLogoStopsTurningWhenTheMenuIsLeft() throws Exception {
		launch();
		AppHost.idle(2000);
		final View logo = view(R.id.iv_logo);
		GameHost.start(activity, GameMode.Mode.NORMAL_MODE);
		AppHost.idle(500);
		// The logo's Y rotation is sampled 500 ms into the game and again 500 ms later. Equal
		// values show that its turning stopped when the menu was left.
		final float rotation = logo.getRotationY();
		AppHost.idle(500);
		assertEquals(rotation, logo.getRotationY(), 0);
	}

	/**
	 * Destroys the activity as the system does on a configuration change, and builds it again from
	 * its saved state.
	 */
	private ActivityController<GameActivity> recreate(ActivityController<?> controller) {
		// The bundle filled by saveInstanceState is all the new activity receives, as on a
		// configuration change. The field is then pointed at the new instance.
		final Bundle state = new Bundle();
		controller.pause().saveInstanceState(state).stop().destroy();
		final ActivityController<GameActivity> recreated = Robolectric.buildActivity(GameActivity.class).setup(state);
		activity = recreated.get();
		return recreated;
	}

	@Test
	public void aRecreatedActivityShowsTheSameScreenOnceAndBackStillLeadsToTheMenu() throws Exception {
		ActivityController<?> controller = recreate(AppHost.launch());
		// A single child in the container shows that the restored screen wasn't added a second
		// time.
		assertEquals(1, ((ViewGroup) view(R.id.fragment_container)).getChildCount());
		view(R.id.sign_in_button).performClick();
		assertEquals(View.VISIBLE, view(R.id.sign_out_button).getVisibility());

		GameHost.start(activity, GameMode.Mode.NORMAL_MODE);
		AppHost.idle(500);
		controller = recreate(controller);
		assertTrue(GameHost.shown(activity) instanceof NormalModeFragment);
		AppHost.idle(500);
		activity.onBackPressed();
		AppHost.idle(500);
		assertTrue(GameHost.shown(activity) instanceof MenuFragment);

		final BaseGameModeFragment game = GameHost.start(activity, GameMode.Mode.HARD_MODE);
		GameHost.countdown(activity);
		GameHost.playToWin(game);
		// The victory text is read before recreation and compared after it, which checks that
		// WinFragment restores the mode and the time. The personal record line must show again as
		// well.
		final String victory = text(view(R.id.fragment_container), R.id.tv_victory_message);
		recreate(controller);
		assertEquals(victory, text(view(R.id.fragment_container), R.id.tv_victory_message));
		assertEquals(View.VISIBLE, view(R.id.tv_new_personal_record).getVisibility());
		activity.onBackPressed();
		AppHost.idle(500);
		assertTrue(GameHost.shown(activity) instanceof MenuFragment);
		// Back on a restored win screen goes to the menu and doesn't finish the activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void playListsTheSevenModesAndARowStartsItsGame() throws Exception {
		launch();
		view(R.id.play_button).performClick();
		AppHost.idle(1200);
		final ListView list = (ListView) view(R.id.lv_gamemodes);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.ll_menu).getVisibility());

		// The rows must come in this order. Row 4 is Hard, which the click below starts.
		final String[] names = { "Normal", "Disco", "Blind", "Geek", "Hard", "Shuffle", "Digital" };
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			final View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], text(row, R.id.tv_gamemode));
			assertEquals(((GameMode) list.getItemAtPosition(i)).getGameModeDescription(activity), text(row, R.id.tv_description));
			assertNotNull(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable());
		}

		list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
		AppHost.idle(700);
		assertTrue(GameHost.shown(activity) instanceof HardModeFragment);
		// The Tracker entry shows that the start event carries the mode's name.
		assertTrue(AppHost.logged("Tracker", "event Game/Start/Hard Mode/null"));
	}

	@Test
	public void backClosesTheListLeavesAGameAndOnTheMenuLeavesTheApp() throws Exception {
		launch();
		view(R.id.play_button).performClick();
		AppHost.idle(1200);
		activity.onBackPressed();
		AppHost.idle(1000);
		// The first back only closes the list. Back in a game returns to the menu, and only back
		// on the menu itself finishes the activity.
		assertEquals(View.GONE, view(R.id.lv_gamemodes).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.ll_menu).getVisibility());
		assertFalse(activity.isFinishing());

		GameHost.start(activity, GameMode.Mode.GEEK_MODE);
		AppHost.idle(500);
		activity.onBackPressed();
		AppHost.idle(500);
		assertTrue(GameHost.shown(activity) instanceof MenuFragment);
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void signInAndOutSwapTheButtonsAndSignedInTheLogoUnlocksExplorer() throws Exception {
		launch();
		view(R.id.iv_logo).performClick();
		// Signed out, tapping the logo logs no unlock. Signed in, the same tap logs the explorer
		// unlock.
		assertFalse(AppHost.logged("GamesClient", "unlock achievement_explorer"));

		view(R.id.sign_in_button).performClick();
		assertEquals(View.GONE, view(R.id.sign_in_button).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.sign_out_button).getVisibility());
		assertTrue(AppHost.logged("Tracker", "event Screen/Sign In/null/null"));
		view(R.id.iv_logo).performClick();
		assertTrue(AppHost.logged("GamesClient", "unlock achievement_explorer"));

		view(R.id.sign_out_button).performClick();
		assertEquals(View.VISIBLE, view(R.id.sign_in_button).getVisibility());
		assertEquals(View.GONE, view(R.id.sign_out_button).getVisibility());
		assertTrue(AppHost.logged("Tracker", "event Screen/Sign Out/null/null"));
	}

	@Test
	public void leavingAndReturningToAGameKeepsItSignedInOrOut() throws Exception {
		// Each pass launches afresh. Two stop and restart cycles in mid-game must change neither
		// the screen shown nor the sign-in buttons seen on the menu afterwards.
		for (boolean signedIn : new boolean[] { false, true }) {
			final ActivityController<?> controller = AppHost.launch();
			activity = (GameActivity) controller.get();
			if (signedIn) {
				view(R.id.sign_in_button).performClick();
			}
			GameHost.start(activity, GameMode.Mode.NORMAL_MODE);
			AppHost.idle(500);
			for (int i = 0; i < 2; i++) {
				controller.pause().stop().restart().start().resume();
			}
			assertTrue(GameHost.shown(activity) instanceof NormalModeFragment);

			activity.onBackPressed();
			AppHost.idle(500);
			assertEquals(signedIn ? View.GONE : View.VISIBLE, view(R.id.sign_in_button).getVisibility());
		}
	}

	@Test
	public void achievementsAndLeaderboardsAskToSignInOrOpenTheServiceScreens() throws Exception {
		launch();
		for (int button : new int[] { R.id.show_achievements_button, R.id.show_leaderboards_button }) {
			view(button).performClick();
			// Signed out, each button only shows the please-sign-in alert and starts no activity.
			// Signed in, each one starts the service's screen, checked by its intent action.
			assertEquals(activity.getString(R.string.please_signin), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
		}
		assertNull(shadowOf(activity).getNextStartedActivity());

		view(R.id.sign_in_button).performClick();
		view(R.id.show_achievements_button).performClick();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivity().getAction());
		view(R.id.show_leaderboards_button).performClick();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(AppHost.logged("Tracker", "event Screen/Leaderboards/null/null"));
	}

	/**
	 * Stores the last day played as today minus daysAgo, split into day of month, month and year,
	 * together with a run length. The returned preferences are the default ones the activity
	 * reads.
	 */
	private static SharedPreferences lastPlayed(int daysAgo, int consecutiveDays) {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		final Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -daysAgo);
		preferences.edit().putInt("lastDayPlayed", day.get(Calendar.DATE)).putInt("lastMonthPlayed", day.get(Calendar.MONTH))
				.putInt("lastYearPlayed", day.get(Calendar.YEAR)).putInt("consecutiveDays", consecutiveDays).commit();
		return preferences;
	}

	@Test
	public void daysPlayedInARowUnlockMeThreeHeldUntilSignInAndRockAllNight() throws Exception {
		// Last played yesterday after a 3-day run: the launch makes the run 4 and earns me_three,
		// but the unlock is logged only after sign-in.
		final SharedPreferences preferences = lastPlayed(1, 3);
		final ActivityController<?> controller = AppHost.launch();
		activity = (GameActivity) controller.get();
		assertFalse(AppHost.logged("GamesClient", "unlock achievement_me_three"));
		assertEquals(4, preferences.getInt("consecutiveDays", 0));
		view(R.id.sign_in_button).performClick();
		assertTrue(AppHost.logged("GamesClient", "unlock achievement_me_three"));

		// Yesterday after 7 days: a resume makes the run 8 and unlocks rock_all_night. A second
		// resume on the same day leaves it at 8.
		lastPlayed(1, 7);
		controller.pause().resume();
		assertTrue(AppHost.logged("GamesClient", "unlock achievement_rock_all_night_and_party_everyday"));
		assertEquals(8, preferences.getInt("consecutiveDays", 0));
		controller.pause().resume();
		assertEquals(8, preferences.getInt("consecutiveDays", 0));

		// A three-day gap breaks the run, which starts again at 1.
		lastPlayed(3, 5);
		controller.pause().resume();
		assertEquals(1, preferences.getInt("consecutiveDays", 0));
	}

	@Test
	public void everyResourceOfRThatResDefinesHasItsOwnId() throws Exception {
		// Each field of each R type is looked up by its full resource name and must return the
		// same id and name. styleable is skipped because its fields aren't resource ids. Names
		// that resolve to 0 aren't counted, and more than 100 matches shows that the check really
		// covered the app's resources.
		final Resources resources = RuntimeEnvironment.getApplication().getResources();
		int defined = 0;
		for (Class<?> type : R.class.getClasses()) {
			if (type == R.styleable.class) {
				continue;
			}
			for (Field field : type.getFields()) {
				final String name = "pt.veltevio.a2zplay:" + type.getSimpleName() + "/" + field.getName();
				final int id = resources.getIdentifier(name, null, null);
				if (id != 0) {
					assertEquals(name, field.getInt(null), id);
					assertEquals(name, resources.getResourceName(id));
					defined++;
				}
			}
		}
		assertTrue(defined > 100);
	}
}
