/*
 * An image loaded from the game's resources, drawn from its top-left corner. getPixels hands its
 * pixels on as RGB bytes, 3 a pixel, the way an M3G Image2D takes them.
 */
package com.renderedideas.game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Bitmap {

	public Image image;

	public Bitmap(String path) {
		try {
			image = Image.createImage(path);
		}
		catch (IOException e) {
			throw new RuntimeException(path + ": " + e);
		}
	}

	public static void draw(Graphics g, Bitmap bitmap, int x, int y) {
		g.drawImage(bitmap.image, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static byte[] getPixels(Bitmap bitmap) {
		int width = bitmap.image.getWidth(), height = bitmap.image.getHeight();
		int[] argb = new int[width * height];
		bitmap.image.getRGB(argb, 0, width, 0, 0, width, height);
		
		byte[] rgb = new byte[argb.length * 3];
		for (int i = 0; i < argb.length; i++) {
			rgb[i * 3] = (byte)(argb[i] >> 16);
			rgb[i * 3 + 1] = (byte)(argb[i] >> 8);
			rgb[i * 3 + 2] = (byte)argb[i];
		}
		return rgb;
	}
}
