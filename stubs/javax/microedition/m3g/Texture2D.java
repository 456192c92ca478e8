/*
 * Stand-in for the phone's M3G (JSR-184) Texture2D: holds its image.
 */
package javax.microedition.m3g;

public class Texture2D {

	private Image2D image;

	public Texture2D(Image2D image) {
		this.image = image;
	}

	public Image2D getImage() {
		return image;
	}
}
