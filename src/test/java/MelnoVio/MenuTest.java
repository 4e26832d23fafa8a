/*
 * Drives the real menu in the emulator through Phone, checking the splash's input gate, key and
 * touch navigation, the score table read back from the record store, the Disclaimer and Help texts
 * and their scrolling, the privacy policy request and leaving the program. The text wrapping and
 * scroll bounds are also checked directly. Private fields are read by reflection, so renaming them
 * breaks these tests.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import game.RMSGameScores;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

	/**
	 * As the tests assert: 0 menu, 1 Disclaimer, 2 About, 3 Help, 5 Score.
	 */
	private static int state(MainCanvas menu) throws Exception {
		return getInt(menu, "state");
	}

	/** Taps the middle of a menu button, or its lower part. */
	private static void tapButton(MainCanvas menu, int index, boolean lowerPart) throws Exception {
		// Buttons are taken as stacked from menuY, one button height plus spacing apart; lowerPart
		// taps three quarters down the button instead of its middle.
		int buttonHeight = ((Image) get(menu, "button1Image")).getHeight();
		int y = getInt(menu, "menuY") + index * (buttonHeight + getInt(menu, "spacing"));
		touch(getInt(menu, "width") / 2, y + (lowerPart ? buttonHeight * 3 / 4 : buttonHeight / 2));
	}

	private static String[] shownRows(MainCanvas menu) throws Exception {
		return (String[]) get(get(menu, "textView"), "rows");
	}

	@Test
	public void splashTakesInputOnlyOnceItsPromptShows() throws Exception {
		start();
		assertTrue(current() instanceof LoadingCanvas);
		// A key before the prompt shows is ignored; 3.5 seconds later it opens the menu.
		key(FIRE);
		assertTrue(current() instanceof LoadingCanvas);
		Thread.sleep(3500);
		key(FIRE);
		assertTrue(current() instanceof MainCanvas);
	}

	@Test
	public void keysAndTouchesMoveTheHighlightAndOpenTheItem() throws Exception {
		MainCanvas menu = menu();
		key(DOWN);
		key(DOWN);
		key(UP);
		assertEquals(1, getInt(menu, "selectedIndex"));
		// A tap low on a button only moves the highlight; a tap in its middle opens the item.
		tapButton(menu, 2, true);
		assertEquals(2, getInt(menu, "selectedIndex"));
		assertEquals(0, state(menu));
		tapButton(menu, 2, false);
		assertEquals(1, state(menu));
	}

	@Test
	public void scoreShowsTheBestFiveKeptOnThePhone() throws Exception {
		MainCanvas menu = menu();
		RMSGameScores scores = new RMSGameScores(menu);
		// Six scores for five places, so 100 is dropped and the rest come back sorted.
		long[] saved = { 300, 900, 100, 700, 500, 200 };
		for (int i = 0; i < saved.length; i++) {
			scores.addScore(saved[i], "p" + saved[i], "p" + saved[i]);
		}
		// The program started again reads the table from the record store.
		menu = new MainCanvas(ApplicationMidlet.midlet);
		// A new MainCanvas reads the table again, which is what the assertions check.
		ApplicationMidlet.display.setCurrent(menu);
		key(DOWN);
		key(FIRE);
		assertEquals(5, state(menu));
		long[] best = { 900, 700, 500, 300, 200 };
		for (int i = 0; i < 5; i++) {
			assertEquals(best[i], menu.iScore[i]);
			assertEquals("p" + best[i], menu.iFN[i]);
		}
		// The best stored score becomes highScore.
		assertEquals(900, MainCanvas.highScore);
	}

	@Test
	public void disclaimerAndHelpShowTheirOwnTextsAndScroll() throws Exception {
		MainCanvas menu = menu();
		key(DOWN);
		key(DOWN);
		key(FIRE);
		assertEquals(1, state(menu));
		assertTrue(Constants.disclaimer.startsWith(shownRows(menu)[0]));
		key(RIGHT_SOFT);
		key(DOWN);
		key(FIRE);
		assertEquals(3, state(menu));
		assertTrue(Constants.helpText.startsWith(shownRows(menu)[0]));
		key(DOWN);
		// Each Down or Up moves the first shown row by one.
		assertEquals(1, getInt(get(menu, "textView"), "scrollRow"));
		key(UP);
		assertEquals(0, getInt(get(menu, "textView"), "scrollRow"));
	}

	@Test
	public void aboutHandsThePrivacyPolicyToThePhone() throws Exception {
		MainCanvas menu = menu();
		for (int i = 0; i < 4; i++) {
			key(DOWN);
		}
		key(FIRE);
		assertEquals(2, state(menu));
		// Cleared so the assertion sees only what this key asked for; the pause gives the request
		// time to arrive.
		request = null;
		key(LEFT_SOFT);
		Thread.sleep(300);
		assertTrue(request.endsWith(Constants.privacy_Policy));
		request = null;
		key(DOWN);
		key(FIRE);
		Thread.sleep(300);
		assertTrue(request.endsWith(Constants.privacy_Policy));
	}

	@Test
	public void backReturnsToTheMenuAndEndsTheProgramThere() throws Exception {
		MainCanvas menu = menu();
		key(DOWN);
		key(FIRE);
		assertEquals(5, state(menu));
		key(RIGHT_SOFT);
		assertEquals(0, state(menu));
		key(FIRE);
		// A tap at the bottom right corner leaves the menu where it is, and the right soft key
		// from the menu ends the program.
		touch(getInt(menu, "width") - 2, getInt(menu, "height") - 2);
		assertEquals(0, state(menu));
		key(RIGHT_SOFT);
		assertNotSame(ApplicationMidlet.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void exitEndsTheProgram() throws Exception {
		menu();
		for (int i = 0; i < 5; i++) {
			key(DOWN);
		}
		key(FIRE);
		// The sixth item, index 5, ends the program.
		assertNotSame(ApplicationMidlet.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void textRowsFitTheWidthAndKeepEveryWord() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		String[] rows = CommanFunctions.getTextRows(Constants.helpText, font, 150);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < rows.length; i++) {
			// Every row must fit 150 pixels, and the rows joined with single spaces must equal the
			// text.
			assertTrue(rows[i], font.stringWidth(rows[i]) <= 150);
			joined.append(i == 0 ? "" : " ").append(rows[i]);
		}
		assertEquals(Constants.helpText, joined.toString());
		// A word wider than the width is cut into pieces of ten, ten and six letters.
		rows = CommanFunctions.getTextRows("abcdefghijklmnopqrstuvwxyz", font, font.stringWidth("abcdefghij"));
		assertEquals("abcdefghij", rows[0]);
		assertEquals("uvwxyz", rows[2]);
	}

	@Test
	public void theTextBoxScrollsNoFurtherThanItsText() throws Exception {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		ScrollableTextFieldExt box = new ScrollableTextFieldExt();
		box.setWidthHeight(100, font.getHeight() * 3);
		box.setText(Constants.helpText);
		int rows = ((String[]) get(box, "rows")).length;
		box.scrollUp();
		assertEquals(0, getInt(box, "scrollRow"));
		for (int i = 0; i < rows + 5; i++) {
			box.scrollDown();
		}
		// With three rows visible, scrolling stops where the last row shows, at rows - 3.
		assertEquals(rows - 3, getInt(box, "scrollRow"));
		box.setText(Constants.disclaimer);
		assertEquals(0, getInt(box, "scrollRow"));
	}
}
