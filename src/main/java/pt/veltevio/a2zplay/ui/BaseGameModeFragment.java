/*
 * Runs the shared game screen for every mode. It fills a grid of 16 letter buttons in random
 * order, plays a 3-2-1 countdown, then starts the chronometer and checks each press against the
 * game mode's expected letter. A correct press advances the GameMode, flips the three preview
 * labels and refills the pressed button with the mode's next letter; a wrong press shakes the
 * button. Subclasses supply the GameMode and per-mode hooks, and the attached Activity, as
 * Listener, receives scores, achievements and the win request. A self-repeating handler spins the
 * expected button after 4 seconds without a correct press, and onStop reports the keystroke count.
 */
package pt.veltevio.a2zplay.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import pt.veltevio.a2zplay.BaseFragment;
import pt.veltevio.a2zplay.R;
import pt.veltevio.a2zplay.domain.GameMode;
import pt.veltevio.a2zplay.ui.view.ChronometerView;
import pt.veltevio.a2zplay.util.Constants.Achievement;
import pt.veltevio.a2zplay.util.Constants.IncrementalAchievement;
import pt.veltevio.a2zplay.util.Constants.Ranking;

public abstract class BaseGameModeFragment extends BaseFragment {

	private static final int STALE_MESSAGE_ID = 0;
	/**
	 * Milliseconds between hints; each correct press restarts this wait.
	 */
	private final long USER_BLOCKED_ON_LETTER_MAX_TIME = 4000;

	private boolean gameRunning = false;

	protected static final int BUTTONS_AMOUNT = 16;

	private final ArrayList<Button> buttons = new ArrayList<Button>();
	/**
	 * Assigned while the base class is being constructed, by calling the subclass's getGameMode
	 * before the subclass constructor body runs.
	 */
	private final GameMode gameMode = getGameMode();

	private ChronometerView chronometer;
	private View view_dark;

	private TextView nextLetter;
	private TextView nextLetter2;
	private TextView nextLetter3;

	private TextView tv_countdown;

	protected Listener mListener;

	/**
	 * Correct presses since the last onStop, added to the incremental achievements there.
	 */
	private int keysPressed = 0;

    private Typeface fontHarabara;

