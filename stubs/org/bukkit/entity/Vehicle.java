// Stand-in for Bukkit's Vehicle.
package org.bukkit.entity;

public abstract class Vehicle extends Entity {
	Entity passenger;

	public Entity getPassenger() { return passenger; }

	/**
	 * Returns nothing, unlike Bukkit's setPassenger, which returns a boolean.
	 */
	public void setPassenger(Entity entity) { if (passenger != null) passenger.vehicle = null; passenger = entity; if (entity != null) entity.vehicle = this; }
}
