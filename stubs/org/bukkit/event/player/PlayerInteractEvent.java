// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEvent extends Event {
	Player player;

	/**
	 * Takes only the player, so no action, item or clicked block is carried, unlike Bukkit's
	 * event.
	 */
	public PlayerInteractEvent(Player player) { this.player = player; }
	public Player getPlayer() { return player; }
}