    /**
	 * Periodically highlights the button holding the expected letter
	 * while the user takes too long to press it
	 */
	private final Handler staleHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// The expected letter is peekLetter(0), the same letter the first preview label shows;
			// if no button holds it, findButtonWithLetter returns null and highlightButton does
			// nothing.
			final Button btn = findButtonWithLetter(gameMode.peekLetter(0));
			highlightButton(btn);
			// Re-posts itself, so hints repeat every 4000 ms until a correct press re-arms it or
			// onStop removes the message.
			staleHandler.sendEmptyMessageDelayed(STALE_MESSAGE_ID, USER_BLOCKED_ON_LETTER_MAX_TIME);
		}
	};

	/**
	 * Linear search over the buttons in the shuffled order they were added; returns the first
	 * whose text equals the given text, or null when none does.
	 */
	protected Button findButtonWithLetter(CharSequence text) {
		for (Button button : buttons) {
			if (button.getText().equals(text)) {
				return button;
			}
		}

		return null;
	}

	public void setListener(Listener listener) {
		this.mListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_game, container, false);

		this.view_dark = rootView.findViewById(R.id.view_dark);

		// Below SDK level 11 the dark overlay is hidden at once instead of waiting for startGame.
		if (Build.VERSION.SDK_INT < 11) {
			this.view_dark.setVisibility(View.GONE);
		}

        this.fontHarabara = mApplication.getFontHarabara();

        this.nextLetter = (TextView) rootView.findViewById(R.id.next_letter);
		this.nextLetter2 = (TextView) rootView.findViewById(R.id.next_letter_2);
		this.nextLetter3 = (TextView) rootView.findViewById(R.id.next_letter_3);

		this.tv_countdown = (TextView) rootView.findViewById(R.id.tv_countdown);

		this.nextLetter.setTypeface(fontHarabara);
		this.nextLetter2.setTypeface(fontHarabara);
		this.nextLetter3.setTypeface(fontHarabara);

		this.chronometer = (ChronometerView) rootView.findViewById(R.id.chronometer);
		this.chronometer.setTypeface(mApplication.getFontDigital());

		initializeButtons(rootView);
		initializeNextLetters();
		// The countdown starts as soon as the view is built, so play begins about three seconds
		// after creation.
		animateIntro();

		return rootView;
	}

	/**
	 * Chains three one-second animations through nested handlers: each handler runs when the
	 * previous number's animation ends, so "3", "2" and "1" appear in turn and startGame runs
	 * after the third.
	 */
	private void animateIntro() {
		tv_countdown.setText("3");

		animateNumber(tv_countdown, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				tv_countdown.setText("2");

				animateNumber(tv_countdown, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						tv_countdown.setText("1");

						animateNumber(tv_countdown, new Handler() {
							@Override
							public void handleMessage(Message msg) {
								tv_countdown.setText("");
								tv_countdown.setVisibility(View.GONE);
								startGame();
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Scales the text from double size down to normal over 1000 ms with overshoot, on both axes
	 * with the same timing, and posts an empty message to handler when the X-scale animation ends.
	 */
	private void animateNumber(final TextView tv, final Handler handler) {
		tv.setVisibility(View.VISIBLE);

		AnimatorSet set = new AnimatorSet();

		ObjectAnimator zoomAnim = ObjectAnimator.ofFloat(tv, "scaleX", 2, 1);
		zoomAnim.setDuration(1000);
		zoomAnim.setInterpolator(new OvershootInterpolator());
		zoomAnim.start();

		ObjectAnimator zoomAnim2 = ObjectAnimator.ofFloat(tv, "scaleY", 2, 1);
		zoomAnim2.setDuration(1000);
		zoomAnim2.setInterpolator(new OvershootInterpolator());
		zoomAnim2.start();

		zoomAnim.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				handler.sendEmptyMessage(STALE_MESSAGE_ID);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

		set.playTogether(zoomAnim, zoomAnim2);
	}

	private void startGame() {
		// A countdown that ends after the player has left the game starts nothing.
		if (!isAdded()) {
			return;
		}
		// gameRunning gates the click handler, so presses before this point, including during the
		// countdown, take the wrong-answer path.
		gameRunning = true;
		view_dark.setVisibility(View.GONE);
		chronometer.start();
		onGameStarted();
		// The first hint comes 4000 ms after the game starts.
		staleHandler.sendEmptyMessageDelayed(STALE_MESSAGE_ID, USER_BLOCKED_ON_LETTER_MAX_TIME);
	}

	private void initializeNextLetters() {
		nextLetter.setText(getNextLetter(0));
		nextLetter2.setText(getNextLetter(1));
		nextLetter3.setText(getNextLetter(2));
	}

	/**
	 * Flips the three preview labels one after another: the second starts only when the first has
	 * swapped its text, the third after the second, and the third gets no handler so the chain
	 * stops there.
	 */
	private void updateNextLetters() {
		animateNextLetter(nextLetter, getNextLetter(0), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				animateNextLetter(nextLetter2, getNextLetter(1), new Handler() {
					@Override
					public void handleMessage(Message msg) {
						animateNextLetter(nextLetter3, getNextLetter(2), null);
					}
				});
			}
		});
	}

	/**
	 * Rotates the label edge-on (90° on X) in 100 ms, swaps its text while edge-on, then rotates
	 * it back to 0 in 150 ms; handler, if not null, is told at the swap so the next label can
	 * start.
	 */
	private void animateNextLetter(final TextView nextLetter, final String nextLetterContent, final Handler handler) {
		ObjectAnimator transAnim = ObjectAnimator.ofFloat(nextLetter, "rotationX", 90);
		transAnim.setDuration(100);
		transAnim.start();

		transAnim.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				ObjectAnimator transAnim2 = ObjectAnimator.ofFloat(nextLetter, "rotationX", 0);
				transAnim2.setDuration(150);
				transAnim2.setInterpolator(new AnticipateInterpolator());
				transAnim2.start();

				nextLetter.setText(nextLetterContent);

				if (handler != null) {
					handler.sendEmptyMessage(STALE_MESSAGE_ID);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	/**
	 * Shuffles indices 0..15 and takes them from the front, so each of btn_0..btn_15 is used once,
	 * in random order; a shuffle starting [7, 2, ...] makes btn_7 receive the first letter from
	 * giveNextLetter and btn_2 the second.
	 */
	private void initializeButtons(final View rootView) {
		final ArrayList<Integer> randomNumbers = new ArrayList<Integer>();

		for (int i = 0; i < BUTTONS_AMOUNT; ++i) {
			randomNumbers.add(i);
		}

		Collections.shuffle(randomNumbers);

		for (int i = 0; i < BUTTONS_AMOUNT; ++i) {
			final int id = getResources().getIdentifier("btn_" + randomNumbers.get(0), "id", getActivity().getPackageName());

			randomNumbers.remove(0);

			final Button btn = (Button) rootView.findViewById(id);

			fillButtonWithContent(btn);

			buttons.add(btn);
			btn.setTypeface(fontHarabara);

			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every press reaches onKeyPressed first, whether right or wrong and whether
					// or not the game is running.
					onKeyPressed(btn.getText().toString());
					if (gameRunning && btn.getText().equals(gameMode.currentNextLetter())) {
						// Removing before re-posting leaves a single pending hint, so a correct
						// press restarts the 4000 ms wait.
						staleHandler.removeMessages(STALE_MESSAGE_ID);
						staleHandler.sendEmptyMessageDelayed(STALE_MESSAGE_ID, USER_BLOCKED_ON_LETTER_MAX_TIME);

						++keysPressed;
						// onRightAnswer runs before the mode advances; updateNextLetters runs
						// after it, so the previews show the letters that follow.
						onRightAnswer();
						gameMode.rightAnswer();
						updateNextLetters();

						if (gameMode.isCompleted()) {
							gameRunning = false;
							chronometer.stop();

							final long timeElapsed = chronometer.getTimeElapsed();
							final long kinkyDelta = timeElapsed - 69000;

							// Unlocks only for an elapsed time from 69000 up to 69999 ms: 69500 ms
							// gives a delta of 500 and unlocks, 68900 ms gives -100 and does not.
							if (kinkyDelta >= 0 && kinkyDelta < 1000) {
								mListener.unlockAchievement(Achievement.KINKY_STROKER);
							}

							onGameEnded(timeElapsed);
							// The win request goes out after the subclass has handled the end of
							// the game in onGameEnded.
							mListener.onWinRequested(timeElapsed, gameMode);
						} else {
							// Shrinks the pressed button away, then refills it; when
							// giveNextLetter returns null the button stays invisible.
							animateExit(btn, new Handler() {
								@Override
								public void handleMessage(Message msg) {
									btn.setVisibility(View.INVISIBLE);

									if (fillButtonWithContent(btn)) {
										animateEnter(btn);
									}
								}
							});
						}
					} else {
						// Reached both for a wrong letter and for any press while the game is not
						// running.
						animateWrongAnswer(btn);
						onWrongAnswer();
					}
				}
			});

			// Geek mode sets the text size from a dimension resource, applied in pixels because
			// getDimension already returns pixels.
			if (gameMode.getGameMode() == GameMode.Mode.GEEK_MODE) {
				final int geekModeTextSize = (int) getActivity().getResources().getDimension(R.dimen.geek_mode_font_size);
				btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, geekModeTextSize);
			}
		}
	}

	/**
	 * Shrinks the button to zero on both axes over 150 ms with an anticipate curve, and messages
	 * handler when the X-scale animation ends.
	 */
	private void animateExit(final Button b, final Handler handler) {
		AnimatorSet set = new AnimatorSet();

		ObjectAnimator zoomAnim = ObjectAnimator.ofFloat(b, "scaleX", 1, 0);
		zoomAnim.setDuration(150);
		zoomAnim.setInterpolator(new AnticipateInterpolator());
		zoomAnim.start();

		ObjectAnimator zoomAnim2 = ObjectAnimator.ofFloat(b, "scaleY", 1, 0);
		zoomAnim2.setDuration(150);
		zoomAnim2.setInterpolator(new AnticipateInterpolator());
		zoomAnim2.start();

		set.playTogether(zoomAnim, zoomAnim2);

		zoomAnim.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				handler.sendEmptyMessage(STALE_MESSAGE_ID);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	/**
	 * Shakes the button around Y: to -20°, to 20° after 75 ms, back to 0 after 150 ms, each step
	 * lasting 75 ms, about 225 ms in all.
	 */
	private void animateWrongAnswer(final Button btn) {
		AnimatorSet set = new AnimatorSet();

		ObjectAnimator anim = ObjectAnimator.ofFloat(btn, "rotationY", -20);
		anim.setDuration(75);
		anim.setInterpolator(new OvershootInterpolator());
		anim.start();

		ObjectAnimator anim2 = ObjectAnimator.ofFloat(btn, "rotationY", 20);
		anim2.setDuration(75);
		anim2.setStartDelay(75);
		anim2.setInterpolator(new OvershootInterpolator());
		anim2.start();

		ObjectAnimator anim3 = ObjectAnimator.ofFloat(btn, "rotationY", 0);
		anim3.setDuration(75);
		anim3.setStartDelay(150);
		anim3.setInterpolator(new OvershootInterpolator());
		anim3.start();

		set.playTogether(anim, anim2, anim3);
	}

	/**
	 * Grows the button from zero back to full size on both axes over 150 ms with overshoot.
	 */
	private void animateEnter(final Button btn) {
		AnimatorSet set = new AnimatorSet();

		ObjectAnimator zoomAnim = ObjectAnimator.ofFloat(btn, "scaleX", 0, 1);
		zoomAnim.setDuration(150);
		zoomAnim.setInterpolator(new OvershootInterpolator());
		zoomAnim.start();

		ObjectAnimator zoomAnim2 = ObjectAnimator.ofFloat(btn, "scaleY", 0, 1);
		zoomAnim2.setDuration(150);
		zoomAnim2.setInterpolator(new OvershootInterpolator());
		zoomAnim2.start();

		set.playTogether(zoomAnim, zoomAnim2);
	}

	/**
	 * Spins the button a full turn on Y over one second; a null button is ignored.
	 */
	protected void highlightButton(final Button btn) {
		if (btn != null) {
			ObjectAnimator anim = ObjectAnimator.ofFloat(btn, "rotationY", 360);
			anim.setDuration(1000);
			anim.setInterpolator(new OvershootInterpolator());
			anim.start();
		}
	}

	/**
	 * Takes the next letter from the mode and shows the button with it; returns false and leaves
	 * the button untouched when the mode gives null.
	 */
	private boolean fillButtonWithContent(final Button btn) {
		boolean filled = false;
		final String nextLetter = gameMode.giveNextLetter();

		if (nextLetter != null) {
			btn.setVisibility(View.VISIBLE);
			btn.setText(nextLetter);
			filled = true;
		}

		return filled;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Attaching fails unless the host Activity implements Listener; setListener can replace
		// the listener afterwards.
		if (!(activity instanceof Listener)) {
			throw new IllegalStateException("Activity must implement Listener interface");
		}

		mListener = (Listener) activity;
	}

	/**
	 * Callbacks to the host for leaderboard scores, achievements and the end of a won game.
	 */
	public interface Listener {
		void submitScore(Ranking ranking, long value);

		void unlockAchievement(Achievement achievement);

		void incrementAchievement(IncrementalAchievement achievement, int value);

		void onWinRequested(long timeElapsed, GameMode gameMode);
	}

	/**
	 * Called from a field initializer while the base class is constructed, so it cannot rely on
	 * subclass fields set by initializers, and it must return the same instance on later calls.
	 */
	public abstract GameMode getGameMode();

	/**
	 * Called with 0, 1 and 2 for the three preview labels.
	 */
	public abstract String getNextLetter(int index);

	public abstract void onWrongAnswer();

	public abstract void onRightAnswer();

	public abstract void onKeyPressed(String text);

	public abstract void onGameStarted();

	public abstract void onGameEnded(long timeElapsed);

	@Override
	public void onStart() {
		super.onStart();
		// The hints that onStop stopped start again when the running game is shown again.
		if (gameRunning) {
			staleHandler.removeMessages(STALE_MESSAGE_ID);
			staleHandler.sendEmptyMessageDelayed(STALE_MESSAGE_ID, USER_BLOCKED_ON_LETTER_MAX_TIME);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		staleHandler.removeMessages(STALE_MESSAGE_ID);
		// The same count goes to all three incremental achievements; zeroing it afterwards stops a
		// later onStop from adding these presses again.
		mListener.incrementAchievement(IncrementalAchievement.LOVES_TO_KEYSTROKE, keysPressed);
		mListener.incrementAchievement(IncrementalAchievement.STARTING_TO_KEYSTROKE, keysPressed);
		mListener.incrementAchievement(IncrementalAchievement.MASTER_KEYSTROKER, keysPressed);
		keysPressed = 0;

		// Also true when the player leaves during the countdown, before any letter was pressed.
		if (!gameMode.isCompleted()) {
			// Quit game scenario
			EasyTracker.getTracker().sendEvent("Game", "Quit", gameMode.getGameModeName(getActivity()), null);
		}

		// The chronometer reports milliseconds, so 20 * 60 * 1000 is 1,200,000.
		if (chronometer.getTimeElapsed() > 20 * 60 * 1000) {
			// Unlock the 'Overslept' achievement if the elapsed time is over 20 minutes
			mListener.unlockAchievement(Achievement.OVERSLEPT);
		}
	}

	/**
	 * Each call builds its own MediaPlayer; errors from prepare are only printed and playback is
	 * still started.
	 */
	protected void playSound(final int resourceId) {
		final MediaPlayer mediaPlayer = MediaPlayer.create(this.getActivity(), resourceId);

		try {
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Released once the sound has played.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mediaPlayer.start();
	}
}
