// Stand-in for Bukkit's Pig.
package org.bukkit.entity;

public class Pig extends Vehicle {
	boolean saddle;

	public EntityType getType() { return EntityType.PIG; }
	public boolean hasSaddle() { return saddle; }
	public void setSaddle(boolean saddle) { this.saddle = saddle; }
}
