package game;

import java.util.TimerTask;

/**
 * The game's frame: every run lets the canvas bring in new objects, then repaints it.
 */
public class GameTimerTask extends TimerTask {

	private NinjaGameCanvas canvas;

	public GameTimerTask(NinjaGameCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.genrateObjects();
		canvas.myPaint();
	}
}
