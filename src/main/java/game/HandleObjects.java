package game;

import MelnoVio.MainCanvas;

import java.io.IOException;

/**
 * Makes the objects that come down between the walls.
 */
public class HandleObjects {

	/**
	 * Returns a new object of a kind picked at random, entering at the top on the left or the
	 * right wall; a higher speed level makes it faster.
	 */
	public Object getEObject(int speedLevel) {
		NinjaGameCanvas canvas = NinjaGameCanvas.ninjaGameCanvas;
		int speed = 4 + 3 * speedLevel;
		boolean onLeft = MainCanvas.randam(0, 2) == 0;
		int xCord = onLeft ? canvas.leftBondryXCord : canvas.rightBondryXCord;
		int yCord = -40;
		try {
			switch (MainCanvas.randam(0, 6)) {
			case 0:
				return new BlueBirdEnemy(xCord, yCord, speed);
			case 1:
				return new HorizontalLine(yCord, speed);
			case 2:
				return new ObjectThrowSPR(xCord, yCord, speed, onLeft);
			case 3:
				return new PlayerFx(xCord, yCord, speed);
			case 4:
				return new Vjumb(xCord, yCord, speed);
			default:
				return new BoxOnTheRoad(xCord, yCord, speed);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
