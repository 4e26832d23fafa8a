package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A blast: plays the frames of its image, square frames side by side, once at its place, moving
 * down with the screen.
 */
public class BlastEffect {

	public boolean active = false;

	public int x;

	public int y;

	private Sprite sprite;

	public BlastEffect(int x, int y, NinjaGameCanvas canvas, String imageFile) {
		this.x = x;
		this.y = y;
		try {
			Image image = Image.createImage(imageFile);
			sprite = new Sprite(image, image.getHeight(), image.getHeight());
			active = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void update(Graphics g) {
		sprite.setPosition(x, y);
		sprite.paint(g);
		y += NinjaGameCanvas.normalSpeed;
		if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
			active = false;
		} else {
			sprite.nextFrame();
		}
	}
}
