package MelnoVio;

import java.util.TimerTask;

/**
 * The splash screen's timer task: each run repaints the splash, which brings up the prompt and
 * unlocks input after a few runs.
 */
public class c extends TimerTask {

	private LoadingCanvas canvas;

	public c(LoadingCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.mypaint();
	}
}
