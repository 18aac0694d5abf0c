/*
 * Builds the item list for a game mode that uses the 26 letters in reverse.
 * GameMode.currentNextLetter therefore expects Z first and A last, and the look-ahead over the
 * next four items in giveNextLetter follows the same reversed order. Its name, description, logo
 * and HARD_MODE value tell it apart from the other modes.
 */
package pt.veltevio.a2zplay.domain;

import android.content.Context;

import java.util.ArrayList;

import pt.veltevio.a2zplay.R;

public class HardGameMode extends GameMode {

    public HardGameMode() {
        super();
    }

    @Override
    public String getGameModeName(Context ctx) {
        return ctx.getString(R.string.hard_mode);
    }

    @Override
    public void fillGameContents() {
        // The list is built only once, while content is null. The order set here is the answer
        // order, because GameMode looks up content by the count of right answers.
        if (content == null) {
            content = new ArrayList<String>();
            // Z before A
            content.add("Z");
            content.add("Y");
            content.add("X");
            content.add("W");
            content.add("V");
            content.add("U");
            content.add("T");
            content.add("S");
            content.add("R");
            content.add("Q");
            content.add("P");
            content.add("O");
            content.add("N");
            content.add("M");
            content.add("L");
            content.add("K");
            content.add("J");
            content.add("I");
            content.add("H");
            content.add("G");
            content.add("F");
            content.add("E");
            content.add("D");
            content.add("C");
            content.add("B");
            content.add("A");
        }
    }

    @Override
    public String getGameModeDescription(Context ctx) {
        return ctx.getString(R.string.hard_mode_description);
    }

    @Override
    public int getGameModeLogoDrawableId() {
        return R.drawable.gamemode_hard;
    }

    @Override
    public Mode getGameMode() {
        return Mode.HARD_MODE;
    }
}
