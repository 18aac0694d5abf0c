/*
 * Holds the state that every mode shares: an ordered list the player answers in sequence, a
 * shuffled pool of items not yet handed out, the items already handed out, and a count of right
 * answers. The constructor fills the list through the subclass and then copies and shuffles it.
 * giveNextLetter hands out one of the next four expected items while any of them is still missing,
 * and otherwise a random leftover. rightAnswer moves the expected position forward until
 * isCompleted is true.
 */
package pt.veltevio.a2zplay.domain;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

public abstract class GameMode {

    public enum Mode {
        NORMAL_MODE,
        HARD_MODE,
        BLIND_MODE,
        DISCO_MODE,
        SHUFFLE_MODE,
        GEEK_MODE,
        DIGITAL_MODE;
    }

    private static final int MIN_CONSECUTIVE_LETTERS_ON_SCREEN = 4;

    protected Context ctx;
    protected ArrayList<String> content;
    protected ArrayList<String> contentShuffledForGame;
    protected ArrayList<String> givenLetters = new ArrayList<String>();
    private int rightAnswers = 0;
    private int contentsSize;

    public GameMode(){
        // This overridden method runs before any subclass constructor body, and contentsSize is
        // fixed from the list it builds.
        fillGameContents();
        contentsSize = content.size();
        // shuffled copy used to pick random letters that were not given yet
        contentShuffledForGame = new ArrayList<String>();
        for( String s : content){
            contentShuffledForGame.add(s);
        }
        Collections.shuffle(contentShuffledForGame);
    }

    public abstract String getGameModeName(Context ctx);

    public abstract void fillGameContents();

    public abstract String getGameModeDescription(Context ctx);

    public abstract int getGameModeLogoDrawableId();

    public abstract Mode getGameMode();

    /**
     * get a random letter from the ones that are left to be given
     */
    public String getRandomString() {
        return contentShuffledForGame.get(0);
    }

    public String currentNextLetter() {
        if(rightAnswers < contentsSize)
            return content.get(rightAnswers);
        
        return "";
    }

    public String peekLetter(int plus){
        if( (rightAnswers + plus) >= contentsSize)
            return "";

        return content.get(rightAnswers + plus);
    }

    public String giveNextLetter(){
        String letterToReturn = null;

        if(contentShuffledForGame.size() > 0){
            // For example, with A to Z, no right answers, and A and B already given, offsets 0 and
            // 1 are skipped and 2 is returned, so C is handed out. If A to D were all given, the
            // result is -1 and a random leftover is used instead.
            int iNextLetterNotOnScreen = nextLettersNotOnScreen(MIN_CONSECUTIVE_LETTERS_ON_SCREEN);

            if(iNextLetterNotOnScreen == -1){
                letterToReturn = getRandomString();
            }else{
                letterToReturn = peekLetter(iNextLetterNotOnScreen);
            }
        }

        // Removing the item from the pool stops getRandomString from repeating it. Once the pool
        // is empty, letterToReturn stays null, and that null is still recorded and returned.
        contentShuffledForGame.remove(letterToReturn);
        givenLetters.add(letterToReturn);
        return letterToReturn;
    }

    public void rightAnswer(){
        rightAnswers ++;
    }

    private int nextLettersNotOnScreen(int howMany){
        // offset of the first of the next letters that was not given yet, or -1 if all were given

        String nextLetter;
        for(int i=0; i<howMany; i++){
            nextLetter = peekLetter(i);
            if( ! givenLetters.contains(nextLetter))
                return i;
        }

        return -1;
    }

    public boolean isCompleted(){
        return (rightAnswers == contentsSize);
    }
}
