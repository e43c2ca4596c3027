/*
 * Runs a named background thread that repeatedly sets one vehicle's velocity to the current vector
 * until stop is called. It pauses for UpdateDelay milliseconds, read from the plugin config on
 * every pass.
 */
package soltadex;

import org.bukkit.entity.Vehicle;
import org.bukkit.util.Vector;

class PlayerSteering implements Runnable {
	Thread t;
	volatile Boolean running = false;
	Vector vec;
	Vehicle veh;
	SoltaDex plugin;
	
	PlayerSteering(Vehicle vehicle, String ID, SoltaDex instance)
	{
		veh = vehicle;
		plugin = instance;
		vec = new Vector(0, 0, 0);
		
		t = new Thread(this, ID);
		// set before starting so the loop does not see a stale false
		running = true;
		t.start();
	}
	
	@Override
	public void run() {
		while(running) { 
			this.veh.setVelocity(this.vec);
			
			try {
				Thread.sleep(plugin.getConfig().getLong("UpdateDelay"));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public void stop() {
		running = false;
	}
	
	public void setVector(Vector vector) 
	{
		// The new vector takes effect on the loop's next pass.
		vec = vector;
	}
	
}
