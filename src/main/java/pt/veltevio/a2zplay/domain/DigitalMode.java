/*
 * Builds the item list for a game mode whose items are the numbers 1 to 60 as strings, expected in
 * ascending order. GameMode takes its round count from the list size, so this mode runs 60 rounds
 * where the letter modes run 26. The name, description and logo come from Android string and
 * drawable resources, and getGameMode reports DIGITAL_MODE so callers can tell the modes apart.
 */
package pt.veltevio.a2zplay.domain;

import android.content.Context;

import java.util.ArrayList;

import pt.veltevio.a2zplay.R;

public class DigitalMode extends GameMode {

    public DigitalMode() {
        super();
    }

    @Override
    public String getGameModeName(Context ctx) {
        // Resolved through the caller's Context, so the text comes from the string resources
        // chosen for the device's configuration.
        return ctx.getString(R.string.digital_mode);
    }

    /**
     * its digital and are values arent letters so fill numbers 1 to 60
     */
    @Override
    public void fillGameContents() {
        // Fills the list only while content is still null, which it is when the GameMode
        // constructor calls this; a repeated call keeps the existing list.
        if (content == null) {
            content = new ArrayList<String>();

            // Order matters here: index i holds the value i + 1, and GameMode.currentNextLetter
            // returns content.get(rightAnswers), so after 9 right answers the expected item is
            // "10".
            content.add("1");
            content.add("2");
            content.add("3");
            content.add("4");
            content.add("5");
            content.add("6");
            content.add("7");
            content.add("8");
            content.add("9");
            content.add("10");
            content.add("11");
            content.add("12");
            content.add("13");
            content.add("14");
            content.add("15");
            content.add("16");
            content.add("17");
            content.add("18");
            content.add("19");
            content.add("20");
            content.add("21");
            content.add("22");
            content.add("23");
            content.add("24");
            content.add("25");
            content.add("26");
            content.add("27");
            content.add("28");
            content.add("29");
            content.add("30");
            content.add("31");
            content.add("32");
            content.add("33");
            content.add("34");
            content.add("35");
            content.add("36");
            content.add("37");
            content.add("38");
            content.add("39");
            content.add("40");
            content.add("41");
            content.add("42");
            content.add("43");
            content.add("44");
            content.add("45");
            content.add("46");
            content.add("47");
            content.add("48");
            content.add("49");
            content.add("50");
            content.add("51");
            content.add("52");
            content.add("53");
            content.add("54");
            content.add("55");
            content.add("56");
            content.add("57");
            content.add("58");
            content.add("59");
            content.add("60");
        }
    }

    @Override
    public String getGameModeDescription(Context ctx) {
        return ctx.getString(R.string.digital_mode_description);
    }

    @Override
    public int getGameModeLogoDrawableId() {
        return R.drawable.gamemode_digital;
    }

    @Override
    public Mode getGameMode() {
        return Mode.DIGITAL_MODE;
    }
}
