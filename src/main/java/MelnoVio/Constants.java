/*
 * Shared static values: the canvas size, the Disclaimer and Help texts, the privacy policy address
 * and two colours.
 */
package MelnoVio;

public class Constants {

	/**
	 * No value is set here, so both sizes read 0 until they are assigned.
	 */
	public static int CANVAS_WIDTH;

	public static int CANVAS_HEIGHT;

	/**
	 * Wrapped by the text box; the tests expect its first shown row to be a prefix of this text.
	 */
	public static String disclaimer = "This game is for entertainment only. "
			+ "It keeps the best five scores and names on this phone and sends "
			+ "nothing anywhere. The ads shown in it come from third parties, "
			+ "who are responsible for their content. Play at your own risk.";

	/**
	 * Wrapping splits only at single spaces, so joining the rows with one space gives back exactly
	 * this text, as a test checks.
	 */
	public static String helpText = "The ninja runs up between two walls. "
			+ "Press Fire or tap the screen to start the run, and again to jump "
			+ "to the other wall. A jump through a bird, a thrown object or a "
			+ "power-up blasts it for 100 points. Touching a bird, a box, a "
			+ "thrower or a thrown object ends the run. The blue power-up gives "
			+ "a shield and the other power-up a dash: while either lasts, what "
			+ "touches the ninja is blasted. The left soft key pauses and "
			+ "resumes, the right soft key goes back to the menu. At game over "
			+ "the left soft key plays again and Fire submits the score.";

	/**
	 * The privacy policy page, on this machine.
	 */
	public static String privacy_Policy = "http://localhost/privacy_policy.html";

	/**
	 * The About screen's bottom bar and its text.
	 */
	public static int appThemeColorCode = 0x00303080;

	/**
	 * Packed as 0xRRGGBB, here white.
	 */
	public static int appFontColorCode = 0x00FFFFFF;
}
