/*
 * Stand-in for the phone's M3G (JSR-184) Mesh: holds its vertices, triangles and appearance.
 */
package javax.microedition.m3g;

public class Mesh extends Node {

	private VertexBuffer vertices;
	private IndexBuffer triangles;
	private Appearance appearance;

	public Mesh(VertexBuffer vertices, IndexBuffer triangles, Appearance appearance) {
		this.vertices = vertices;
		this.triangles = triangles;
		this.appearance = appearance;
	}

	public Appearance getAppearance(int index) {
		return appearance;
	}
}
