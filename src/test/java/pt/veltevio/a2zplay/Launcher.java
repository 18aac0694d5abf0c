/*
 * Runs the app once under Robolectric on a 360 by 640 dp medium-density screen with native
 * graphics, then reports what it shows. The visible texts of the activity, and of a dialog if one
 * is open, go to standard output. A PNG of the window's root view is written to target/screen.png.
 */
package pt.veltevio.a2zplay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app (README's start command; the plain test run leaves it out): GameActivity is
 * launched from the manifest, runs for a few seconds, and the texts on the screen are printed and
 * its picture saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Launcher {

	@Test
	public void run() throws Exception {
		final Activity activity = AppHost.launch().get();
		// Three seconds of clock, moved on in small steps, let the menu's entry animations finish
		// before the screen is read.
		AppHost.idle(3000);

		System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
		printTexts(activity.getWindow().getDecorView());
		// Only the latest dialog is checked, and only while it is still showing.
		final Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog over it:");
			printTexts(dialog.getWindow().getDecorView());
		}

		final View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. With native graphics, drawing the view
		// onto its canvas gives real pixels for the PNG.
		final Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		final File file = new File("target/screen.png");
		// try-with-resources closes the file even when compress throws. The quality value of 100
		// has no effect for PNG, which is lossless.
		try (OutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: " + file.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// A depth-first walk: a shown, non-empty text is printed, then a group's children are
		// visited in order, so the texts come out in layout order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
