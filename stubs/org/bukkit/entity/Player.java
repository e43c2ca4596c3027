// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.inventory.*;

public class Player extends Entity {
	String name;
	PlayerInventory inventory = new PlayerInventory();
	Set<String> permissions = new HashSet<>();

	public Player(String name, Location location) { this.name = name; teleport(location); }
	public EntityType getType() { return EntityType.PLAYER; }
	public String getName() { return name; }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void addPermission(String permission) { permissions.add(permission); }
	/**
	 * Prints to standard output with § colour codes stripped, rather than sending the message to a
	 * client.
	 */
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", "")); }
}
