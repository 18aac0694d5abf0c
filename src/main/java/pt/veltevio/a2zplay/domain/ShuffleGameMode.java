/*
 * Builds the item list for a game mode whose answer order is random: the 26 letters are shuffled
 * as the list is built, so each game expects them in a different sequence. GameMode then shuffles
 * its own copy for handing out random letters, so the two orders are independent of each other.
 */
package pt.veltevio.a2zplay.domain;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import pt.veltevio.a2zplay.R;

public class ShuffleGameMode extends GameMode {

    public ShuffleGameMode() {
        super();
    }

    @Override
    public String getGameModeName(Context ctx) {
        return ctx.getString(R.string.shuffle_mode);
    }

    @Override
    public void fillGameContents() {
        if (content == null) {
            content = new ArrayList<String>();
            content.add("A");
            content.add("B");
            content.add("C");
            content.add("D");
            content.add("E");
            content.add("F");
            content.add("G");
            content.add("H");
            content.add("I");
            content.add("J");
            content.add("K");
            content.add("L");
            content.add("M");
            content.add("N");
            content.add("O");
            content.add("P");
            content.add("Q");
            content.add("R");
            content.add("S");
            content.add("T");
            content.add("U");
            content.add("V");
            content.add("W");
            content.add("X");
            content.add("Y");
            content.add("Z");
            // Shuffling here, inside the null guard and before GameMode reads the list, fixes the
            // answer order for the whole game. After that, currentNextLetter and peekLetter follow
            // this shuffled order.
            Collections.shuffle(content);
        }
    }

    @Override
    public String getGameModeDescription(Context ctx) {
        return ctx.getString(R.string.shuffle_mode_description);
    }

    @Override
    public int getGameModeLogoDrawableId() {
        return R.drawable.gamemode_shuffle;
    }

    @Override
    public Mode getGameMode() {
        return Mode.SHUFFLE_MODE;
    }
}
