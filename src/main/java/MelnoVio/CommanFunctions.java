/*
 * Static, stateless helpers: nearest-neighbour scaling of an image, an integer percentage, and
 * word wrapping of a text into rows that fit a pixel width for a given font, which the scrolling
 * text box uses.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions {

	/**
	 * Returns a new image of the given size, with the transparency of the source kept.
	 */
	public static Image scale(Image image, int width, int height) {
		int srcWidth = image.getWidth();
		int srcHeight = image.getHeight();
		int[] src = new int[srcWidth * srcHeight];
		image.getRGB(src, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		int[] dest = new int[width * height];
		for (int y = 0; y < height; y++) {
			// Nearest neighbour: destination row y reads source row y * srcHeight / height, so
			// scaling 10 rows up to 20 makes y = 5 read source row 2; y < height keeps the index
			// below srcHeight.
			int srcRow = (y * srcHeight / height) * srcWidth;
			for (int x = 0; x < width; x++) {
				dest[y * width + x] = src[srcRow + x * srcWidth / width];
			}
		}
		// The last argument keeps the alpha that getRGB read.
		return Image.createRGBImage(dest, width, height, true);
	}

	public static int getPercentage(int value, int percent) {
		// Integer division truncates: 50 percent of 7 gives 3.
		return value * percent / 100;
	}

	/**
	 * Word-wraps the text into rows no wider than width; a word wider than width is cut.
	 */
	public static String[] getTextRows(String text, Font font, int width) {
		Vector rows = new Vector();
		String row = "";
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			// Skips the space; after the last word end is the length, so start passes it and the
			// loop ends.
			start = end + 1;
			String line = row.length() == 0 ? word : row + " " + word;
			if (font.stringWidth(line) <= width) {
				row = line;
				continue;
			}
			// Flushes the row only when it has text, so a first word that is too wide yields no
			// empty row.
			if (row.length() > 0) {
				rows.addElement(row);
			}
			// Each pass keeps the longest prefix that fits: "abcdefghijklmnopqrstuvwxyz" at the
			// width of ten monospace letters emits "abcdefghij", then "klmnopqrst", and leaves
			// "uvwxyz".
			while (word.length() > 1 && font.stringWidth(word) > width) {
				int cut = word.length() - 1;
				while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width) {
					cut--;
				}
				rows.addElement(word.substring(0, cut));
				word = word.substring(cut);
			}
			// The leftover piece starts the next row, so the following words can join it.
			row = word;
		}
		if (row.length() > 0) {
			rows.addElement(row);
		}
		String[] result = new String[rows.size()];
		rows.copyInto(result);
		return result;
	}
}
