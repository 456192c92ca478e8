/*
 * Stand-in for the phone's M3G (JSR-184) Appearance: holds a texture for each unit.
 */
package javax.microedition.m3g;

public class Appearance {

	private Texture2D[] textures = new Texture2D[2];

	public void setTexture(int index, Texture2D texture) {
		textures[index] = texture;
	}

	public Texture2D getTexture(int index) {
		return textures[index];
	}
}
