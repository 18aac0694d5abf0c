/*
 * Gives the hard variant a HardGameMode created on first request, a preview that reveals only the
 * next letter, and the score and achievements sent when a game ends.
 */
package pt.veltevio.a2zplay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pt.veltevio.a2zplay.domain.GameMode;
import pt.veltevio.a2zplay.domain.HardGameMode;
import pt.veltevio.a2zplay.util.Constants;

public class HardModeFragment extends BaseGameModeFragment{
	
	private GameMode gameMode;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onGameStarted() {

	}

	@Override
	public void onGameEnded(long timeElapsed) {
		// The score and Z2A go out on every finish; HARD_MASTER needs under 13000 ms, so 12999
		// qualifies and 13000 does not.
		mListener.submitScore(Constants.Ranking.HARD_MODE, timeElapsed);
		mListener.unlockAchievement(Constants.Achievement.Z2A);
		if (timeElapsed < 13000) {
			mListener.unlockAchievement(Constants.Achievement.HARD_MASTER);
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
	}
	
	@Override
	public GameMode getGameMode() {
		if (this.gameMode == null) {
			this.gameMode = new HardGameMode();
		}
		return this.gameMode;
	}

	@Override
	public String getNextLetter(int i) {
		
		// Only index 0 is looked up and every later preview shows "?"; this reads gameMode, which
		// getGameMode must already have created.
		if (i == 0) {
			return gameMode.peekLetter(0);
		} else {
			return "?";
		}
	}

}
