/*
 * Small helpers over M3G transforms and float arrays.
 */
package unnamed;

import javax.microedition.m3g.Transform;

final class MathUtil {

	private static float[] matrix = new float[16];

	static void scale(float factor, float[] values) {
		for (int i = 0; i < values.length; i++) values[i] *= factor;
	}

	/** Returns the z of the transform's translation. */
	static float getZ(Transform transform) {
		transform.get(matrix);
		return matrix[11];
	}

	static void translate(Transform transform, float x, float y, float z) {
		transform.postTranslate(x, y, z);
	}

	/** Rotates by x, y and z degrees about each axis in turn. */
	static void rotate(Transform transform, float x, float y, float z) {
		transform.postRotate(x, 1, 0, 0);
		transform.postRotate(y, 0, 1, 0);
		transform.postRotate(z, 0, 0, 1);
	}
}
