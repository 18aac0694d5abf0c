package pt.veltevio.a2zplay.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time since start() while it runs. After stop() the time elapsed stays fixed.
 */
public class ChronometerView extends TextView {

	private static final long TICK = 30;

	private long startTime;
	private long timeElapsed = 0;
	private boolean running = false;

	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			setText(format(getTimeElapsed()));
			postDelayed(this, TICK);
		}
	};

	public ChronometerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText(format(0));
	}

	/**
	 * Minutes, seconds and hundredths, as in 01:09.45.
	 */
	public static String format(long millis) {
		return String.format(Locale.US, "%02d:%02d.%02d", millis / 60000, millis / 1000 % 60, millis / 10 % 100);
	}

	public void start() {
		startTime = SystemClock.elapsedRealtime();
		running = true;
		post(ticker);
	}

	public void stop() {
		timeElapsed = getTimeElapsed();
		running = false;
		removeCallbacks(ticker);
		setText(format(timeElapsed));
	}

	/**
	 * Milliseconds since start(), or from start() to stop() once stopped.
	 */
	public long getTimeElapsed() {
		return running ? SystemClock.elapsedRealtime() - startTime : timeElapsed;
	}
}
