/*
 * Holds one traffic vehicle: its mesh built from a shared texture set, its transform, its speed
 * and lanes, and the timers and flags that CarManager.updateVehicles reads and writes to drive
 * lane changes and lights. getLightsX and getLightsY return where the light patch sits in the
 * model's texture.
 */
package unnamed;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;

import com.renderedideas.game.Utils;

public class Vehicle {
			
	public TextureSet model;
	public Transform transform;
	
	public byte modelIndex;
	public float speed;
	
	public Mesh mesh;
	
	public boolean active;
	
	public int lane;
	
	// Car AI
	public int state;
	public int animFrame;
	public long lastFrameTime;
	public long lastRollTime;
	public long stateStartTime;
	
	public int currentLane;
	public int targetLane;
	/**
	 * A value of -1 disables lane-change rolls, score awards and light resets for this vehicle in
	 * CarManager.
	 */
	public int laneChangeChance;
	public float slideDistance;
	
	boolean canChangeLane;
	int laneChangeDelay;
	int reactDistance;
	boolean scoreAwarded;
	
	boolean turning;
	
	Vehicle(TextureSet model, int modelIndex, float speed, int lane, int startLane, int laneChangeChance) {
		
		super();

		this.model = model;
		
		transform = new Transform();
		
		this.modelIndex = (byte)modelIndex;
		this.speed = speed;
		
		active = true;
		
		this.lane = lane;
		this.scoreAwarded = false;
		
		turning = false;
		
		// modelIndex selects the colour variant from the set's appearances, so it must be a valid
		// index there.
		mesh = new Mesh(model.vertices, model.triangles, model.appearances[modelIndex]);
		mesh.setPickingEnable(false);
		
		// Car AI
		state = 502;
		animFrame = 0;
		
		currentLane = startLane;
		
		this.laneChangeChance = laneChangeChance;
		// With laneChangeChance 50, the roll passes when 50 > randomInt(100); laneChangeDelay is then
		// 25000 / 50 = 500 ms.
		if (laneChangeChance != -1 && this.laneChangeChance > Utils.randomInt(100)) {
			canChangeLane = true;
			laneChangeDelay = 25000 / this.laneChangeChance;
			reactDistance = 12 + Utils.randomInt(9);
		}
		else {
			canChangeLane = false;
		}
		
	}
	
	/**
	 * Returns the x of the 2 by 2 light patch, which differs when heading to a higher lane; models
	 * not listed return 0.
	 */
	public final int getLightsX() {
		
		if (targetLane > currentLane) {
			if (model == CarManager.car1Texture) return 24;
			else if (model == CarManager.car3Texture) return 29;
			else if (model == CarManager.suv1Texture) return 29;
			else if (model == CarManager.suv2Texture) return 29;
			else if (model == CarManager.suv3Texture) return 30;
			else if (model == CarManager.suv4Texture) return 11;
			else if (model == CarManager.truckTexture) return 9;			
		}
		else {
			if (model == CarManager.car1Texture) return 14;
			else if (model == CarManager.car3Texture) return 19;
			else if (model == CarManager.suv1Texture) return 18;
			else if (model == CarManager.suv2Texture) return 17;
			else if (model == CarManager.suv3Texture) return 19;
			else if (model == CarManager.suv4Texture) return 0;
			else if (model == CarManager.truckTexture) return 18;
		}
		
		return 0;
		
	}
	
	/**
	 * Returns the y of the light patch; only the truck's value depends on the direction of the
	 * turn.
	 */
	public final int getLightsY() {
		
		if (model == CarManager.car1Texture) return 25;
		else if (model == CarManager.car3Texture) return 27;
		else if (model == CarManager.suv1Texture) return 22;
		else if (model == CarManager.suv2Texture) return 23;
		else if (model == CarManager.suv3Texture) return 26;
		else if (model == CarManager.suv4Texture) return 26;
		else if (model == CarManager.truckTexture) {
			if (targetLane > currentLane) return 9;
			else return 5;
		}
		
		return 0;
		
	}
	
	public Vehicle() {
	}
	
}
