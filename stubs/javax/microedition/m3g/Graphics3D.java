/*
 * Stand-in for the phone's M3G (JSR-184) Graphics3D. No renderer is rebuilt here: it keeps its
 * target and camera and draws nothing.
 */
package javax.microedition.m3g;

public class Graphics3D {

	private static Graphics3D instance = new Graphics3D();

	private Object target;
	private Camera camera;
	private Transform cameraTransform;

	public static Graphics3D getInstance() {
		return instance;
	}

	public void bindTarget(Object target) {
		this.target = target;
	}

	public void releaseTarget() {
		target = null;
	}

	public void setCamera(Camera camera, Transform transform) {
		this.camera = camera;
		cameraTransform = transform;
	}

	public void render(Node node, Transform transform) {
	}
}
