/*
 * Stand-in for the phone's M3G (JSR-184) Node: a part of a scene that Graphics3D can render.
 */
package javax.microedition.m3g;

public abstract class Node {

	private boolean picking = true;

	public void setPickingEnable(boolean enable) {
		picking = enable;
	}
}
