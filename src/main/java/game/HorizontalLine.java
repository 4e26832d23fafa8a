/*
 * A two-pixel line across the gap between the walls that moves down by its speed on each paint.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * A rope across the gap between the walls.
 */
public class HorizontalLine {

	private int yCord;

	private int speed;

	public HorizontalLine(int yCord, int speed) {
		this.yCord = yCord;
		this.speed = speed;
	}

	/**
	 * Moves before drawing, so the first paint draws at the start height plus the speed.
	 */
	public void paint(Graphics g) {
		yCord += speed;
		NinjaGameCanvas canvas = NinjaGameCanvas.ninjaGameCanvas;
		g.setColor(0x00804000);
		// With the line below it, one pixel lower, the rope is two pixels thick; it ends 20 pixels
		// right of the right boundary.
		g.drawLine(canvas.leftBondryXCord, yCord, canvas.rightBondryXCord + 20, yCord);
		g.drawLine(canvas.leftBondryXCord, yCord + 1, canvas.rightBondryXCord + 20, yCord + 1);
	}

	public int getYcord() {
		return yCord;
	}
}
