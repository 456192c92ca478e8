/*
 * Drives the main menu on the keypad device by key presses and reads the selector's colour at each
 * item's place; each test starts from a new menu with item 2 selected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The main menu on the keypad phone, which has no touch and shows the selector. */
public class MenuKeysTest {

	static final int MENU = 0x202040, ABOUT = 0x406040, HELP_KEYS = 0x604060, SELECTOR = 0xffff00;
	/**
	 * Top-left corners of items 1 to 8; item 1 is sampled 2 pixels in, at 102, 7.
	 */
	static final int[][] PLACES = {{100, 5}, {30, 65}, {0, 150}, {17, 150}, {37, 150}, {55, 150}, {76, 150}, {95, 150}};

	@BeforeClass
	public static void startGame() {
		start(KEYPAD);
	}

	@Before
	public void newMenu() {
		canvas.showMenu();
	}

	private static void assertSelectorAt(int item) {
		for (int i = 1; i <= 8; i++) assertEquals("item " + i, i == item, pixel(PLACES[i - 1][0] + 2, PLACES[i - 1][1] + 2) == SELECTOR);
	}

	@Test
	public void arrowKeysMoveTheSelectorAndWrapOverTheEightItems() {
		assertSelectorAt(2);
		press(Canvas.DOWN);
		assertSelectorAt(3);
		press(Canvas.RIGHT);
		assertSelectorAt(4);
		press(Canvas.UP);
		// Up, left and up from item 4 end on item 1; then left wraps to 8 and down back to 1.
		press(Canvas.LEFT);
		press(Canvas.UP);
		assertSelectorAt(1);
		press(Canvas.LEFT);
		assertSelectorAt(8);
		press(Canvas.DOWN);
		assertSelectorAt(1);
	}

	@Test
	public void fireAndTheLeftSoftKeyRunTheSelectedItem() {
		MainMenu menu = (MainMenu)canvas.screen;
		press(Canvas.UP);
		press(Canvas.FIRE);
		assertSame("no race to resume yet", menu, canvas.screen);
		
		press(Canvas.UP);
		press(Canvas.UP);
		press(Canvas.UP);
		// The left soft key, code -6, runs the selected item as fire does; waitFor polls until
		// Emulator's listener has caught the URL.
		canvas.keyPressed(-6);
		waitFor(() -> urls.contains("http://games-studio.example/fb/facebook.php"));
		
		press(Canvas.UP);
		press(Canvas.FIRE);
		assertEquals(0, MenuController.volume);
		press(Canvas.FIRE);
		assertEquals(100, MenuController.volume);
		
		for (int i = 0; i < 3; i++) press(Canvas.UP);
		press(Canvas.FIRE);
		assertTrue(canvas.screen instanceof RaceGame);
	}

	@Test
	public void aboutAndHelpCloseByFireOrBack() {
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		assertEquals(ABOUT, pixel(120, 100));
		press(Canvas.FIRE);
		assertEquals("fire closed about without opening it again", MENU, pixel(120, 100));
		
		press(Canvas.DOWN);
		canvas.keyPressed(-6);
		assertEquals(HELP_KEYS, pixel(120, 100));
		// Code -7, the right soft key, reaches onBack and closes help with the selector still on
		// item 4.
		canvas.keyPressed(-7);
		assertEquals(MENU, pixel(120, 100));
		assertSelectorAt(4);
	}
}
