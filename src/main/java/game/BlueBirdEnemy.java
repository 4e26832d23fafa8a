package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A bird flying down a wall, flapping through its frames.
 */
public class BlueBirdEnemy extends FallingSprite {

	/**
	 * The frames, each an image of its own: the host's pixel-level collision test fails on any
	 * frame of a Sprite but the first.
	 */
	private Image[] frames;

	private int frame = 0;

	public BlueBirdEnemy(int xCord, int yCord, int speed) throws IOException {
		this(cutFrames(Image.createImage("/blueBird.png")), xCord, yCord, speed);
	}

	private BlueBirdEnemy(Image[] frames, int xCord, int yCord, int speed) {
		super(frames[0], xCord, yCord, speed);
		this.frames = frames;
	}

	private static Image[] cutFrames(Image image) {
		Image[] frames = new Image[image.getWidth() / NinjaGameCanvas.blueBirdWidth];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = Image.createImage(image, i * NinjaGameCanvas.blueBirdWidth, 0,
					NinjaGameCanvas.blueBirdWidth, NinjaGameCanvas.blueBirdHeight,
					Sprite.TRANS_NONE);
		}
		return frames;
	}

	public void paint(Graphics g) {
		frame = (frame + 1) % frames.length;
		sprite.setImage(frames[frame], NinjaGameCanvas.blueBirdWidth,
				NinjaGameCanvas.blueBirdHeight);
		super.paint(g);
	}
}
