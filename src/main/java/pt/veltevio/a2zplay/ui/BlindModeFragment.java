/*
 * Plays the game with the grid hidden. The background and every button are painted black with
 * black text, so a letter shows only while a finger is on its button and for 250 ms after release.
 * Every 5 seconds a handler lights each of the 16 buttons for a random fraction of a second,
 * giving brief glimpses of the layout. Countdown, click checks and hints come from
 * BaseGameModeFragment; this class supplies a BlindGameMode and, at the end, submits the time and
 * unlocks the blind achievements. onStart and onStop restart and stop the flashes alongside the
 * base class's hints.
 */
package pt.veltevio.a2zplay.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Random;

import pt.veltevio.a2zplay.R;
import pt.veltevio.a2zplay.domain.BlindGameMode;
import pt.veltevio.a2zplay.domain.GameMode;
import pt.veltevio.a2zplay.util.Constants.Achievement;
import pt.veltevio.a2zplay.util.Constants.Ranking;

public class BlindModeFragment extends BaseGameModeFragment {

    /**
     * Has no initializer on purpose: getGameMode fills it during base-class construction, and an
     * initializer would reset it to null afterwards.
     */
    private GameMode gameMode;

    private static final long LIGHTS_ON_DURATION = 200;
    /**
     * Five seconds between rounds of flashes.
     */
    private static final long LIGHTS_ON_INTERVAL = 5 * 1000;
    private static final int LIGHTS_ON_MESSAGE = 0;

    private Handler lightsOn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        final ImageView background = (ImageView) v.findViewById(R.id.iv_background);
        background.setImageDrawable(new ColorDrawable(Color.BLACK));
        final Drawable blackDrawable = new ColorDrawable(Color.BLACK);
        final Drawable normalDrawable = getResources().getDrawable(R.drawable.btn_container);

        // Walks btn_0..btn_15 in plain order, covering the same buttons the base class filled in
        // shuffled order.
        for (int i = 0; i < BUTTONS_AMOUNT; ++i) {
            final int id = getResources().getIdentifier("btn_" + i, "id", getActivity().getPackageName());
            final Button btn = (Button) v.findViewById(id);
            btn.setBackgroundDrawable(blackDrawable);
            btn.setTextColor(Color.BLACK);

            // Down and move light the button; any other action, such as up or cancel, turns it
            // dark again 250 ms later.
            btn.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            btn.setTextColor(Color.WHITE);
                            btn.setBackgroundDrawable(normalDrawable);
                            break;
                        default:
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    btn.setBackgroundDrawable(blackDrawable);
                                    btn.setTextColor(Color.BLACK);
                                }
                            }.sendEmptyMessageDelayed(LIGHTS_ON_MESSAGE, 250);
                            break;
                    }

                    // Returning false leaves the event unconsumed, so the base class's click
                    // listener still receives the press.
                    return false;
                }
            });
        }

        // Each round posts one message per button, with what set to the button index and a delay
        // of 200 × (1..5) ms, so 200 to 1000 ms; the lit button goes dark after another 200 to
        // 1000 ms. Draws of 2 then 4 light btn_i at 600 ms and darken it 1000 ms later.
        this.lightsOn = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                for (int i = 0; i < BUTTONS_AMOUNT; ++i) {
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            try {
                                // msg.what carries the loop index, which picks btn_0..btn_15.
                                final int id = getResources().getIdentifier("btn_" + msg.what, "id", getActivity().getPackageName());
                                final Button btn = (Button) v.findViewById(id);
                                btn.setTextColor(Color.WHITE);
                                btn.setBackgroundDrawable(normalDrawable);
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        btn.setBackgroundDrawable(blackDrawable);
                                        btn.setTextColor(Color.BLACK);
                                    }
                                }.sendEmptyMessageDelayed(LIGHTS_ON_MESSAGE, LIGHTS_ON_DURATION * (new Random().nextInt(5) + 1));
                            } catch (final Exception e) {
                                // Failures while flashing a button are ignored
                            }
                        }
                    }.sendEmptyMessageDelayed(i, LIGHTS_ON_DURATION * (new Random().nextInt(5) + 1));
                }

                // Re-posts itself, so rounds repeat every 5 seconds until onStop removes the
                // message.
                sendEmptyMessageDelayed(LIGHTS_ON_MESSAGE, LIGHTS_ON_INTERVAL);
            }
        };

        lightsOn.sendEmptyMessageDelayed(LIGHTS_ON_MESSAGE, LIGHTS_ON_INTERVAL);

        return v;
    }

    @Override
    public GameMode getGameMode() {
        if (gameMode == null) {
            gameMode = new BlindGameMode();
        }

        return gameMode;
    }

    @Override
    public String getNextLetter(int index) {
        // gameMode is already set here, because getGameMode ran during base-class construction.
        return gameMode.peekLetter(index);
    }

    @Override
    public void onWrongAnswer() {

    }

    @Override
    public void onRightAnswer() {

    }

    @Override
    public void onKeyPressed(String text) {

    }

    @Override
    public void onGameStarted() {

    }

    @Override
    public void onGameEnded(long timeElapsed) {
        mListener.unlockAchievement(Achievement.BLIND_FOLDED);
        mListener.submitScore(Ranking.BLIND_MODE, timeElapsed);

        // 14999 ms unlocks BLIND_MASTER; 15000 ms does not.
        if (timeElapsed < 15000) {
            mListener.unlockAchievement(Achievement.BLIND_MASTER);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flashes that onStop stopped start again when the game is shown again.
        lightsOn.removeMessages(LIGHTS_ON_MESSAGE);
        lightsOn.sendEmptyMessageDelayed(LIGHTS_ON_MESSAGE, LIGHTS_ON_INTERVAL);
    }

    @Override
    public void onStop() {
        super.onStop();
        lightsOn.removeMessages(LIGHTS_ON_MESSAGE);
    }
}
