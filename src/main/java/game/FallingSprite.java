package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * What the objects with a sprite share: each time it paints, it moves down by its speed.
 */
public class FallingSprite {

	protected Sprite sprite;

	private int yCord;

	protected int speed;

	public FallingSprite(Image image, int xCord, int yCord, int speed) {
		sprite = new Sprite(image);
		sprite.setPosition(xCord, yCord);
		this.yCord = yCord;
		this.speed = speed;
	}

	public void paint(Graphics g) {
		yCord += speed;
		if (sprite != null) {
			sprite.setPosition(sprite.getX(), yCord);
			sprite.paint(g);
		}
	}

	public int getYcord() {
		return yCord;
	}

	public Sprite getSprite() {
		return sprite;
	}
}
