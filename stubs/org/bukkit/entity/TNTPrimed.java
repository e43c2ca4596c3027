// Stand-in for Bukkit's TNTPrimed.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
	public EntityType getType() { return EntityType.PRIMED_TNT; }
}
