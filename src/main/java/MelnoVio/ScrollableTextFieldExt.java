/*
 * Wraps a text into rows of the box's width and draws from row scrollRow only as many whole rows
 * as its height holds. Scrolling moves that first row by one within bounds.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The scrolling text box of the Disclaimer and Help screens.
 */
public class ScrollableTextFieldExt {

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	private int x;
	private int y;
	private int width;
	private int height;
	private String[] rows = new String[0];
	/**
	 * The first row shown.
	 */
	private int scrollRow = 0;

	public void setWidthHeight(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setXYCordinate(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Call setWidthHeight first: rows are wrapped with the width set at this moment, and a new
	 * text scrolls back to the top.
	 */
	public void setText(String text) {
		rows = CommanFunctions.getTextRows(text, font, width);
		scrollRow = 0;
	}

	/**
	 * Whole rows only: a height of 3.5 font heights shows 3 rows.
	 */
	private int visibleRows() {
		return height / font.getHeight();
	}

	public void paint(Graphics g) {
		g.setFont(font);
		int rowY = y;
		for (int i = scrollRow; i < rows.length && i < scrollRow + visibleRows(); i++) {
			g.drawString(rows[i], x, rowY, Graphics.LEFT | Graphics.TOP);
			rowY += font.getHeight();
		}
	}

	public void scrollDown() {
		// Stops once the last row is visible: with 10 rows and 3 visible, scrollRow stops at 7.
		if (scrollRow + visibleRows() < rows.length) {
			scrollRow++;
		}
	}

	public void scrollUp() {
		if (scrollRow > 0) {
			scrollRow--;
		}
	}
}
