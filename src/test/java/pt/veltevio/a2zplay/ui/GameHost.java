package pt.veltevio.a2zplay.ui;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import java.lang.reflect.Field;

import pt.veltevio.a2zplay.AppHost;
import pt.veltevio.a2zplay.R;
import pt.veltevio.a2zplay.domain.GameMode;

/**
 * Plays through GameActivity as a player would: starts a mode as the menu does and presses the
 * expected buttons.
 */
final class GameHost {

	private GameHost() {
	}

	static GameActivity launch(boolean signedIn) throws Exception {
		final GameActivity activity = (GameActivity) AppHost.launch().get();
		if (signedIn) {
			activity.findViewById(R.id.sign_in_button).performClick();
		}
		return activity;
	}

	static Fragment shown(GameActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/**
	 * Starts the mode; its countdown is still to run.
	 */
	static BaseGameModeFragment start(GameActivity activity, GameMode.Mode mode) {
		activity.onStartGameRequested(mode, false);
		AppHost.idle(50);
		return (BaseGameModeFragment) shown(activity);
	}

	/**
	 * Runs the countdown out: the game starts when the dark cover goes.
	 */
	static void countdown(GameActivity activity) {
		for (int step = 0; activity.findViewById(R.id.view_dark).getVisibility() == View.VISIBLE; step++) {
			assertTrue("the countdown does not end", step < 500);
			AppHost.idle(10);
		}
	}

	/**
	 * Presses the expected buttons until only the given number of letters is left.
	 */
	static void playUntil(BaseGameModeFragment game, int lettersLeft) {
		final GameMode mode = game.getGameMode();
		for (int presses = 0; mode.peekLetter(lettersLeft).length() > 0; presses++) {
			assertTrue("the expected letter stays off the board", presses < 1000);
			final Button button = game.findButtonWithLetter(mode.currentNextLetter());
			if (button != null) {
				button.performClick();
			}
			AppHost.idle(20);
		}
	}

	static void playToWin(BaseGameModeFragment game) {
		playUntil(game, 0);
		AppHost.idle(500);
	}

	/**
	 * Whether the main thread's queue holds a message for a handler that the given class declares.
	 */
	static boolean queued(Class<?> declaring) throws Exception {
		final Field messages = MessageQueue.class.getDeclaredField("mMessages");
		final Field next = Message.class.getDeclaredField("next");
		messages.setAccessible(true);
		next.setAccessible(true);
		for (Message m = (Message) messages.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
			if (m.getTarget() != null && m.getTarget().getClass().getName().startsWith(declaring.getName() + "$")) {
				return true;
			}
		}
		return false;
	}
}
