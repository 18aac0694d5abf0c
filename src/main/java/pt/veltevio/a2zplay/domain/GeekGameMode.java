/*
 * Builds the item list for a game mode whose items are five-digit binary strings, expected in
 * ascending numeric order. The player therefore answers 26 rounds, as in the letter modes. The
 * mode's name, description, logo and GEEK_MODE value identify it to the rest of the app.
 */
package pt.veltevio.a2zplay.domain;

import android.content.Context;

import java.util.ArrayList;

import pt.veltevio.a2zplay.R;

public class GeekGameMode extends GameMode {

    public GeekGameMode() {
        super();
    }

    @Override
    public String getGameModeName(Context ctx) {
        return ctx.getString(R.string.geek_mode);
    }


    /**
     * fills the numbers 0 to 25 written in binary with five digits
     */
    @Override
    public void fillGameContents() {
        // The list is filled only while content is null, as it is when the GameMode constructor
        // calls this method.
        if (content == null) {
            content = new ArrayList<String>();
            // Five digits are needed because the largest value, 25, is 11001 in binary. The zero
            // padding keeps every item the same width.
            content.add("00000");
            content.add("00001");
            content.add("00010");
            content.add("00011");
            content.add("00100");
            content.add("00101");
            content.add("00110");
            content.add("00111");
            content.add("01000");
            content.add("01001");
            content.add("01010");
            content.add("01011");
            content.add("01100");
            content.add("01101");
            content.add("01110");
            content.add("01111");
            content.add("10000");
            content.add("10001");
            content.add("10010");
            content.add("10011");
            content.add("10100");
            content.add("10101");
            content.add("10110");
            content.add("10111");
            content.add("11000");
            content.add("11001");
        }
    }

    @Override
    public String getGameModeDescription(Context ctx) {
        return ctx.getString(R.string.geek_mode_description);
    }

    @Override
    public int getGameModeLogoDrawableId() {
        return R.drawable.gamemode_geek;
    }

    @Override
    public Mode getGameMode() {
        return Mode.GEEK_MODE;
    }
}
