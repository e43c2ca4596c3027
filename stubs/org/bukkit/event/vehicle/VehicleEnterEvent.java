// Stand-in for Bukkit's VehicleEnterEvent.
package org.bukkit.event.vehicle;

import org.bukkit.entity.*;
import org.bukkit.event.Event;

public class VehicleEnterEvent extends Event {
	Vehicle vehicle;
	Entity entered;

	public VehicleEnterEvent(Vehicle vehicle, Entity entered) { this.vehicle = vehicle; this.entered = entered; }
	public Vehicle getVehicle() { return vehicle; }
	public Entity getEntered() { return entered; }
}
