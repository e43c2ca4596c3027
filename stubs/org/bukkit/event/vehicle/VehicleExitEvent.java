// Stand-in for Bukkit's VehicleExitEvent.
package org.bukkit.event.vehicle;

import org.bukkit.entity.*;
import org.bukkit.event.Event;

public class VehicleExitEvent extends Event {
	Vehicle vehicle;
	Entity exited;

	/**
	 * Bukkit types the exited entity as LivingEntity, not Entity.
	 */
	public VehicleExitEvent(Vehicle vehicle, Entity exited) { this.vehicle = vehicle; this.exited = exited; }
	public Vehicle getVehicle() { return vehicle; }
	public Entity getExited() { return exited; }
}
