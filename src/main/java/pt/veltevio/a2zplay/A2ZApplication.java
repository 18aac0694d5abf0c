/*
 * Loads custom typefaces from the app's assets on first request and caches each one in a static
 * field. Every later call, from any caller, returns the same Typeface object. Each getter follows
 * the same check-null, create, return pattern, so fonts that are never asked for are never read
 * from disk.
 */
package pt.veltevio.a2zplay;

import android.app.Application;
import android.graphics.Typeface;

public class A2ZApplication extends Application {

	/**
	 * Static fields mean the cache lasts as long as the process, not just this Application
	 * instance. Each field is null until its getter first runs.
	 */
	private static Typeface fontRobotoRegular = null;
	private static Typeface fontRobotoLight = null;
	private static Typeface fontRobotoThin = null;
	private static Typeface fontRobotoBold = null;
	private static Typeface fontRockwell = null;
	private static Typeface fontDigital = null;
	private static Typeface fontHarabara = null;

	public Typeface getFontRobotoRegular() {
		if (fontRobotoRegular == null) {
			// getAssets needs the application context to be attached, so call these getters only
			// after the Application has been created.
			fontRobotoRegular = Typeface.createFromAsset(getAssets(),
					"Roboto-Regular.ttf");
		}
		return fontRobotoRegular;
	}

	public Typeface getFontDigital() {
		if (fontDigital == null) {
			fontDigital = Typeface.createFromAsset(getAssets(), "digital-7.ttf");
		}
		return fontDigital;
	}

	public Typeface getFontRobotoLight() {
		if (fontRobotoLight == null) {
			fontRobotoLight = Typeface.createFromAsset(getAssets(),
					"Roboto-Light.ttf");
		}
		return fontRobotoLight;
	}

	public Typeface getFontRobotoThin() {
		if (fontRobotoThin == null) {
			fontRobotoThin = Typeface.createFromAsset(getAssets(),
					"Roboto-Thin.ttf");
		}
		return fontRobotoThin;
	}

	public Typeface getFontRobotoBold() {
		if (fontRobotoBold == null) {
			fontRobotoBold = Typeface.createFromAsset(getAssets(),
					"Roboto-Bold.ttf");
		}
		return fontRobotoBold;
	}

	public Typeface getFontRockwell() {
		if (fontRockwell == null) {
			fontRockwell = Typeface.createFromAsset(getAssets(), "Rockwell.ttf");
		}
		return fontRockwell;
	}

	public Typeface getFontHarabara() {
		if (fontHarabara == null) {
			fontHarabara = Typeface.createFromAsset(getAssets(),
					"Harabara.ttf");
		}
		return fontHarabara;
	}
}
