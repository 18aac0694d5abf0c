/*
 * Gives the geek variant its game-mode object, preview text and end-of-game rewards; the rules
 * come from a GeekGameMode created on first request.
 */
package pt.veltevio.a2zplay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pt.veltevio.a2zplay.domain.GameMode;
import pt.veltevio.a2zplay.domain.GeekGameMode;
import pt.veltevio.a2zplay.util.Constants;

/**
 * Game mode on the numbers 0 to 25: the buttons show them in binary, the next-letter previews in
 * decimal.
 */
public class GeekModeFragment extends BaseGameModeFragment {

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
		// LIVE_LONG_AND_PROSPER and the score are sent on every finish; GEEK_MASTER needs under
		// 14000 ms, so 13999 qualifies and 14000 does not.
		mListener.unlockAchievement(Constants.Achievement.LIVE_LONG_AND_PROSPER);
		mListener.submitScore(Constants.Ranking.GEEK_MODE, timeElapsed);
		if (timeElapsed < 14000) {
			mListener.unlockAchievement(Constants.Achievement.GEEK_MASTER);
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
			this.gameMode = new GeekGameMode();
		}
		return this.gameMode;
	}

	@Override
	public String getNextLetter(int i) {
		// Reads the field directly, so getGameMode must have run first.
		String letter = gameMode.peekLetter(i);
		
		if (!letter.equals("")) {
			// The letter is parsed in base 2, so "11001" becomes "25"; the empty string is passed
			// through because parseInt would throw on it.
			return Integer.toString(Integer.parseInt(letter, 2));
		} else {
			return "";
		}
	}

}
