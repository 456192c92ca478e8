/*
 * Runs races on the touch device with the MIDlet paused, so each frame() call is exactly one
 * RaceGame.paint. Vehicles are placed by hand relative to the player's z, script fixes the random
 * numbers and patch reads a vehicle's lights from its texture.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.*;

import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import com.renderedideas.game.GameMIDlet;
import com.renderedideas.game.Utils;

/** The race, started from the menu; the test paints its frames itself while the MIDlet is paused. */
public class RaceTest {

	static final int TEXTURE = 0x808080, LIGHTS = 0xffcc00, LIGHTS_OFF = 0x400000;

	RaceGame race;

	@BeforeClass
	public static void startGame() throws Exception {
		start(TOUCH);
		MIDletBridge.getMIDletAccess(GameMIDlet.instance).pauseApp();
		// hideNotify clears the loop field; the wait lets the loop's last 40 ms sleep end so it
		// stops repainting.
		Thread.sleep(200);
	}

	@Before
	public void startRace() {
		Utils.random = new Random();
		canvas.showMenu();
		tap(120, 180);
		race = (RaceGame)canvas.screen;
	}

	static void frame() {
		canvas.paint(Image.createImage(176, 220).getGraphics());
	}

	/** A vehicle in the lane, at z the player's position plus ahead. */
	static Vehicle vehicle(TextureSet set, int lane, float ahead, int laneChangeChance) {
		Vehicle vehicle = new Vehicle(set, 0, -0.1f, 0, lane, laneChangeChance);
		// Lanes 1, 2 and 3 sit at x -1.56, 0 and 1.56; a negative ahead puts the vehicle in front
		// of the player, as traffic comes from smaller z.
		MathUtil.translate(vehicle.transform, (lane - 2) * 1.56f, 0.0f, RaceGame.player.getPosition() + ahead);
		RaceGame.carManager.addVehicle(vehicle);
		return vehicle;
	}

	/** Random numbers that come in the given order. */
	static void script(int... numbers) {
		Utils.random = new Random() {
			int next;

			public int nextInt(int n) {
				// The bound n is ignored; asking for more numbers than given throws
				// ArrayIndexOutOfBoundsException.
				return numbers[next++];
			}
		};
	}

	/**
	 * A vehicle in lane 1, 10 ahead of the player and within its reaction distance of 12, whose
	 * next roll passes, draws lane 1 + draw and rolls no further change.
	 */
	static Vehicle changer(TextureSet set, int draw) {
		script(0, 0);
		Vehicle vehicle = vehicle(set, 1, -10.0f, 100);
		vehicle.lastRollTime = 0;
		script(0, draw, 99);
		return vehicle;
	}

	/** The colour of the vehicle's texture at its light patch. */
	static int patch(Vehicle vehicle) throws Exception {
		Field pixels = Image2D.class.getDeclaredField("pixels");
		pixels.setAccessible(true);
		byte[] rgb = (byte[])pixels.get(vehicle.mesh.getAppearance(0).getTexture(0).getImage());
		// Rows are read as 32 pixels of 3 bytes, as Bitmap.getPixels packs them; a patch at 4, 2
		// starts at byte (2 * 32 + 4) * 3 = 204.
		int i = (vehicle.getLightsY() * 32 + vehicle.getLightsX()) * 3;
		return (rgb[i] & 0xff) << 16 | (rgb[i + 1] & 0xff) << 8 | rgb[i + 2] & 0xff;
	}

	@Test
	public void startingARaceLoadsTheModelsAndBringsTrafficTowardThePlayer() {
		assertEquals(0, RaceGame.score);
		assertEquals(0.5f * 2.3f, CarManager.truckTexture.sizes[0], 0.0001f);
		assertEquals(2.0f * 2.3f, CarManager.truckTexture.sizes[2], 0.0001f);
		assertEquals(5.0f, CarManager.tunnelTexture.sizes[0], 0.0001f);
		assertEquals(3.0f, CarManager.tunnelTexture.sizes[1], 0.0001f);
		assertEquals(20.0f, CarManager.tunnelTexture.sizes[2], 0.0001f);
		
		frame();
		Vehicle vehicle = (Vehicle)RaceGame.carManager.vehicles.elementAt(0);
		float z = MathUtil.getZ(vehicle.transform);
		// The vehicle the first frame added started 40 to 59 in front of the player.
		assertTrue(z < RaceGame.player.getPosition() - 30);
		for (int i = 0; i < 5; i++) frame();
		assertEquals(4, RaceGame.carManager.vehicles.size());
		assertTrue(MathUtil.getZ(vehicle.transform) > z);
	}

