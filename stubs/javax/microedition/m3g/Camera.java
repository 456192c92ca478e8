/*
 * Stand-in for the phone's M3G (JSR-184) Camera: holds its perspective.
 */
package javax.microedition.m3g;

public class Camera extends Node {

	private float[] perspective;

	public void setPerspective(float fovy, float aspectRatio, float near, float far) {
		perspective = new float[] {fovy, aspectRatio, near, far};
	}
}
