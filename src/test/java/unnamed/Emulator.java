package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import com.renderedideas.game.GameMIDlet;
import com.renderedideas.game.Music;

/** Starts the game in MicroEmulator's headless mode with the device the README's start commands name. */
final class Emulator {

	static final String TOUCH = "org/microemu/device/default/device.xml", KEYPAD = "org/microemu/device/default/keypad.xml";
	static final String URL_MESSAGE = "the following URL: ";

	/** The URLs the game handed to the phone's platformRequest. */
	static final Vector urls = new Vector();

	static MenuController canvas;

	static void start(String device) {
		Message.addListener((level, title, text, error) -> {
			if (text.contains(URL_MESSAGE)) urls.add(text.substring(text.indexOf(URL_MESSAGE) + URL_MESSAGE.length()));
		});
		Headless.main(new String[] {"--appclassloader", "system", "--device", device, GameMIDlet.class.getName()});
		waitForCanvas();
	}

	/** Starts the MIDlet again in the same emulator, as its launcher does. */
	static void restart() {
		((Common)MIDletBridge.getMicroEmulator()).initMIDlet(true);
		waitForCanvas();
	}

	private static void waitForCanvas() {
		waitFor(() -> current() instanceof MenuController);
		canvas = (MenuController)current();
	}

	static Displayable current() {
		return GameMIDlet.instance == null ? null : Display.getDisplay(GameMIDlet.instance).getCurrent();
	}

	static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(50);
			}
			catch (InterruptedException e) {
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Paints the canvas once and returns the colour at x, y. */
	static int pixel(int x, int y) {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	static Music menuMusic() throws Exception {
		Field music = MainMenu.class.getDeclaredField("menuMusic");
		music.setAccessible(true);
		return (Music)music.get(null);
	}

	/** Runs the command of that label on the current form, as its soft key does. */
	static void command(String label) throws Exception {
		Displayable form = current();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object command : (Vector)commands.invoke(form)) {
			if (((Command)command).getLabel().equals(label)) GameMIDlet.instance.commandAction((Command)command, form);
		}
	}

	static void press(int gameAction) {
		canvas.keyPressed(canvas.getKeyCode(gameAction));
	}

	/** Taps the point x, y of MainMenu's 240 by 400 layout. */
	static void tap(int x, int y) {
		canvas.pointerPressed(x * 128 / 240, y * 160 / 400);
	}
}
