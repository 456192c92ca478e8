/*
 * Drives the main menu on the touch device by taps in the 240 by 400 layout that Emulator scales
 * down. The bottom row runs about, help, music, page link, feedback and exit from left to right;
 * 225, 20 resumes and 120, 180 starts a race.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

import com.renderedideas.game.GameMIDlet;
import com.renderedideas.game.Storage;

/** The main menu on MicroEmulator's default phone, which has touch. */
public class MenuTouchTest {

	static final int MENU = 0x202040, ABOUT = 0x406040, HELP = 0x604040, MUTED = 0xff0000;

	@BeforeClass
	public static void startGame() {
		start(TOUCH);
	}

	@Before
	public void newMenu() {
		canvas.showMenu();
	}

	@Test
	public void eachTapRegionRunsItsAction() throws Exception {
		MainMenu menu = (MainMenu)canvas.screen;
		tap(225, 20);
		// resumeGame returns at once while no race exists, so the menu stays.
		assertSame("no race to resume yet", menu, canvas.screen);
		
		tap(15, 380);
		assertEquals(ABOUT, pixel(120, 100));
		// The about button's place also closes an open overlay.
		tap(15, 380);
		tap(60, 380);
		assertEquals(HELP, pixel(120, 100));
		tap(15, 380);
		tap(90, 380);
		assertEquals(0, MenuController.volume);
		tap(90, 380);
		assertEquals(100, MenuController.volume);
		
		tap(135, 380);
		waitFor(() -> urls.contains("http://games-studio.example/fb/facebook.php"));
		tap(180, 380);
		waitFor(() -> current() instanceof Form);
		command("Back");
		waitFor(() -> current() == canvas);
		
		tap(120, 180);
		assertTrue(canvas.screen instanceof RaceGame);
		RaceGame race = (RaceGame)canvas.screen;
		// showMenu makes a new menu but keeps the race field, so the resume tap returns this same
		// race.
		canvas.showMenu();
		tap(225, 20);
		assertSame(race, canvas.screen);
	}

	@Test
	public void overlaysCloseFirstByTheBackButtonOrTheBackKey() {
		tap(120, 180);
		RaceGame race = (RaceGame)canvas.screen;
		canvas.keyPressed(-7);
		
		tap(15, 380);
		tap(15, 380);
		assertEquals("the back button closes about rather than opening it again", MENU, pixel(120, 100));
		tap(60, 380);
		canvas.keyPressed(-7);
		assertEquals(MENU, pixel(120, 100));
		assertTrue("back closed help without resuming the race", canvas.screen instanceof MainMenu);
		// With no overlay open, back on the menu resumes the race.
		canvas.keyPressed(-7);
		assertSame(race, canvas.screen);
	}

	@Test
	public void theMusicTapMutesAndAStartAgainStaysMuted() throws Exception {
		assertTrue(menuMusic().playing);
		tap(90, 380);
		assertFalse(menuMusic().playing);
		assertEquals(MUTED, pixel(50, 150));
		
		tap(225, 380);
		// Exit saved the volume of 0; the restart's new MenuController reads it back, so the menu
		// starts muted.
		restart();
		assertEquals(0, MenuController.volume);
		assertEquals(MUTED, pixel(50, 150));
		assertFalse(menuMusic().playing);
		
		tap(90, 380);
		assertEquals(100, MenuController.volume);
		assertTrue(menuMusic().playing);
		assertEquals(MENU, pixel(50, 150));
	}

	@Test
	public void feedbackSendsAFilledFormOnly() throws Exception {
		tap(180, 380);
		waitFor(() -> current() instanceof Form);
		TextField field = (TextField)((Form)current()).get(0);
		// commandAction returns before openUrl on an empty field, leaving the form shown.
		command("Send");
		assertTrue("an empty form stays", current() instanceof Form);
		
		field.setString("Great game!");
		command("Send");
		// urlEncode writes the space as %20 and the exclamation mark as %21.
		waitFor(() -> urls.contains("http://games-studio.example/fb/feedback.php?text=Great%20game%21"));
		waitFor(() -> current() == canvas);
		// urls is shared across tests, but neither the empty send nor the other test's Back adds a
		// feedback URL.
		assertEquals(1, urls.stream().filter(url -> ((String)url).contains("feedback")).count());
	}

	@Test
	public void exitSavesTheSettingsAndEndsTheMidletAndAStartShowsTheMenuAgain() throws Exception {
		tap(225, 380);
		assertEquals("100", Storage.load("volume"));
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
		
		restart();
		assertTrue(canvas.screen instanceof MainMenu);
		assertEquals(MENU, pixel(120, 100));
		assertTrue(menuMusic().playing);
	}

	@Test
	public void pausingTheMidletPausesTheMenuMusic() throws Exception {
		MIDletBridge.getMIDletAccess(GameMIDlet.instance).pauseApp();
		assertFalse(menuMusic().playing);
		// pauseApp and startApp reach the menu's music through MenuController.hideNotify and
		// showNotify.
		MIDletBridge.getMIDletAccess(GameMIDlet.instance).startApp();
		assertTrue(menuMusic().playing);
	}
}
