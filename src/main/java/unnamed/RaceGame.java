/*
 * The race: the player's bike stands in the middle lane while CarManager brings the traffic
 * toward it from smaller z. Each frame keeps a few vehicles in play, updates them, feeds the combo
 * from the passes they award, renders the scene and draws the HUD. Back shows the menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;

import com.renderedideas.game.Utils;

final class RaceGame extends GameScreen {

	static Player player;
	static float scrollSpeed = -0.37f;
	static float slowSpeed = -0.3f;
	static int score;
	static CarManager carManager;

	private MenuController owner;
	private TextureSet[] traffic;
	private Camera camera = new Camera();
	private Transform cameraTransform = new Transform(), roadTransform = new Transform(), treeTransform = new Transform();
	private Mesh road, tunnel, tunnelSides, tree, shadow;
	private long lastPassTime;

	RaceGame(MenuController owner) {
		
		this.owner = owner;
		score = 0;
		
		if (carManager == null) carManager = new CarManager();
		else carManager.removeAllVehicles();
		
		traffic = new TextureSet[] {CarManager.car1Texture, CarManager.car3Texture, CarManager.suv1Texture, CarManager.suv2Texture, CarManager.suv3Texture, CarManager.suv4Texture, CarManager.truckTexture};
		player = new Player();
		
		if (!RaceState.settings.noRoad) {
			road = mesh(CarManager.roadTexture);
			tunnel = mesh(CarManager.tunnelTexture);
			tunnelSides = mesh(CarManager.tunnelSidesTexture);
		}
		tree = mesh(CarManager.treeTexture);
		shadow = mesh(CarManager.shadowTexture);
		
		camera.setPerspective(60.0f, 1.0f, 0.1f, 100.0f);
		MathUtil.translate(cameraTransform, 0.0f, 2.0f, player.getPosition() + 6.0f);
		MathUtil.translate(roadTransform, 0.0f, 0.0f, player.getPosition() - 25.0f);
		MathUtil.translate(treeTransform, 4.0f, 1.5f, player.getPosition() - 20.0f);
		
	}

	private static Mesh mesh(TextureSet set) {
		return new Mesh(set.vertices, set.triangles, set.appearances[0]);
	}

	/** Adds a vehicle in a random lane, 40 to 59 ahead of the player; one in four is a slow one. */
	private void addVehicle() {
		TextureSet set = traffic[Utils.randomInt(traffic.length)];
		int startLane = 1 + Utils.randomInt(3);
		int lane = Utils.randomInt(4) == 0 ? 212 : 0;
		float speed = -0.1f - Utils.randomInt(10) / 100.0f;
		
		Vehicle vehicle = new Vehicle(set, Utils.randomInt(set.appearances.length), speed, lane, startLane, 50);
		MathUtil.translate(vehicle.transform, (startLane - 2) * 1.56f, 0.0f, player.getPosition() - 40.0f - Utils.randomInt(20));
		carManager.addVehicle(vehicle);
	}

	public final void paint(Graphics g) {
		
		if (carManager.vehicles.size() < 4) addVehicle();
		
		int passes = RaceState.hud.popups.size();
		carManager.updateVehicles();
		passes = RaceState.hud.popups.size() - passes;
		
		// Each pass within 2 s of the one before raises the combo; 2 s without one clears it
		long now = System.currentTimeMillis();
		for (; passes > 0; passes--) {
			if (now - lastPassTime <= 2000) {
				RaceState.settings.comboCount++;
				RaceState.settings.combo = true;
			}
			lastPassTime = now;
		}
		if (now - lastPassTime > 2000) {
			RaceState.settings.combo = false;
			RaceState.settings.comboCount = 0;
		}
		
		g.setColor(0x000000);
		g.fillRect(0, 0, owner.getWidth(), MenuController.screenHeight);
		
		Graphics3D g3d = Graphics3D.getInstance();
		g3d.bindTarget(g);
		g3d.setCamera(camera, cameraTransform);
		if (!RaceState.settings.noRoad) {
			g3d.render(road, roadTransform);
			g3d.render(tunnel, roadTransform);
			g3d.render(tunnelSides, roadTransform);
		}
		g3d.render(tree, treeTransform);
		g3d.render(shadow, player.transform);
		carManager.render(g3d);
		g3d.render(player.mesh, player.transform);
		g3d.releaseTarget();
		
		RaceState.hud.paint(g);
		
	}

	public final void onBack() {
		owner.showMenu();
	}
}
