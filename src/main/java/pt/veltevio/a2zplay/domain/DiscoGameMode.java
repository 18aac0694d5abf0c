/*
 * Builds the item list for a game mode that uses the 26 letters A to Z in alphabetical order. The
 * list it builds is the normal mode's list, and it reports its own name, description, logo and
 * DISCO_MODE value. The GameMode constructor calls fillGameContents first, so the order set here
 * is the order in which answers are expected.
 */
package pt.veltevio.a2zplay.domain;

import android.content.Context;

import java.util.ArrayList;

import pt.veltevio.a2zplay.R;

public class DiscoGameMode extends GameMode {


    public DiscoGameMode() {
        super();
    }

    @Override
    public String getGameModeName(Context ctx) {
        return ctx.getString(R.string.disco_mode);
    }

    @Override
    public void fillGameContents() {
        // The list is built only on the first call, from the GameMode constructor, while content
        // is null; later calls change nothing.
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
        }
    }

    @Override
    public String getGameModeDescription(Context ctx) {
        return ctx.getString(R.string.disco_mode_description);
    }

    @Override
    public int getGameModeLogoDrawableId() {
        return R.drawable.gamemode_disco;
    }

    @Override
    public Mode getGameMode() {
        return Mode.DISCO_MODE;
    }
}
