/*
 * Runs a digital game on the shared game screen without changes, supplying a DigitalMode as its
 * GameMode and leaving the per-press hooks empty. A won game unlocks NUMBERPHILE, submits the time
 * to the digital ranking and unlocks DIGITAL_MASTER for fast times.
 */
package pt.veltevio.a2zplay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pt.veltevio.a2zplay.domain.DigitalMode;
import pt.veltevio.a2zplay.domain.GameMode;
import pt.veltevio.a2zplay.util.Constants.Achievement;
import pt.veltevio.a2zplay.util.Constants.Ranking;

public class DigitalModeFragment extends BaseGameModeFragment {

	/**
	 * Has no initializer on purpose: getGameMode fills it during base-class construction, and an
	 * initializer would reset it to null afterwards.
	 */
	private GameMode gameMode;

	public DigitalModeFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public GameMode getGameMode() {
		if (gameMode == null) {
			gameMode = new DigitalMode();
		}

		return gameMode;
	}
	
	@Override
	public String getNextLetter(int index) {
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
		mListener.unlockAchievement(Achievement.NUMBERPHILE);
		mListener.submitScore(Ranking.DIGITAL_MODE, timeElapsed);

        // 15999 ms unlocks DIGITAL_MASTER; 16000 ms does not.
        if (timeElapsed < 16000) {
            mListener.unlockAchievement(Achievement.DIGITAL_MASTER);
        }
    }

	@Override
	public void onStop() {
		super.onStop();
	}
}
