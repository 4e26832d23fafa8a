/*
 * Tests the game canvas in the emulator. Setup opens the game from the menu and stops its timer,
 * so each frames(n) call paints exactly n frames through repaint and settle. Objects are put
 * straight into the canvas's slot arrays by reflection, usually at the ninja's place with speed 0,
 * so they stay there. The tests cover scrolling and object generation, jumps and blasts, the two
 * power-ups, crashes and the game-over keys, the speed level, pausing and saving a score.
 */
package game;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import MelnoVio.ApplicationMidlet;
import MelnoVio.MainCanvas;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest {

	private NinjaGameCanvas game;

	private Player player;

	/**
	 * Opens the game from the menu; from then on the test paints its frames itself.
	 */
	@Before
	public void startGame() throws Exception {
		menu();
		key(FIRE);
		game = (NinjaGameCanvas) current();
		// Without this, the timer would paint frames between the test's own steps.
		game.endTimer();
		player = game.player;
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			// repaint queues a paint; settle waits until it has run, so this is one frame.
			game.repaint();
			settle();
		}
	}

	private int gameInt(String name) throws Exception {
		return getInt(game, name);
	}

	/** Starts the run and lets the ninja climb to its running height. */
	private void run() {
		key(FIRE);
		// 25 frames let the ninja climb, at 5 pixels a frame, up to its running height.
		frames(25);
	}

	/**
	 * Only slot 0 of the named array is replaced.
	 */
	private void put(String slots, Object object) throws Exception {
		((Object[]) get(game, slots))[0] = object;
	}

	/** A bird on the ninja, then the frames until the game-over panel shows. */
	private void crash() throws Exception {
		run();
		// Speed 0 keeps the bird on the ninja, so the next frames collide.
		put("blueBirds", new BlueBirdEnemy(player.getXcord(), player.getYcord(), 0));
		frames(2);
		game.endTimer();
		frames(31);
	}

	@Test
	public void theWallsScrollAndObjectsComeDownOnceTheRunStarts() throws Exception {
		int bgY = gameInt("bgY");
		int score = gameInt("score");
		for (int i = 0; i < 40; i++) {
			// Running the task by hand is one timer tick: generate, then paint. Before Fire starts
			// the run the walls scroll and the score rises, but nothing comes down.
			new GameTimerTask(game).run();
			settle();
		}
		assertTrue(gameInt("score") > score);
		assertTrue(gameInt("bgY") != bgY);
		assertFalse(anyObject());
		key(FIRE);
		boolean came = false;
		for (int i = 0; i < 40 && !came; i++) {
			new GameTimerTask(game).run();
			settle();
			came = anyObject();
		}
		assertTrue(came);
	}

	private boolean anyObject() throws Exception {
		String[] slots = { "blueBirds", "lines", "throwers", "playerFxs", "vjumbs", "boxes" };
		for (int i = 0; i < slots.length; i++) {
			Object[] objects = (Object[]) get(game, slots[i]);
			for (int j = 0; j < objects.length; j++) {
				if (objects[j] != null) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void aJumpCrossesToTheOtherWallAndBlastsTheBirdOnItsWay() throws Exception {
		run();
		// A run starts on the left wall.
		assertEquals(game.leftBondryXCord, player.getXcord());
		// The bird sits 50 pixels right of the ninja, in the path of the jump.
		put("blueBirds", new BlueBirdEnemy(game.leftBondryXCord + 50, player.getYcord(), 0));
		key(FIRE);
		assertTrue(player.getAnimationSprite().isVisible());
		int gained = 0;
		// Runs until the bird's slot empties, for at most 6 frames; gained is the score rise of
		// the last frame, the one with the blast.
		for (int i = 0; i < 6 && get(game, "blueBirds") != null
				&& ((Object[]) get(game, "blueBirds"))[0] != null; i++) {
			int score = gameInt("score");
			frames(1);
			gained = gameInt("score") - score;
		}
		assertNull(((Object[]) get(game, "blueBirds"))[0]);
		assertEquals(110, gained);
		frames(4);
		// Four more frames end the jump on the right wall, with the normal sprite back.
		assertEquals(game.rightBondryXCord, player.getXcord());
		assertFalse(player.getAnimationSprite().isVisible());
		assertEquals(0, gameInt("gameState"));
	}

	@Test
	public void theShieldAndTheDashBlastWhatTouchesTheNinjaAndWearOff() throws Exception {
		run();
		put("playerFxs", new PlayerFx(player.getXcord(), player.getYcord(), 0));
		frames(1);
		assertEquals(1, player.getCurrentLook());
		assertNotNull(player.getCircleSprite());
		put("blueBirds", new BlueBirdEnemy(player.getXcord(), player.getYcord(), 0));
		frames(1);
		assertNull(((Object[]) get(game, "blueBirds"))[0]);
		assertEquals(0, gameInt("gameState"));
		// 80 frames match the power's length, after which the shield wears off.
		frames(80);
		assertEquals(0, player.getCurrentLook());
		assertNull(player.getCircleSprite());

		put("vjumbs", new Vjumb(player.getXcord(), player.getYcord(), 0));
		frames(1);
		assertEquals(2, player.getCurrentLook());
		// The dash switches the scroll to fastSpeed.
		assertEquals(NinjaGameCanvas.fastSpeed, gameInt("scrollSpeed"));
		BoxOnTheRoad box = new BoxOnTheRoad(player.getXcord(), player.getYcord(), 0);
		put("boxes", box);
		frames(1);
		// A box blasted during the dash is hidden, not removed from its slot.
		assertFalse(box.getSprite().isVisible());
		assertEquals(0, gameInt("gameState"));
		frames(80);
		assertEquals(0, player.getCurrentLook());
		assertEquals(NinjaGameCanvas.normalSpeed, gameInt("scrollSpeed"));
	}

	@Test
	public void touchingABirdInTheNormalLookEndsTheRun() throws Exception {
		crash();
		assertEquals(3, player.getCurrentLook());
		assertEquals(2, gameInt("gameState"));
		assertEquals(30, gameInt("overTicks"));
	}

	@Test
	public void fireDoesNothingAfterACrash() throws Exception {
		crash();
		player.handleKey(FIRE);
		// Fire after a crash starts no jump and keeps the crashed look.
		assertFalse(player.getAnimationSprite().isVisible());
		assertEquals(3, player.getCurrentLook());
	}

	private static final String[] SLOTS = { "blueBirds", "lines", "throwers", "playerFxs",
			"vjumbs", "boxes" };

	/**
	 * The kind index follows SLOTS and the cases of getEObject.
	 */
	private static Object make(int kind) throws Exception {
		switch (kind) {
		case 0:
			return new BlueBirdEnemy(0, 0, 0);
		case 1:
			return new HorizontalLine(0, 0);
		case 2:
			return new ObjectThrowSPR(0, 0, 0, true);
		case 3:
			return new PlayerFx(0, 0, 0);
		case 4:
			return new Vjumb(0, 0, 0);
		default:
			return new BoxOnTheRoad(0, 0, 0);
		}
	}

	/** How many slots hold something other than what the test put there. */
	private int newObjects(Object[][] put) throws Exception {
		int count = 0;
		for (int kind = 0; kind < SLOTS.length; kind++) {
			Object[] slots = (Object[]) get(game, SLOTS[kind]);
			for (int i = 0; i < slots.length; i++) {
				count += slots[i] != put[kind][i] ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void aNewObjectTakesAFreeSlotOfItsKindOrIsDropped() throws Exception {
		key(FIRE);
		Object[][] put = new Object[SLOTS.length][];
		for (int kind = 0; kind < SLOTS.length; kind++) {
			put[kind] = (Object[]) get(game, SLOTS[kind]);
			for (int i = 0; i < put[kind].length; i++) {
				// Fills every slot of every kind; the clone keeps a snapshot, since the live
				// arrays change.
				put[kind][i] = make(kind);
			}
			put[kind] = (Object[]) put[kind].clone();
		}
		set(game, "frameCount", new Integer(19));
		game.genrateObjects();
		// With every slot full, nothing is added.
		assertEquals(0, newObjects(put));
		for (int kind = 0; kind < SLOTS.length; kind++) {
			((Object[]) get(game, SLOTS[kind]))[2] = null;
			put[kind][2] = null;
		}
		// Slot 2 of every kind is now free, yet this call adds nothing.
		game.genrateObjects();
		assertEquals(0, newObjects(put));
		set(game, "frameCount", new Integer(39));
		game.genrateObjects();
		// At this frameCount exactly one object appears, in a free slot, and every slot 3 keeps
		// what the test put there.
		assertEquals(1, newObjects(put));
		for (int kind = 0; kind < SLOTS.length; kind++) {
			assertSame(put[kind][3], ((Object[]) get(game, SLOTS[kind]))[3]);
		}
	}

	@Test
	public void theSpeedLevelRisesEvery2000PointsUpTo6() throws Exception {
		set(game, "score", new Integer(1990));
		frames(1);
		// One frame from 1990 points sets the level to 3; from 3990 the level stays at its cap of
		// 6.
		assertEquals(3, gameInt("speedLevel"));
		set(game, "speedLevel", new Integer(6));
		set(game, "score", new Integer(3990));
		frames(1);
		assertEquals(6, gameInt("speedLevel"));
		// Speed is 4 + 3 * speedLevel, so a level 6 object moves 22 pixels a frame and a level 2
		// one 10.
		assertTrue(movedBy(new HandleObjects().getEObject(6)) > movedBy(new HandleObjects()
				.getEObject(2)));
	}

	/** How far an object comes down in one frame. */
	private static int movedBy(Object object) throws Exception {
		// Reflection, because the kinds share no type that has both getYcord and paint.
		Method getYcord = object.getClass().getMethod("getYcord", new Class[0]);
		int y = ((Integer) getYcord.invoke(object, new Object[0])).intValue();
		object.getClass().getMethod("paint", new Class[] { Graphics.class }).invoke(object,
				new Object[] { Image.createImage(10, 10).getGraphics() });
		return ((Integer) getYcord.invoke(object, new Object[0])).intValue() - y;
	}

	@Test
	public void theLeftSoftKeyPausesAndResumes() throws Exception {
		run();
		// During a run the left soft key brings up the menu; Fire there shows the same game,
		// paused with no timer, and the left soft key resumes it.
		key(LEFT_SOFT);
		assertTrue(current() instanceof MainCanvas);
		key(FIRE);
		assertSame(game, current());
		assertTrue(((Boolean) get(game, "paused")).booleanValue());
		assertNull(get(game, "timer"));
		key(LEFT_SOFT);
		assertFalse(((Boolean) get(game, "paused")).booleanValue());
		assertNotNull(get(game, "timer"));
		key(RIGHT_SOFT);
		assertTrue(current() instanceof MainCanvas);
	}

	@Test
	public void theGameOverKeysPlayAgainLeaveAndOpenTheNameForm() throws Exception {
		crash();
		// Playing again clears the game-over state and the crashed look.
		key(LEFT_SOFT);
		assertEquals(0, gameInt("gameState"));
		assertEquals(0, player.getCurrentLook());
		crash();
		key(RIGHT_SOFT);
		assertTrue(current() instanceof MainCanvas);
		key(FIRE);
		// Back from the menu the timer runs again, so it is stopped before the next crash.
		frames(2);
		assertSame(game, current());
		assertEquals(0, gameInt("gameState"));
		game.endTimer();
		crash();
		key(FIRE);
		// At game over, Fire opens the name form.
		assertTrue(current() instanceof Form);
	}

	private void submit(String name, String command) throws Exception {
		crash();
		key(FIRE);
		Form form = (Form) current();
		((TextField) form.get(0)).setString(name);
		// Acts as if the command had been chosen on the form.
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(
				(Command) get(game, command), form);
		settle();
	}

	@Test
	public void okSavesTheScoreUnderTheNameAndCancelReturns() throws Exception {
		MainCanvas menu = ApplicationMidlet.midlet.mainCanvas;
		submit("Ann", "okCommand");
		assertSame(game, current());
		// OK saves the pending score at the top of the table under the typed name.
		assertEquals(gameInt("pendingScore"), menu.iScore[0]);
		assertEquals("Ann", menu.iFN[0]);
		game.endTimer();
		submit("Bob", "cancelCommand");
		assertSame(game, current());
		// Cancel saves nothing, so the second place stays empty.
		assertEquals(0, menu.iScore[1]);
	}

	@Test
	public void anEmptyNameIsSavedAsStars() throws Exception {
		MainCanvas menu = ApplicationMidlet.midlet.mainCanvas;
		menu.iFN[0] = "";
		submit("", "okCommand");
		assertEquals(gameInt("pendingScore"), menu.iScore[0]);
		// An empty name is stored as "***".
		assertEquals("***", menu.iFN[0]);
	}
}
