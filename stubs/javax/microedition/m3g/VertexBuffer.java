/*
 * Stand-in for the phone's M3G (JSR-184) VertexBuffer: holds the positions and texture
 * coordinates with their scale.
 */
package javax.microedition.m3g;

public class VertexBuffer {

	private VertexArray positions, texCoords;
	private float positionScale, texCoordScale;

	public void setPositions(VertexArray positions, float scale, float[] bias) {
		this.positions = positions;
		positionScale = scale;
	}

	public void setTexCoords(int index, VertexArray texCoords, float scale, float[] bias) {
		this.texCoords = texCoords;
		texCoordScale = scale;
	}
}
