/*
 * Shows a full-screen splash image and, when flag is true, waits for input before handing over to
 * the main menu. The constructor loads the splash, scales it to the screen, copies the screen size
 * into Constants and starts a timer running a LoadingTimerTask every 500 ms. paint counts its own
 * calls. After more than five calls with flag set, a prompt bar appears, and key or touch input
 * cancels the timer and calls callMainCanvas. Touch events past that count also set
 * MainCanvas.isTouchEnable, even when flag is false.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

	private Image splashImage;
	private int height;
	private int width;
	private ApplicationMidlet midlet;
	private Timer timer;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	/**
	 * Incremented on every paint, so the "more than five" gate is counted in paints, not in time.
	 */
	private int paintCount = 0;
	public boolean flag = false;
	public LoadingCanvas(ApplicationMidlet midlet, boolean flag) {
		super();
		setFullScreenMode(true);
		this.flag = flag;
		this.midlet = midlet;
		height = getHeight();
		width = getWidth();
		try {
			splashImage = Image.createImage("/Splash.png");
			// Any screen other than 240x320 gets the image scaled to width by height.
			if (height != 320 || width != 240) {
				System.out.println("scale image");
				splashImage = CommanFunctions.scale(splashImage, width, height);
			}
		} catch (Exception e) {

		}
		Constants.CANVAS_WIDTH = width;
		Constants.CANVAS_HEIGHT = height;

		if (timer == null) {
			timer = new Timer();
			timer.schedule(new LoadingTimerTask(this), 0, 500);
		}

	}
	
	/**
	 * Rescales the current, possibly already scaled, image to the new size, but Constants keeps
	 * the size set at construction.
	 */
	protected void sizeChanged(int w, int h) {
		height = h;
		width = w;
		splashImage = CommanFunctions.scale(splashImage, width, height);
	}

	/**
	 * Cancels the Timer object.
	 */
	private void cancelTimer() {
		System.out.println("call logo");
		// Setting timer to null makes a second call, from another input event, skip cancel.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Paints the next screen each time the repaint function is called
	 * 
	 * - draws splash screen.
	 * 
	 * @param g
	 *            Graphics
	 */
	public void paint(Graphics g) {
		 g.setFont(font);
		 paintCount ++;
		g.setColor(0x00ffffff);
		g.fillRect(0, 0, width, height);
		
		// If loading failed, splashImage stays null and only the white fill is drawn.
		if (splashImage != null) {
			g.drawImage(splashImage, width / 2, height / 2, Graphics.VCENTER
					| Graphics.HCENTER);
		}
		if(flag && paintCount > 5){
			// With a 12 px font, the wide layout gives a 32 px bar with the text 22 px above the
			// bottom edge.
			if (width > 128) {
				g.setColor(0x00000000);
				g.fillRect(0, height - (font.getHeight() + 20), width, font
						.getHeight()
						+ 20);
				g.setColor(0x00ffffff);
				g.drawString("Press Any Key/Touch Screen", width / 2, height
						- (font.getHeight() + 10), Graphics.TOP
						| Graphics.HCENTER);
			} else {
				g.setColor(0x00000000);
				g.fillRect(0, height - (font.getHeight() + 5), width, font
						.getHeight()
						+ 5);
				g.setColor(0x00ffffff);
				g.drawString("Press Any Key", width / 2, height
						- (font.getHeight() + 8), Graphics.TOP
						| Graphics.HCENTER);

			}
		}
	}

	/**
	 * @param keyCode
	 *            This method responds to key presses. Once the splash screen
	 *            has been shown long enough it opens the main menu.
	 */
	protected void keyPressed(int keyCode) {
		// Keys act only when flag is true.
		if(paintCount > 5 && flag){
			cancelTimer();
			midlet.callMainCanvas();
		}
	}
	
	
	protected void pointerPressed(int x, int y) {
		if(paintCount > 5){
			MainCanvas.isTouchEnable = true;
			if(flag){
				cancelTimer();
				midlet.callMainCanvas();
			}
		}
  }

	protected void pointerReleased(int x, int y) {
		if(paintCount > 5){
			MainCanvas.isTouchEnable = true;
			if(flag){
				cancelTimer();
				midlet.callMainCanvas();
			}
		}
	}
	
	protected void pointerDragged(int x, int y) {
		if(paintCount > 5){
			MainCanvas.isTouchEnable = true;
			if(flag){
				cancelTimer();
				midlet.callMainCanvas();
			}
		}
	}

	/**
	 * serviceRepaints waits for the paint, so each call advances paintCount by one.
	 */
	public void mypaint() {
		repaint();
		serviceRepaints();
	}
}
