package MelnoVio;

import game.NinjaGameCanvas;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

	public static ApplicationMidlet midlet;

	public static Display display;

	/**
	 * Handed to the ad library.
	 */
	public static boolean isRFWP = false;

	/**
	 * Which canvas owns the ad callbacks: 1 the menu, 2 the game. Each canvas's paint sets it.
	 */
	public static int manageCallBack = 1;

	public MainCanvas mainCanvas;

	private NinjaGameCanvas gameCanvas;

	public ApplicationMidlet() {
		midlet = this;
	}

	protected void startApp() {
		display = Display.getDisplay(this);
		display.setCurrent(new LoadingCanvas(this, true));
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/**
	 * Shows the main menu, made on the first call.
	 */
	public void callMainCanvas() {
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas(this);
		}
		display.setCurrent(mainCanvas);
	}

	/**
	 * Shows the game, made on the first call; it starts its timer when it shows. Later calls show
	 * the same canvas, so a game left paused waits for Resume.
	 */
	public void callGameCanvas() {
		if (gameCanvas == null) {
			gameCanvas = new NinjaGameCanvas();
		}
		display.setCurrent(gameCanvas);
	}

	public void midpStop() {
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * Hands the address to the phone.
	 */
	public void iOpenUrl(String url) {
		try {
			platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
}
