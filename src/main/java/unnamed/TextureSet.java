/*
 * One model's textures and geometry: an Appearance for each texture path (a path without an
 * extension takes ".png"), each over a mutable Image2D so that CarManager can write the light
 * patch into it, and one box of the model's sizes (width, height, length) that all of them share.
 */
package unnamed;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

import com.renderedideas.game.Bitmap;

class TextureSet {

	public float[] sizes;
	public VertexBuffer vertices;
	public IndexBuffer triangles;
	public Appearance[] appearances;

	TextureSet(String[] paths, float width, float height, float length) {
		
		sizes = new float[] {width, height, length};
		
		appearances = new Appearance[paths.length];
		for (int i = 0; i < paths.length; i++) {
			Bitmap bitmap = new Bitmap(paths[i].indexOf('.') < 0 ? paths[i] + ".png" : paths[i]);
			appearances[i] = new Appearance();
			appearances[i].setTexture(0, new Texture2D(new Image2D(Image2D.RGB, bitmap.image.getWidth(), bitmap.image.getHeight(), Bitmap.getPixels(bitmap))));
		}
		
		// Corner i of the box lies at x, y and z bits 1, 2 and 4 of i, in hundredths of a unit
		short[] corners = new short[24];
		short[] texCoords = new short[16];
		for (int i = 0; i < 8; i++) {
			for (int axis = 0; axis < 3; axis++) corners[i * 3 + axis] = (short)(((i >> axis) & 1) == 0 ? -50 * sizes[axis] : 50 * sizes[axis]);
			texCoords[i * 2] = (short)(i & 1);
			texCoords[i * 2 + 1] = (short)((i >> 1) & 1);
		}
		VertexArray positionArray = new VertexArray(8, 3, 2);
		positionArray.set(0, 8, corners);
		VertexArray texCoordArray = new VertexArray(8, 2, 2);
		texCoordArray.set(0, 8, texCoords);
		
		vertices = new VertexBuffer();
		vertices.setPositions(positionArray, 0.01f, null);
		vertices.setTexCoords(0, texCoordArray, 1.0f, null);
		triangles = new TriangleStripArray(new int[] {0, 1, 2, 3, 7, 1, 5, 0, 4, 2, 6, 7, 4, 5}, new int[] {14});
		
	}
}
