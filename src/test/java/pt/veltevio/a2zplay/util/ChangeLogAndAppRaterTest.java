/*
 * Checks the what's-new dialog and the rate prompt that the app shows at launch. Helpers seed the
 * default preferences with the last version whose change log was seen. They also seed the apprater
 * preferences with a launch count and a first-launch date. ratePrompt then launches and compares
 * the newest alert dialog before and after the launch to tell whether a prompt appeared. Tests on
 * the prompt mark version 1.0 as seen so that the newest dialog is the rate prompt and not the
 * change log.
 */
package pt.veltevio.a2zplay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import pt.veltevio.a2zplay.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ChangeLogAndAppRaterTest {

	/**
	 * Milliseconds in one day, used to backdate the first launch.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private Activity activity;

	private static void seenChangeLogOf(String version) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("changelog_last_version", version).commit();
	}

	private static SharedPreferences rater() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Activity.MODE_PRIVATE);
	}

	private static void launchedBefore(long launches, int daysAgo) {
		// Sets the stored launch count and puts the first launch daysAgo days before the current
		// time.
		rater().edit().putLong("launch_count", launches).putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * DAY).commit();
	}

	/**
	 * Launches the app and gives the rate prompt that it shows, or null.
	 */
	private AlertDialog ratePrompt() throws Exception {
		// A prompt counts as shown by this launch only if the newest dialog differs from the one
		// that was newest before.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity = AppHost.launch().get();
		final AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		if (shown == before) {
			return null;
		}
		assertEquals("Rate A2Z Play", shadowOf(shown).getTitle());
		return shown;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		AppHost.idle(50);
	}

	@Test
	public void theChangeLogShowsOnceForEachVersion() throws Exception {
		AppHost.launch();
		final AlertDialog log = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(log.isShowing());
		assertEquals("What's new", shadowOf(log).getTitle());
		// The message starts with the line for version 1.0.
		assertTrue(shadowOf(log).getMessage().toString().startsWith("Version 1.0\n"));
		press(log, AlertDialog.BUTTON_POSITIVE);

		AppHost.launch();
		// A second launch shows no new dialog because 1.0 is stored as seen; storing the older 0.9
		// makes it show again.
		assertSame(log, ShadowAlertDialog.getLatestAlertDialog());

		seenChangeLogOf("0.9");
		AppHost.launch();
		assertNotSame(log, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("What's new", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void theRatePromptWaitsForLaunchesAndDaysAndLaterStartsTheCountAgain() throws Exception {
		seenChangeLogOf("1.0");
		// With 5 earlier launches and 10 days, this launch gives no prompt but the next one does.
		// Pressing the neutral button resets the count to 0, so the launch after that is quiet
		// again.
		launchedBefore(5, 10);
		assertNull(ratePrompt());
		press(ratePrompt(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(0, rater().getLong("launch_count", -1));
		assertNull(ratePrompt());

		// Twenty launches with only 2 days since the first still give no prompt, so enough days
		// are needed as well as enough launches.
		launchedBefore(20, 2);
		assertNull(ratePrompt());
	}

	@Test
	public void rateOpensTheStorePageAndNoThanksOnceConfirmedStopsThePrompt() throws Exception {
		seenChangeLogOf("1.0");
		launchedBefore(6, 10);
		// Rate starts a view intent for the app's store page, and no prompt follows on the next
		// launch.
		press(ratePrompt(), AlertDialog.BUTTON_POSITIVE);
		final Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=pt.veltevio.a2zplay", store.getDataString());
		assertNull(ratePrompt());

		// Clearing the rater preferences brings the prompt back. No thanks asks for confirmation,
		// and declining that leaves the prompt to show on the next launch. There, no thanks
		// confirmed with the positive button stops the prompt.
		rater().edit().clear().commit();
		launchedBefore(6, 10);
		press(ratePrompt(), AlertDialog.BUTTON_NEGATIVE);
		final AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure? You will not be asked again.", shadowOf(sure).getMessage().toString());
		press(sure, AlertDialog.BUTTON_NEGATIVE);
		press(ratePrompt(), AlertDialog.BUTTON_NEGATIVE);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertNull(ratePrompt());
	}
}
