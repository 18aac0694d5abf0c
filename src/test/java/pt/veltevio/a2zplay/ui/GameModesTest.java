/*
 * Plays each game mode through GameActivity with GameHost and checks what the player sees and what
 * GamesClient and Tracker write to the log. Each test launches the app, starts a mode as the menu
 * does and runs the countdown out. It then presses buttons or sends touches and keys, with
 * AppHost.idle letting time pass between steps. Wins are checked through assertWon, which looks
 * for the win screen and for the unlock and score lines that GamesClient logs. The text helpers
 * read views from the activity field, so start, or the test itself, must set it first.
 */
package pt.veltevio.a2zplay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import pt.veltevio.a2zplay.AppHost;
import pt.veltevio.a2zplay.R;
import pt.veltevio.a2zplay.domain.GameMode;
import pt.veltevio.a2zplay.domain.GameMode.Mode;
import pt.veltevio.a2zplay.ui.view.ChronometerView;

@RunWith(RobolectricTestRunner.class)
public class GameModesTest {

	/**
	 * Set by start, or directly by a test that needs the lifecycle controller, before any text,
	 * previews or assertWon call reads views from it.
	 */
	private GameActivity activity;

	/**
	 * Launches signed in, so unlocks, increments and scores reach GamesClient and its log; the
	 * returned fragment is still in its countdown.
	 */
	private BaseGameModeFragment start(Mode mode) throws Exception {
		activity = GameHost.launch(true);
		return GameHost.start(activity, mode);
	}

	/**
	 * Joins the three preview texts: the next letter and the two after it. A normal game before
	 * its first press reads "ABC".
	 */
	private String previews() {
		return text(R.id.next_letter) + text(R.id.next_letter_2) + text(R.id.next_letter_3);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The win screen is shown, and the mode's achievement, master achievement and score were sent.
	 */
	private void assertWon(String achievement, String master, String ranking) {
		assertTrue(GameHost.shown(activity) instanceof WinFragment);
		assertTrue(AppHost.logged("GamesClient", "unlock achievement_" + achievement));
		assertTrue(AppHost.logged("GamesClient", "unlock achievement_" + master));
		// The trailing space makes the match stop at the exact leaderboard id, since GamesClient
		// logs the id, a space, then the score.
		assertTrue(AppHost.logged("GamesClient", "score leaderboard_" + ranking + " "));
	}

	@Test
	public void normalCountsDownThenPlaysAToZ() throws Exception {
		final BaseGameModeFragment game = start(Mode.NORMAL_MODE);
		// Right after the start the countdown shows 3 behind the dark cover, and the previews are
		// already filled.
		assertEquals("3", text(R.id.tv_countdown));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.view_dark).getVisibility());
		assertEquals("ABC", previews());

