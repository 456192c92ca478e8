/*
 * Loads the texture sets for every vehicle type, the road, tunnel, trees and shadows, and keeps
 * the list of live traffic vehicles. Each frame, updateVehicles moves every vehicle along z and
 * awards score once the player passes it. It also rolls random lane changes, blinks the lights
 * during a change and drops vehicles that have fallen behind. render then draws each vehicle with
 * its own transform. The textures sit in static fields so that Vehicle can compare its model
 * against them by reference.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.m3g.Graphics3D;

import com.renderedideas.game.Bitmap;
import com.renderedideas.game.Utils;

public final class CarManager {
	
	/**
	 * Holds Vehicle objects in insertion order. addVehicle appends to it, updateVehicles removes
	 * entries one at a time, and removeAllVehicles removes them all at once.
	 */
	Vector vehicles;
	
	/**
	 * These are reassigned each time a CarManager is built, and getLightsX and getLightsY
	 * compare against them by identity.
	 */
	public static TextureSet car1Texture;
	public static TextureSet car3Texture;
	public static TextureSet suv1Texture;
	public static TextureSet suv2Texture;
	public static TextureSet suv3Texture;
	public static TextureSet suv4Texture;
	public static TextureSet truckTexture;
	public static TextureSet bikeTexture;
	public static TextureSet treeTexture;
	public static TextureSet shadowTexture;
	public static TextureSet roadTexture;
	public static TextureSet tunnelTexture, tunnelSidesTexture;
	/**
	 * Pixel data for the 2 by 2 patch written into a vehicle's texture image to show its lights on
	 * or off.
	 */
	public static byte[] lightsImage, lightsOffImage;
	
	CarManager() {
		
		super();
		
		vehicles = new Vector();
		
		{
			String[] paths = new String[4];
			
			paths[0] = "/textures/car1/blue";
			paths[1] = "/textures/car1/red";
			paths[2] = "/textures/car1/white";
			paths[3] = "/textures/car1/yellow";
			
			car1Texture = new Car1Textures(paths);
		}
		{
			String[] paths = new String[2];
			
			paths[0] = "/textures/car3/red";
			paths[1] = "/textures/car3/yellow";
			
			car3Texture = new Car3Textures(paths);
		}
		{
			String[] paths = new String[1];
			
			paths[0] = "/textures/suv1/blue";
			
			suv1Texture = new Suv1Textures(paths);
		}
		{
			String[] paths = new String[1];
			
			paths[0] = "/textures/suv2/silver";
			
			suv2Texture = new Suv2Textures(paths);
		}		
		{
			String[] paths = new String[1];
			
			paths[0] = "/textures/suv3/gold";
			
			suv3Texture = new Suv3Textures(paths);
		}
		{
			String[] paths = new String[1];
			
			paths[0] = "/textures/suv4/green";
			
			suv4Texture = new Suv4Textures(paths);
		}
		{
			String[] paths = new String[1];
			
			paths[0] = "/textures/truck/white";
			
			truckTexture = new TruckTextures(paths);
			
			// The truck's size values grow by 2.3; sizes[2] is the length used in the z overlap
			// test, so a truck blocks a longer stretch of its lane.
			MathUtil.scale(2.3f, truckTexture.sizes);
		}
		{
			String[] paths = new String[1];
			
			paths[0] = "/textures/bike2_texture.png";
			
			bikeTexture = new BikeTextures(paths);
		}
		
		// With noRoad set, the road and tunnel fields are not assigned and keep whatever they held
		// before.
		if (!RaceState.settings.noRoad) {
		
			{
				String[] paths = new String[2];
					
				paths[0] = "/textures/road_texture.png";
				paths[1] = "/textures/road_texture2.png";
				
				roadTexture = new RoadTextures(paths);
			}
			{				
				String[] paths = new String[1];
					
				paths[0] = "/textures/tunnel.png";				
				
				tunnelTexture = new TunnelTextures(paths);
				// Scales the tunnel's size values per axis: ten times on the first, three on the
				// second and twice on the third.
				tunnelTexture.sizes[0] *= 10.0f;
				tunnelTexture.sizes[1] *= 3.0f;
				tunnelTexture.sizes[2] *= 2.0f;
			}
			{
				String[] paths = new String[1];
					
				paths[0] = "/textures/tunnel_sides.png";
				
				tunnelSidesTexture = new TunnelSidesTextures(paths);
			}
			
		}
		
		{
			String[] paths = new String[1];
			
			paths[0] = "/textures/tree.png";
			
			treeTexture = new TreeTextures(paths);
		}
		{
			String[] paths = new String[1];
			
			paths[0] = "/textures/shadow.png";
			
			shadowTexture = new ShadowTextures(paths);
		}
		
		lightsImage = Bitmap.getPixels(new Bitmap("/textures/lights.png"));
		lightsOffImage = Bitmap.getPixels(new Bitmap("/textures/lights_off.png"));
		
	}
	
	public final void addVehicle(Vehicle vehicle) {
		vehicles.addElement(vehicle);
	}
	
	public final void removeAllVehicles() {
		
		Vehicle currentVehicle;
		
		// Turn off vehicle lights and clear the list
		for (int i = 0; i < vehicles.size(); i++) {
			currentVehicle = (Vehicle)vehicles.elementAt(i);
			// Check if it changes lanes
			if (currentVehicle.laneChangeChance != -1) {
				currentVehicle.mesh.getAppearance(0).getTexture(0).getImage().set(currentVehicle.getLightsX(), currentVehicle.getLightsY(), 2, 2, lightsOffImage);
			}		
		}
		
		vehicles.removeAllElements();
		
	}
	
	/**
	 * Runs once per frame. A vehicle more than one unit past the player is marked for removal;
	 * otherwise it may award score, moves by its speed and runs its state logic. State 502 waits
	 * for a random roll to start a lane change, and 501 blinks the lights and slides sideways.
	 */
	public final void updateVehicles() {
		
		Vehicle currentCar; 		
		
		for (int i = 0; i < vehicles.size(); i++) {
			currentCar = (Vehicle)vehicles.elementAt(i);
			
			boolean kill = false;
			
			// With the player at 40, a car at z 41.5 gives 40.5, which exceeds 40, so the car is
			// removed this frame.
			if (MathUtil.getZ(currentCar.transform) - 1.0f > RaceGame.player.getPosition()) {
				kill = true;
								
				if (currentCar.state == 501) {
					currentCar.mesh.getAppearance(0).getTexture(0).getImage().set(currentCar.getLightsX(), currentCar.getLightsY(), 2, 2, lightsOffImage);
				}
				
			}
			else {
				
				// Award points once the player has passed this vehicle
				if (!currentCar.scoreAwarded && MathUtil.getZ(currentCar.transform) > RaceGame.player.getPosition() && currentCar.laneChangeChance != -1) {
					
					// Combo sound
					if (RaceState.settings.combo && RaceState.settings.comboCount >= 4) SoundManager.play(Sound.COMBO);
					
					// Points scale with scroll speed: scrollSpeed -0.37 gives 7.4, which truncates
					// to 7, and subtracting 7 % 5 leaves 5.
					int increase = (int)(-RaceGame.scrollSpeed * 20);
					
					// Round down to a multiple of 5
					increase -= increase % 5;

					// The popup x is 12 + currentLane * 30, so lane 2 gives 72. On a 320-high screen the
					// two y values are 320 - 64 = 256 and 320 - 640 / 6 = 214.
					RaceState.hud.popups.addElement(new PopupText("" + increase, 12 + currentCar.currentLane * 30, MenuController.screenHeight - MenuController.screenHeight / 5, (MenuController.screenHeight) - ((MenuController.screenHeight << 1) / 6), 2));
					RaceGame.score += increase;
					currentCar.scoreAwarded = true;
				}
				
				// Move car
				if (currentCar.lane == 212) MathUtil.translate(currentCar.transform, 0.0f, 0.0f, -RaceGame.slowSpeed);
				else MathUtil.translate(currentCar.transform, 0.0f, 0.0f, -currentCar.speed);
				
				if (currentCar.state == 502) {
					
					// Check if the vehicle may change lane
					if (currentCar.canChangeLane) {
						// Check if it is time to roll for a lane change
						if (System.currentTimeMillis() - currentCar.lastRollTime > currentCar.laneChangeDelay) {
							// Decide to move in 1/2 of the possible cases, if the player is in reactable range
							if (50 > Utils.randomInt(100) && MathUtil.getZ(currentCar.transform) + currentCar.reactDistance > RaceGame.player.getPosition()) {
								// Choose a random lane to move to, different from the current lane
								int targetLane = 1 + Utils.randomInt(3);
								
								if (currentCar.currentLane != targetLane) {
									
									// A pick two lanes away is pulled to lane 2, so a car in lane
									// 1 that draws 3 heads for lane 2 instead.
									if (Math.abs(currentCar.currentLane - targetLane) > 1) targetLane = 2;
									
									// Check if is's safe to move there
									
									// Collision checking
									Vehicle otherCar;
									boolean collisionDetected = false;
									float minZ1, maxZ1, minZ2, maxZ2;
									for (int j = 0; j < RaceGame.carManager.vehicles.size(); j++) {
										otherCar = (Vehicle)RaceGame.carManager.vehicles.elementAt(j);
										
										if (otherCar.currentLane == targetLane || otherCar.targetLane == targetLane) {
											// Contact test
											
											minZ1 = MathUtil.getZ(otherCar.transform) - otherCar.model.sizes[2] / 2.f;
											maxZ1 = MathUtil.getZ(otherCar.transform) + otherCar.model.sizes[2] / 2.f;
											
											minZ2 = MathUtil.getZ(currentCar.transform) - currentCar.model.sizes[2] / 2.f;
											maxZ2 = MathUtil.getZ(currentCar.transform) + currentCar.model.sizes[2] / 2.f;
											
											// Checks whether the two z spans overlap. For example,
											// another car at z 10 with length 4 spans 8 to 12, and
											// this car at 13 spans 11 to 15, so the change is
											// refused; so it is when either span holds the other.
											if (minZ2 <= maxZ1 && maxZ2 >= minZ1) {
												collisionDetected = true;
												
												break;
											}
											
										}
										
									}
									// If all is clear start turning
									if (!collisionDetected) {					
										currentCar.state = 501;
										currentCar.stateStartTime = System.currentTimeMillis();
										
										currentCar.slideDistance = 0.0f;
										
										currentCar.targetLane = targetLane;
										
										// Decide whether the vehicle may change lane again
										if (currentCar.laneChangeChance / 2 > Utils.randomInt(100)) {
											currentCar.canChangeLane = true;
										}
										else {
											currentCar.canChangeLane = false;
										}
									}
									
								}
								
							}
							else {
								currentCar.lastRollTime = System.currentTimeMillis();
								
								// Update delay
								currentCar.laneChangeDelay -= 50;
								if (currentCar.laneChangeDelay < 50) currentCar.laneChangeDelay = 50;
								
							}
							
						}
						
					}					
					
				}
				else if (currentCar.state == 501) {
					
					// Blink the lights
					if (System.currentTimeMillis() - currentCar.lastFrameTime > 200) {
						
						// animFrame alternates between 0 and 1 every 200 ms, which writes the on
						// and off pixels in turn.
						currentCar.animFrame++;
						if (currentCar.animFrame > 1) currentCar.animFrame = 0;
						
						currentCar.lastFrameTime = System.currentTimeMillis();
						
						if (currentCar.animFrame == 1) currentCar.mesh.getAppearance(0).getTexture(0).getImage().set(currentCar.getLightsX(), currentCar.getLightsY(), 2, 2, lightsImage);
						else currentCar.mesh.getAppearance(0).getTexture(0).getImage().set(currentCar.getLightsX(), currentCar.getLightsY(), 2, 2, lightsOffImage);
						
					}
					
					// After one second start moving to the target lane
					if (currentCar.turning || System.currentTimeMillis() - currentCar.stateStartTime > 1000) {
						
						// The first step yaws the vehicle by 5 toward its target and sets turning,
						// so later frames keep sliding without rechecking the one-second wait.
						if (!currentCar.turning) {
							// Turn wheels
							if (currentCar.targetLane > currentCar.currentLane) MathUtil.rotate(currentCar.transform, 0, -5, 0);
							else MathUtil.rotate(currentCar.transform, 0, 5, 0);
							currentCar.turning = true;
						}
						
						// Turn car
						float xDelta = (currentCar.targetLane - currentCar.currentLane) * 0.06f;
						MathUtil.translate(currentCar.transform, xDelta, 0.0f, 0.0f);
						// Update slide distance
						currentCar.slideDistance += xDelta;
						// Each frame moves 0.06 per lane of difference. Since the sum must exceed
						// 1.55, a one-lane change takes 26 frames, because 26 * 0.06 = 1.56.
						if (Math.abs(currentCar.slideDistance) > 1.55f) {
							
							// Reset wheels
							if (currentCar.targetLane > currentCar.currentLane) MathUtil.rotate(currentCar.transform, 0, 5, 0);
							else MathUtil.rotate(currentCar.transform, 0, -5, 0);
							currentCar.turning = false;
							
							// Turn off lights
							currentCar.mesh.getAppearance(0).getTexture(0).getImage().set(currentCar.getLightsX(), currentCar.getLightsY(), 2, 2, lightsOffImage);
							
							// Update current lane
							currentCar.currentLane = currentCar.targetLane;
							// Cancel turn state
							currentCar.state = 502;
							// With laneChangeDelay at 50, the car can roll for another change 50 ms
							// after landing, provided canChangeLane is still true.
							currentCar.lastRollTime = System.currentTimeMillis();
							currentCar.laneChangeDelay = 50;
						}
						
					}					
					
				}
				
			}
			
			// Removal shifts later elements down one slot, so i steps back to visit the element
			// now in this slot.
			if (kill) {
								
				vehicles.removeElement(currentCar);
				i--;
				
			}
			
		}
		
	}
	
	/**
	 * Uses immediate-mode rendering, so it must be called while the Graphics3D has a bound target.
	 */
	public final void render(Graphics3D g) {
		
		Vehicle car;
		
		for (int i = 0; i < vehicles.size(); i++) {
			car = (Vehicle)vehicles.elementAt(i);
			
			g.render(car.mesh, car.transform);
			
		}
		
	}
		
}
