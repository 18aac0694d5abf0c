/*
 * Builds the item list for a game mode that uses the 26 letters A to Z in alphabetical order. That
 * list is the same one the normal mode builds, so this mode differs only in the name, description,
 * logo and Mode value it reports. The GameMode constructor calls fillGameContents before making
 * its shuffled copy, so the order set here is the order the player must answer in.
 */
package pt.veltevio.a2zplay.domain;

import android.content.Context;

import java.util.ArrayList;

import pt.veltevio.a2zplay.R;

public class BlindGameMode extends GameMode {

    public BlindGameMode() {
        super();
    }

    @Override
    public String getGameModeName(Context ctx) {
        return ctx.getString(R.string.blind_mode);
    }

    @Override
    public void fillGameContents() {
        // The null check means only the first call, made from the GameMode constructor, builds the
        // list; any later call leaves the list and its order as they are.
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
        return ctx.getString(R.string.blind_mode_description);
    }

    @Override
    public int getGameModeLogoDrawableId() {
        return R.drawable.gamemode_blind;
    }

    @Override
    public Mode getGameMode() {
        return Mode.BLIND_MODE;
    }
}
