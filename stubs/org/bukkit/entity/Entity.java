// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.util.Vector;

public abstract class Entity {
	Location location;
	Vehicle vehicle;
	volatile Vector velocity = new Vector();

	public abstract EntityType getType();
	public Location getLocation() { return location.clone(); }
	/**
	 * Returns nothing, unlike Bukkit's teleport, which returns whether it succeeded.
	 */
	public void teleport(Location location) { this.location = location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public Vehicle getVehicle() { return vehicle; }
	public boolean isInsideVehicle() { return vehicle != null; }
	public Vector getVelocity() { return velocity; }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
}
