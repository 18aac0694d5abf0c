/*
 * Checks how two modes deal letters and when they complete, using only GameMode's public calls and
 * no Android runtime.
 */
package pt.veltevio.a2zplay.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class GameModeTest {

	@Test
	public void theNextLettersAreDealtFirstNoneTwiceAndNoneOnceAllAreDealt() {
		final GameMode mode = new NormalGameMode();
		final Set<String> dealt = new HashSet<String>();
		for (String expected : new String[] { "A", "B", "C", "D" }) {
			assertEquals(expected, mode.giveNextLetter());
			dealt.add(expected);
		}
		mode.rightAnswer();
		assertEquals("E", mode.giveNextLetter());
		dealt.add("E");

		for (int i = dealt.size(); i < 26; i++) {
			assertTrue(dealt.add(mode.giveNextLetter()));
		}
		assertNull(mode.giveNextLetter());
	}

	@Test
	public void theGameEndsWithTheLastRightAnswer() {
		final GameMode mode = new HardGameMode();
		// After 25 right answers the mode isn't completed, the current next letter is still A, and
		// peekLetter(1) is empty. The 26th answer completes the mode and empties the next letter.
		for (int i = 0; i < 25; i++) {
			mode.rightAnswer();
		}
		assertFalse(mode.isCompleted());
		assertEquals("A", mode.currentNextLetter());
		assertEquals("", mode.peekLetter(1));

		mode.rightAnswer();
		assertTrue(mode.isCompleted());
		assertEquals("", mode.currentNextLetter());
	}
}
