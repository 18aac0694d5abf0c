/*
 * Normal mode screen: onCreateView defers to BaseGameModeFragment, and this class supplies a
 * NormalGameMode and serves its letters. At game end it posts the time to the normal ranking and
 * unlocks achievements; its other hooks do nothing.
 */
package pt.veltevio.a2zplay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pt.veltevio.a2zplay.domain.GameMode;
import pt.veltevio.a2zplay.domain.NormalGameMode;
import pt.veltevio.a2zplay.util.Constants;

public class NormalModeFragment extends BaseGameModeFragment {
	
	/**
	 * Made on the first getGameMode call and reused after that.
	 */
	private GameMode gameMode;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
		/* pass generic things to the base fragment */
		return super.onCreateView(inflater, container, savedInstanceState);
    }

	@Override
	public void onGameStarted() {
		
		
	}

	@Override
	public void onGameEnded(long timeElapsed) {
		
		mListener.unlockAchievement(Constants.Achievement.BEING_NORMAL);
		mListener.submitScore(Constants.Ranking.NORMAL_MODE, timeElapsed);
		// Strict test: 5999 unlocks NORMAL_MASTER, 6000 does not, and the score is submitted
		// either way.
		if(timeElapsed < 6000) {
			mListener.unlockAchievement(Constants.Achievement.NORMAL_MASTER);
		}
	}
	
	@Override
	public GameMode getGameMode() {
		if(gameMode == null) {
			gameMode = new NormalGameMode();
		}
		return gameMode;
	}

	@Override
	public void onRightAnswer() {
		
		
	}

	@Override
	public void onWrongAnswer() {
		
		
	}

	@Override
	public String getNextLetter(int index) {
	
		// Reads the field directly, so getGameMode must have run first.
		return gameMode.peekLetter(index);
	}

	@Override
	public void onKeyPressed(String text) {
		
		
	}

	@Override
	public void onStop() {
		super.onStop();
		 
		
	}

    

}