	@Test
	public void passesAwardRoundedPointsAndARunOfThemPlaysTheComboSound() {
		// Clears playing so the last check sees only this race's sound; six cars keep paint from
		// adding any.
		Sound.COMBO.pause();
		for (int k = 0; k < 6; k++) vehicle(CarManager.car1Texture, 1, -0.05f - 0.1f * k, 0);
		
		frame();
		int popups = RaceState.hud.popups.size();
		frame();
		assertEquals("7.4 rounded down to a multiple of 5", 5, RaceGame.score);
		assertEquals(popups + 1, RaceState.hud.popups.size());
		for (int pass = 2; pass <= 5; pass++) frame();
		// From a count of 0, the first pass only sets the pass time; passes 2 to 5, each within 2
		// s of the one before, raise it to 4.
		assertEquals(4, RaceState.settings.comboCount);
		assertFalse(Sound.COMBO.playing);
		frame();
		assertEquals(30, RaceGame.score);
		assertTrue(Sound.COMBO.playing);
	}

	@Test
	public void aLaneChangeBlinksThenSlidesAndLands() throws Exception {
		// With the changer these make four vehicles, so paint never calls addVehicle and takes no
		// unscripted number.
		for (int i = 0; i < 3; i++) vehicle(CarManager.car1Texture, 3, -60.0f, 0);
		// Lane 3 is drawn and pulled to lane 2
		Vehicle car = changer(CarManager.car1Texture, 2);
		frame();
		assertEquals(501, car.state);
		assertEquals(2, car.targetLane);
		
		frame();
		assertEquals(LIGHTS, patch(car));
		// The lights blink: 250 ms on, the patch is dark and the vehicle has not yet moved
		// sideways.
		Thread.sleep(250);
		frame();
		assertEquals(LIGHTS_OFF, patch(car));
		assertEquals(0.0f, car.slideDistance, 0.0f);
		
		Thread.sleep(800);
		int frames = 0;
		while (car.state == 501) {
			frame();
			frames++;
		}
		assertEquals(26, frames);
		assertEquals(2, car.currentLane);
		assertEquals(LIGHTS_OFF, patch(car));
	}

	@Test
	public void aLaneChangeIsRefusedWhereAVehicleOverlapsTheTargetLane() {
		// These fill the lane the truck draws and, with it, keep the count at four.
		for (int i = 0; i < 3; i++) vehicle(CarManager.car1Texture, 2, -10.0f, 0);
		// The shorter cars lie wholly within the truck's span
		Vehicle truck = changer(CarManager.truckTexture, 1);
		frame();
		assertEquals(502, truck.state);
	}

	@Test
	public void aDroppedVehicleDoesNotSkipTheNextOne() {
		Vehicle passed = vehicle(CarManager.car1Texture, 1, 1.05f, 0);
		Vehicle next = vehicle(CarManager.car1Texture, 1, -20.0f, 0);
		frame();
		assertFalse(RaceGame.carManager.vehicles.contains(passed));
		// The next vehicle still moves this frame, from 20 to 19.9 in front of the player.
		assertEquals(RaceGame.player.getPosition() - 19.9f, MathUtil.getZ(next.transform), 0.0001f);
	}

	@Test
	public void aNewRaceStartsWithNoOldVehiclesAndTheirLightsOff() throws Exception {
		Vehicle car = vehicle(CarManager.car1Texture, 1, -10.0f, 0);
		car.state = 501;
		car.targetLane = 2;
		car.stateStartTime = System.currentTimeMillis();
		frame();
		assertEquals(LIGHTS, patch(car));
		
		canvas.keyPressed(-7);
		tap(120, 180);
		assertTrue(RaceGame.carManager.vehicles.isEmpty());
		// The old car's texture is dark again although it left play mid-change.
		assertEquals(LIGHTS_OFF, patch(car));
	}

	@Test
	public void backShowsTheMenuAndResumeReturnsToTheSameRace() {
		vehicle(CarManager.car1Texture, 1, 0.5f, 0);
		frame();
		assertEquals(5, RaceGame.score);
		
		canvas.keyPressed(-7);
		assertTrue(canvas.screen instanceof MainMenu);
		tap(225, 20);
		// score is reset only when a RaceGame is built, so resuming keeps the 5.
		assertSame(race, canvas.screen);
		assertEquals(5, RaceGame.score);
	}
}
