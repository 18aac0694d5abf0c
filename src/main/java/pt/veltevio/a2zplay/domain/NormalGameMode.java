/*
 * Builds the item list for a game mode that uses the 26 letters A to Z in alphabetical order, so
 * the first expected item is A and the last is Z. Its name, description and logo come from Android
 * resources, and NORMAL_MODE identifies it. The GameMode constructor calls fillGameContents before
 * copying and shuffling the list into its pool of letters to hand out.
 */
package pt.veltevio.a2zplay.domain;

import android.content.Context;

import java.util.ArrayList;

import pt.veltevio.a2zplay.R;

public class NormalGameMode extends GameMode {

    public NormalGameMode() {
        super();
    }

    @Override
    public String getGameModeName(Context ctx) {
        return ctx.getString(R.string.normal_mode);
    }

    @Override
    public void fillGameContents() {
        // Only the first call, which comes from the GameMode constructor while content is null,
        // creates the list; later calls keep it unchanged.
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
        return ctx.getString(R.string.normal_mode_description);
    }

    @Override
    public int getGameModeLogoDrawableId() {
        return R.drawable.gamemode_normal;
    }

    @Override
    public Mode getGameMode() {
        return Mode.NORMAL_MODE;
    }
}