		GameHost.countdown(activity);
		assertEquals(View.GONE, activity.findViewById(R.id.tv_countdown).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.view_dark).getVisibility());
		final ChronometerView chronometer = (ChronometerView) activity.findViewById(R.id.chronometer);
		// The chronometer runs once the cover goes, so after 500 ms of idling it reads at least
		// 500.
		AppHost.idle(500);
		assertTrue(chronometer.getTimeElapsed() >= 500);

		GameHost.playToWin(game);
		assertWon("being_normal", "normal_master", "normal_mode");
		// Tracker lines read category/action/label/value; the value is null here, so the last part
		// prints as null.
		assertTrue(AppHost.logged("Tracker", "event Game/Start/Normal Mode/null"));
		assertTrue(AppHost.logged("Tracker", "event Game/Win/Normal/null"));
		// Only the prefix is checked, since the logged interval depends on how long the play took.
		assertTrue(AppHost.logged("Tracker", "timing Game/"));
	}

	@Test
	public void hardGoesZToAShowingOnlyTheNextLetter() throws Exception {
		final BaseGameModeFragment game = start(Mode.HARD_MODE);
		GameHost.countdown(activity);
		// Hard mode counts down from Z and hides the letters after the next one behind question
		// marks; after Z is pressed, Y is next.
		assertEquals("Z??", previews());
		game.findButtonWithLetter("Z").performClick();
		AppHost.idle(500);
		assertEquals("Y??", previews());

		GameHost.playToWin(game);
		assertWon("z2a", "hard_master", "hard_mode");
	}

	@Test
	public void blindButtonsAreDarkAndLitWhileTouched() throws Exception {
		final BaseGameModeFragment game = start(Mode.BLIND_MODE);
		GameHost.countdown(activity);
		final Button a = game.findButtonWithLetter("A");
		// Blind buttons keep black text and turn white only while a finger is down; within 300 ms
		// of the up event they are black again.
		assertEquals(Color.BLACK, a.getCurrentTextColor());
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(Color.WHITE, a.getCurrentTextColor());
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		AppHost.idle(300);
		assertEquals(Color.BLACK, a.getCurrentTextColor());

		GameHost.playToWin(game);
		assertWon("blind_folded", "blind_master", "blind_mode");
	}

	@Test
	public void blindFlashesAndTheHintsGoOnAfterTheAppWasLeftAWhile() throws Exception {
		// Launched signed out and through the controller, so the test can take the activity
		// through pause, stop and resume mid-game.
		final ActivityController<?> controller = AppHost.launch();
		activity = (GameActivity) controller.get();
		final BaseGameModeFragment game = GameHost.start(activity, Mode.BLIND_MODE);
		GameHost.countdown(activity);
		// Leaves the activity and comes back after the countdown, to check that the flashes and
		// the hint spin still run afterwards.
		controller.pause().stop().restart().start().resume();

		boolean flashed = false;
		// Polls up to 650 steps of 10 ms, about 6.5 s, scanning the 16 buttons btn_0 to btn_15 for
		// white text.
		for (int step = 0; step < 650 && !flashed; step++) {
			AppHost.idle(10);
			for (int i = 0; i < 16; i++) {
				final int id = activity.getResources().getIdentifier("btn_" + i, "id", activity.getPackageName());
				flashed |= ((Button) activity.findViewById(id)).getCurrentTextColor() == Color.WHITE;
			}
		}
		assertTrue(flashed);
		// After 1.2 s more, the expected letter A has finished its full hint spin and rests at 360
		// degrees.
		AppHost.idle(1200);
		assertEquals(360f, game.findButtonWithLetter("A").getRotationY(), 0);
	}

	@Test
	public void discoPlaysItsTrackDuringTheGameAndVolumeExtremesUnlock() throws Exception {
		final DiscoModeFragment game = (DiscoModeFragment) start(Mode.DISCO_MODE);
		// The track already exists during the countdown but starts playing only when the countdown
		// ends.
		assertFalse(game.mp.isPlaying());
		GameHost.countdown(activity);
		assertTrue(game.mp.isPlaying());

		final AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// With music volume at 0, volume-down unlocks librarian but not party_boy_girl; at the
		// maximum, volume-up unlocks party_boy_girl.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertTrue(AppHost.logged("GamesClient", "unlock achievement_librarian"));
		assertFalse(AppHost.logged("GamesClient", "unlock achievement_party_boy_girl"));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(AppHost.logged("GamesClient", "unlock achievement_party_boy_girl"));

		GameHost.playToWin(game);
		assertWon("after_party", "disco_master", "disco_mode");
		// Winning releases the track, leaving its player in the END state. 500 ms later, no
		// message for a handler class nested in DiscoModeFragment is still queued.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mp).getState());
		AppHost.idle(500);
		assertFalse(GameHost.queued(DiscoModeFragment.class));
	}

	@Test
	public void leavingDiscoDuringTheCountdownStartsNoGameAndStopsItsStrobesAndTrack() throws Exception {
		final DiscoModeFragment game = (DiscoModeFragment) start(Mode.DISCO_MODE);
		final ChronometerView chronometer = (ChronometerView) activity.findViewById(R.id.chronometer);
		final MediaPlayer track = game.mp;
		// Back is pressed half a second into the countdown; idling 5 s more gives any leftover
		// countdown step time to fire.
		AppHost.idle(500);
		activity.onBackPressed();
		AppHost.idle(5000);

		assertTrue(GameHost.shown(activity) instanceof MenuFragment);
		// The chronometer stays at 0, so no game started, and neither the base fragment nor the
		// disco fragment has a handler message left.
		assertEquals(0, chronometer.getTimeElapsed());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
		assertFalse(GameHost.queued(BaseGameModeFragment.class));
		assertFalse(GameHost.queued(DiscoModeFragment.class));
	}

	@Test
	public void shufflePreviewsFollowItsRandomOrder() throws Exception {
		final BaseGameModeFragment game = start(Mode.SHUFFLE_MODE);
		final GameMode mode = game.getGameMode();
		GameHost.countdown(activity);
		// Shuffle's order is random, so the expected previews are read from the mode with
		// peekLetter 0 to 2, both before and after one correct press.
		assertEquals(mode.peekLetter(0) + mode.peekLetter(1) + mode.peekLetter(2), previews());
		game.findButtonWithLetter(mode.currentNextLetter()).performClick();
		AppHost.idle(500);
		assertEquals(mode.peekLetter(0) + mode.peekLetter(1) + mode.peekLetter(2), previews());

		GameHost.playToWin(game);
		assertWon("kris_kross", "shuffle_master", "shuffle_mode");
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void geekShowsBinaryButtonsInSmallerTextAndDecimalPreviews() throws Exception {
		final BaseGameModeFragment game = start(Mode.GEEK_MODE);
		GameHost.countdown(activity);
		assertEquals("012", previews());
		// Geek buttons carry five-digit binary, so letter 0 is 00000, while the previews show
		// decimal 0, 1 and 2.
		final Button zero = game.findButtonWithLetter("00000");
		assertEquals(28f, zero.getTextSize(), 0);

		GameHost.playToWin(game);
		assertWon("live_long_and_prosper", "geek_master", "geek_mode");
	}

	@Test
	public void digitalCountsFrom1To60() throws Exception {
		final BaseGameModeFragment game = start(Mode.DIGITAL_MODE);
		GameHost.countdown(activity);
		// Digital previews start at 1, not 0.
		assertEquals("123", previews());

		GameHost.playToWin(game);
		assertWon("numberphile", "digital_master", "digital_mode");
	}

	@Test
	public void wrongAndEarlyPressesShakeWithoutAdvancingAndAfter4sTheExpectedButtonSpins() throws Exception {
		final BaseGameModeFragment game = start(Mode.NORMAL_MODE);
		final GameMode mode = game.getGameMode();
		final Button a = game.findButtonWithLetter("A");
		// A press before the countdown ends is ignored: A is still the expected letter.
		a.performClick();
		assertEquals("A", mode.currentNextLetter());
		GameHost.countdown(activity);

		final Button b = game.findButtonWithLetter("B");
		b.performClick();
		// A wrong press shakes B by rotating it about Y, and A stays expected.
		AppHost.idle(40);
		assertNotEquals(0f, b.getRotationY());
		assertEquals("A", mode.currentNextLetter());

		// At 3.94 s after the countdown, with no correct press yet, A has not begun its hint spin.
		// After 1.2 s more it has spun a full 360 degrees and B's shake has settled back to 0.
		AppHost.idle(3900);
		assertEquals(0f, a.getRotationY(), 0);
		AppHost.idle(1200);
		assertEquals(360f, a.getRotationY(), 0);
		assertEquals(0f, b.getRotationY(), 0);
	}

	@Test
	public void finishingAt69sUnlocksKinkyStrokerAndEachStopAddsTheKeyPresses() throws Exception {
		final BaseGameModeFragment game = start(Mode.NORMAL_MODE);
		GameHost.countdown(activity);
		// Plays to one letter left, then moves the system clock so the chronometer reads 69500 ms
		// before the last press. At 20000 ms elapsed, for example, it advances by 49500.
		GameHost.playUntil(game, 1);
		final ChronometerView chronometer = (ChronometerView) activity.findViewById(R.id.chronometer);
		ShadowSystemClock.advanceBy(Duration.ofMillis(69500 - chronometer.getTimeElapsed()));
		GameHost.playToWin(game);

		// The 69 s finish unlocks kinky_stroker but not normal_master, which the fast win above
		// did unlock; overslept stays locked too.
		assertTrue(AppHost.logged("GamesClient", "unlock achievement_kinky_stroker"));
		assertFalse(AppHost.logged("GamesClient", "unlock achievement_normal_master"));
		assertFalse(AppHost.logged("GamesClient", "unlock achievement_overslept"));
		// Each keystroke achievement gets one step for each of the 26 letters, starting from no
		// steps, so the logged total is also 26.
		for (String incremental : new String[] { "starting_to_keystroke", "loves_to_keystroke", "master_keystroker" }) {
			assertTrue(AppHost.logged("GamesClient", "increment achievement_" + incremental + " by 26 to 26"));
		}
	}

	@Test
	public void leavingAGameAfter20MinutesUnlocksOversleptAndCountsAQuit() throws Exception {
		start(Mode.NORMAL_MODE);
		GameHost.countdown(activity);
		// Moving the clock 21 minutes passes the 20-minute mark before back is pressed, which
		// unlocks overslept and logs a Quit event.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(21));
		activity.onBackPressed();
		AppHost.idle(500);

		assertTrue(GameHost.shown(activity) instanceof MenuFragment);
		assertTrue(AppHost.logged("GamesClient", "unlock achievement_overslept"));
		assertTrue(AppHost.logged("Tracker", "event Game/Quit/Normal/null"));
	}
}
