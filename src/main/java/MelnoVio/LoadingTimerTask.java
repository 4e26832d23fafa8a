package MelnoVio;

import java.util.TimerTask;

/**
 * The splash screen's timer task: each run repaints the splash, which brings up the prompt and
 * unlocks input after a few runs.
 */
public class LoadingTimerTask extends TimerTask {

	private LoadingCanvas canvas;

	public LoadingTimerTask(LoadingCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.mypaint();
	}
}
