package MelnoVio;

import game.NinjaGameCanvas;
import game.Player;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Runs the real MIDlet in MicroEmulator, in-process and with no window, and hands it keys and
 * touches as the phone does.
 */
public class Phone {

	public static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/**
	 * What the MIDlet last asked the phone to open.
	 */
	public static volatile String request;

	private static boolean listening;

	/**
	 * Starts the program afresh, as its users start it, on its splash screen.
	 */
	public static void start() throws Exception {
		if (NinjaGameCanvas.ninjaGameCanvas != null) {
			NinjaGameCanvas.ninjaGameCanvas.endTimer();
		}
		MainCanvas.isTouchEnable = false;
		Player.isPlayerAutoRun = false;
		if (!listening) {
			listening = true;
			Message.addListener(new MessageListener() {
				public void showMessage(int level, String title, String text, Throwable e) {
					request = text;
				}
			});
		}
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"MelnoVio.ApplicationMidlet" });
		for (int i = 0; i < 100 && !(current() instanceof LoadingCanvas); i++) {
			Thread.sleep(50);
		}
	}

	/**
	 * Starts the program afresh and presses a key once the splash shows its prompt.
	 */
	public static MainCanvas menu() throws Exception {
		start();
		for (int i = 0; i < 100 && getInt(current(), "paintCount") <= 5; i++) {
			Thread.sleep(100);
		}
		key(FIRE);
		return (MainCanvas) current();
	}

	public static Displayable current() {
		return ApplicationMidlet.display.getCurrent();
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static void key(int code) {
		display().keyPressed(code);
		settle();
	}

	public static void touch(int x, int y) {
		display().pointerPressed(x, y);
		settle();
	}

	/**
	 * Waits until the events handed in so far are handled and what is on the screen has painted.
	 */
	public static void settle() {
		// A second pass takes in what the first one's events queued, such as a new screen.
		for (int pass = 0; pass < 2; pass++) {
			handled();
		}
		Displayable shown = current();
		if (shown instanceof Canvas && MIDletBridge.getCurrentMIDlet() == ApplicationMidlet.midlet) {
			((Canvas) shown).serviceRepaints();
		}
	}

	private static void handled() {
		final Object done = new Object();
		synchronized (done) {
			ApplicationMidlet.display.callSerially(new Runnable() {
				public void run() {
					synchronized (done) {
						done.notify();
					}
				}
			});
			try {
				done.wait(5000);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static Object get(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	public static int getInt(Object object, String name) throws Exception {
		return ((Integer) get(object, name)).intValue();
	}

	public static void set(Object object, String name, Object value) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(object, value);
	}
}
