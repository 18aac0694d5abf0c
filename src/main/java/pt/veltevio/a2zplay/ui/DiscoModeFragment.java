/*
 * Plays the disco variant of the game. A looping music track runs during play. The background
 * jumps to a random palette colour whenever a button is touched or dragged over. The buttons keep
 * changing colour on their own timers. All of this timing runs through Handlers built in
 * onCreateView. The player is set up, started, stopped and released across the lifecycle methods,
 * and the activity forwards volume keys here for the quiet and loud achievements.
 */
package pt.veltevio.a2zplay.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Random;

import pt.veltevio.a2zplay.R;
import pt.veltevio.a2zplay.domain.DiscoGameMode;
import pt.veltevio.a2zplay.domain.GameMode;
import pt.veltevio.a2zplay.util.Constants;

public class DiscoModeFragment extends BaseGameModeFragment {

	MediaPlayer mp;
	private GameMode gameMode;

	/**
	 * Eleven opaque ARGB colours; every random pick uses nextInt(colors.length), so entries can be
	 * added or removed without touching the pickers.
	 */
	private final int[] colors = { 0xFF000000, 0xFF0000FF, 0xFF00FFFF, 0xFF444444, 0xFF888888, 0xFF00FF00, 0xFFCCCCCC,
									0xFFFF00FF, 0xFFFF0000, 0xFFFFFFFF, 0xFFFFFF00 };
	private ImageView background;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// Prepared here, started in onGameStarted, stopped in onStop and released in onDestroyView.
		mp = MediaPlayer.create(getActivity(), R.raw.disco_loop);
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mp.setLooping(true);
		try {
			mp.prepare();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		final Handler backgroundStrobing = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The message content is ignored: every message sent here picks one palette entry
				// at random for the background.
				background.setImageDrawable(new ColorDrawable(colors[new Random().nextInt(colors.length)]));
			}
		};

		background = (ImageView) v.findViewById(R.id.iv_background);

		for (int i = 0; i < BUTTONS_AMOUNT; i++) {
			// Buttons are found by resource name, btn_0 up to btn_(BUTTONS_AMOUNT-1), so the
			// layout must define each of these ids.
			int id = getResources().getIdentifier("btn_" + i, "id", this.getActivity().getPackageName());
			final Button btn = (Button) v.findViewById(id);

			btn.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
						case MotionEvent.ACTION_MOVE:
							backgroundStrobing.sendEmptyMessage(0);
							break;
					}
					// Returning false leaves the event unconsumed, so the button's normal press
					// handling still runs after the background flash.
					return false;
				}
			});

			// Start layout strobing
			Handler strobing = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					for (int i = 0; i < BUTTONS_AMOUNT; i++) {
						Handler strobe = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								try {
									// These lookups can throw once the fragment has left its
									// activity, because getActivity() then returns null; the catch
									// drops such late messages.
									int id = getResources().getIdentifier("btn_" + msg.what, "id", getActivity().getPackageName());
									final Button btn = (Button) v.findViewById(id);
									// Recolour the button after a short random delay
									Handler strobe2 = new Handler() {
										@Override
										public void handleMessage(Message msg) {
											btn.setBackgroundDrawable(new ColorDrawable(colors[new Random().nextInt(colors.length)]));
											btn.setTextColor(colors[new Random().nextInt(colors.length)]);
										}
									};
									// A second delay of 50 to 250 ms follows the first, so a
									// button changes colour between 100 and 500 ms after the tick
									// that scheduled it.
									strobe2.sendEmptyMessageDelayed(11, (new Random().nextInt(5) + 1) * 50);
								} catch (Exception e) {
									// Silence is golden ;)
								}
							}
						};

						// The delay is (nextInt(5)+1)*50, giving 50, 100, 150, 200 or 250 ms;
						// msg.what carries the button index that the message recolours.
						strobe.sendEmptyMessageDelayed(i, (new Random().nextInt(5) + 1) * 50);

					}
					// Re-posts itself every 100 ms while the game is added, so the strobe keeps
					// running without further input until the player leaves.
					if (isAdded()) {
						sendEmptyMessageDelayed(11, 100L);
					}
				}
			};
			// Starts the chain at once; because this sits inside the button loop, one such
			// self-repeating chain is started for each button.
			strobing.sendEmptyMessageDelayed(11, 0);
		}

		return v;
	}

	@Override
	public void onGameStarted() {
		mp.start();
	}

	@Override
	public void onGameEnded(long timeElapsed) {
		mListener.unlockAchievement(Constants.Achievement.AFTER_PARTY);
		mListener.submitScore(Constants.Ranking.DISCO_MODE, timeElapsed);
		// Strict bound: 6999 ms earns DISCO_MASTER and 7000 ms does not, while AFTER_PARTY and the
		// score are sent on every finish.
		if (timeElapsed < 7000) {
			mListener.unlockAchievement(Constants.Achievement.DISCO_MASTER);
		}
	}

	@Override
	public void onRightAnswer() {
	}

	@Override
	public void onWrongAnswer() {
	}

	@Override
	public void onKeyPressed(String text) {
	}

	@Override
	public void onStop() {
		super.onStop();
		mp.stop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mp.release();
	}

	@Override
	public GameMode getGameMode() {
		if (this.gameMode == null) {
			this.gameMode = new DiscoGameMode();
		}
		return this.gameMode;
	}

	@Override
	public String getNextLetter(int i) {
		// Reads the field directly; it is filled only by getGameMode, so that must have been
		// called first.
		return gameMode.peekLetter(i);
	}

	public void onVolumeChanged() {
		// The activity keeps forwarding volume keys after this game is gone; with no activity
		// there is nothing to read, so the call does nothing.
		if(getActivity() != null) {
			AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
			int currentVolume =  audio.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Only the two ends of the music stream's range count; any volume in between unlocks
			// nothing.
			if (currentVolume == 0) {
			    // awarded "Librarian" 
				mListener.unlockAchievement(Constants.Achievement.LIBRARIAN);
			} else if (currentVolume == audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
				// awarded "Party Boy/Girl"
				mListener.unlockAchievement(Constants.Achievement.PARTY_BOY_GIRL);
			}
		}
	}

}
