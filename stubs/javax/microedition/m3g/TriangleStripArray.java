/*
 * Stand-in for the phone's M3G (JSR-184) TriangleStripArray: holds its indices and strip lengths.
 */
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer {

	private int[] indices, stripLengths;

	public TriangleStripArray(int[] indices, int[] stripLengths) {
		this.indices = indices;
		this.stripLengths = stripLengths;
	}
}
