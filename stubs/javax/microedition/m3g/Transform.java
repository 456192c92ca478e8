/*
 * Stand-in for the phone's M3G (JSR-184) Transform: a real 4x4 matrix, row-major as get returns
 * it, that translations and rotations multiply from the right.
 */
package javax.microedition.m3g;

public class Transform {

	private float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

	public void get(float[] matrix) {
		System.arraycopy(this.matrix, 0, matrix, 0, 16);
	}

	public void postTranslate(float tx, float ty, float tz) {
		postMultiply(new float[] {1, 0, 0, tx, 0, 1, 0, ty, 0, 0, 1, tz, 0, 0, 0, 1});
	}

	/** Rotates by angle degrees about the axis (ax, ay, az). */
	public void postRotate(float angle, float ax, float ay, float az) {
		float length = (float)Math.sqrt(ax * ax + ay * ay + az * az);
		if (angle == 0 || length == 0) return;
		float x = ax / length, y = ay / length, z = az / length;
		float c = (float)Math.cos(Math.toRadians(angle)), s = (float)Math.sin(Math.toRadians(angle)), t = 1 - c;
		postMultiply(new float[] {
			t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0,
			t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0,
			t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0,
			0, 0, 0, 1});
	}

	private void postMultiply(float[] other) {
		float[] result = new float[16];
		for (int row = 0; row < 4; row++) {
			for (int column = 0; column < 4; column++) {
				for (int k = 0; k < 4; k++) result[row * 4 + column] += matrix[row * 4 + k] * other[k * 4 + column];
			}
		}
		matrix = result;
	}
}
