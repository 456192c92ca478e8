/*
 * Stand-in for the phone's M3G (JSR-184) VertexArray: holds its components.
 */
package javax.microedition.m3g;

public class VertexArray {

	private int components;
	private short[] values;

	public VertexArray(int numVertices, int numComponents, int componentSize) {
		components = numComponents;
		values = new short[numVertices * numComponents];
	}

	public void set(int firstVertex, int numVertices, short[] values) {
		System.arraycopy(values, 0, this.values, firstVertex * components, numVertices * components);
	}
}
