// Stand-in for the ad library (package smapps), which can't be had. It serves no ads: the
// full-screen ad is never drawn, so the canvases take their own skip path, and the banner, the
// ad selection and the ad's key and touch handling do nothing.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

	public static final int skipAddCode = 1;

	private static Advertisements instance;

	public static Advertisements getInstanse(MIDlet midlet, int width,
			int height, AdvertisementsListner listner, Canvas canvas,
			boolean isRFWP) {
		if (instance == null) {
			instance = new Advertisements();
		}
		return instance;
	}

	public void setShowFullScreenAdd(boolean show) {
	}

	public boolean drawFullScreenAdd(Graphics g) {
		return false;
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	public void selectAdds(boolean top, boolean bottom) {
	}

	public void keyPressed(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}
}
