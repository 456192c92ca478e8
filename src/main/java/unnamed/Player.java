/*
 * The player's bike: a vehicle of the bike's texture set that stands in the middle lane while the
 * traffic comes past it.
 */
package unnamed;

final class Player extends Vehicle {

	Player() {
		super(CarManager.bikeTexture, 0, 0.0f, 0, 2, -1);
	}

	/** Returns the z where the bike stands. */
	public final float getPosition() {
		return MathUtil.getZ(transform);
	}
}
