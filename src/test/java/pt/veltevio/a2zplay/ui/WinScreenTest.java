/*
 * Checks the win screen after a game is played to its end through GameHost. It covers the victory
 * texts for signed-out and signed-in players, the personal record line, and the menu and try-again
 * buttons. The win helper runs the countdown, waits the given time and presses the expected
 * buttons to the end. It returns the same fragment, so a test can compare it with the one a retry
 * shows.
 */
package pt.veltevio.a2zplay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pt.veltevio.a2zplay.AppHost;
import pt.veltevio.a2zplay.R;
import pt.veltevio.a2zplay.domain.GameMode.Mode;

@RunWith(RobolectricTestRunner.class)
public class WinScreenTest {

	private GameActivity activity;

	/**
	 * Plays the game to its end, after dawdling for a while at its start.
	 */
	private BaseGameModeFragment win(BaseGameModeFragment game, long dawdle) {
		GameHost.countdown(activity);
		// dawdle adds that many milliseconds before the first press, making the recorded time that
		// much slower.
		AppHost.idle(dawdle);
		GameHost.playToWin(game);
		assertTrue(GameHost.shown(activity) instanceof WinFragment);
		return game;
	}

	private TextView text(int id) {
		return (TextView) activity.findViewById(id);
	}

	@Test
	public void aWinShowsTheModeAndItsTimeAndMenuReturnsToTheMenu() throws Exception {
		activity = GameHost.launch(false);
		win(GameHost.start(activity, Mode.HARD_MODE), 0);

		// The time shows as mm:ss.hh. An undelayed hard win ends within 10 s, so it reads 00:0
		// followed by one digit.
		assertTrue(text(R.id.tv_victory_message).getText().toString().matches("Hard mode in 00:0\\d\\.\\d\\d"));
		assertEquals(activity.getString(R.string.victory_msg_logged_off), text(R.id.tv_victory_message2).getText().toString());
		assertEquals(View.GONE, text(R.id.tv_new_personal_record).getVisibility());

		activity.findViewById(R.id.btn_menu).performClick();
		AppHost.idle(500);
		assertTrue(GameHost.shown(activity) instanceof MenuFragment);
	}

	@Test
	public void signedInAFirstTimeIsARecordAndASlowerTryAgainIsNot() throws Exception {
		activity = GameHost.launch(true);
		final BaseGameModeFragment first = win(GameHost.start(activity, Mode.NORMAL_MODE), 0);
		assertEquals(activity.getString(R.string.victory_msg_logged_in), text(R.id.tv_victory_message2).getText().toString());
		// A first signed-in win is an all-time record, since GamesClient holds no best score yet
		// for that leaderboard.
		assertEquals(View.VISIBLE, text(R.id.tv_new_personal_record).getVisibility());
		assertEquals(activity.getString(R.string.new_personal_record_all_time), text(R.id.tv_new_personal_record).getText().toString());

		activity.findViewById(R.id.btn_tryagain).performClick();
		AppHost.idle(50);
		final BaseGameModeFragment second = (BaseGameModeFragment) GameHost.shown(activity);
		assertTrue(second instanceof NormalModeFragment);
		// Try again shows a new NormalModeFragment, not the old one, and logs a Retry event.
		assertNotSame(first, second);
		assertTrue(AppHost.logged("Tracker", "event Game/Retry/Normal/null"));

		// The second win is about 3 s slower, so its score is not below the kept best, no span
		// reports a new best, and the record line stays hidden.
		win(second, 3000);
		assertEquals(View.GONE, text(R.id.tv_new_personal_record).getVisibility());
	}
}
