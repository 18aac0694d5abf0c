package pt.veltevio.a2zplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nineoldandroids.animation.ValueAnimator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The app's host under test, as the launcher sets it up: GameActivity launched from the manifest,
 * the media stand-in knowing the app's sounds, animations run only as the clock is moved on.
 */
public final class AppHost {

	private AppHost() {
	}

	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		// Robolectric drops queued messages between tests: animations that an earlier test left
		// running would keep nineoldandroids from scheduling frames.
		ValueAnimator.clearAllAnimations();
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		final Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		final Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup();
	}

	/**
	 * Moves the clock on in steps of 10 ms: a frame every 16 ms lifts the layout's barrier on the
	 * queue, so animations and posted work move as on a device, not all at the end.
	 */
	public static void idle(long millis) {
		for (long step = 0; step < millis; step += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis - step)));
		}
	}

	/**
	 * Whether the stand-in behind a tag (GamesClient, Tracker) logged a message that starts so.
	 */
	public static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(message)) {
				return true;
			}
		}
		return false;
	}
}
