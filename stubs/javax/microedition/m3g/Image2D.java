/*
 * Stand-in for the phone's M3G (JSR-184) Image2D: a mutable RGB image, 3 bytes a pixel, whose
 * set really writes the given pixels.
 */
package javax.microedition.m3g;

public class Image2D {

	public static final int RGB = 99;

	private int width;
	private byte[] pixels;

	public Image2D(int format, int width, int height, byte[] image) {
		this.width = width;
		pixels = new byte[width * height * 3];
		System.arraycopy(image, 0, pixels, 0, pixels.length);
	}

	public void set(int x, int y, int width, int height, byte[] image) {
		for (int row = 0; row < height; row++) {
			System.arraycopy(image, row * width * 3, pixels, ((y + row) * this.width + x) * 3, width * 3);
		}
	}
}
