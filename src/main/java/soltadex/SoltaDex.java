/*
 * Lets players ride and steer saddled pigs. Boarding a pig needs a fishing rod in the inventory;
 * with soltadex.fly, and after any Vault boarding charge, boarding starts a PlayerSteering thread
 * stored in flyingpigs under the player's name. While riding, a right-click with a fishing rod
 * points that thread's velocity along the player's look direction, and TNT in hand can drop primed
 * TNT, optionally for a fee. Fall damage to ridden pigs and their riders is cancelled. Exiting,
 * boarding again, or disabling the plugin stops the steering thread.
 */
package soltadex;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class SoltaDex extends JavaPlugin implements Listener {
	Logger log = Logger.getLogger("Minecraft");
	
	String PREFIX = "[SoltaDex v1.1] ";
	
	PlayerSteering thread;
	
	/**
	 * Maps a rider's name to the thread moving their pig; entries are added on boarding and
	 * stopped and removed on exit, while onDisable only stops them.
	 */
	HashMap<String, PlayerSteering> flyingpigs = new HashMap<String, PlayerSteering>();
	
	/**
	 * Holds the Vault Economy provider found by setupEconomy, or null when UsingVault is false or
	 * no provider is registered.
	 */
	public static Economy economy = null;
	
	
	public void onEnable() {
		
		//Checks for config file, if it doesn't find one, it creates one
		this.getConfig().options().copyDefaults(true);
		// copyDefaults fills missing keys from the bundled default config, and saveConfig writes
		// the merged result so the file exists on disk.
		saveConfig();
		
		// Registers this class's @EventHandler methods so the handlers below receive events.
		getServer().getPluginManager().registerEvents(this, this);
		
		if (getConfig().getBoolean("UsingVault")) {
			if (setupEconomy()) { 
				this.info("Vault hooked!");
			}
			
		}
		
		this.info(" has been enabled");
	}
	
	/**
	 * Looks up the registered Vault Economy service and returns true only when a provider was
	 * found and stored in economy.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
		    economy = economyProvider.getProvider();
		}
		return (economy != null);
	}
	
	public void onDisable() {
		this.info(" has been disabled");
		// Stops every steering loop so no thread keeps setting velocities after unload; the map
		// entries themselves remain.
		for(PlayerSteering steering : flyingpigs.values())
			steering.stop();
		saveConfig();
	}
	
	public void info(String msg)
	{
		log.log(Level.INFO, PREFIX + msg);
	}
	
	
	/**
	 * Acts only for a player riding a pig: a fishing rod in hand re-aims the pig, and TNT in hand
	 * drops primed TNT when config and permission allow it.
	 */
	@EventHandler
	public void PlayerInteract(PlayerInteractEvent event) {
		if(event.getPlayer().getVehicle() != null)
		{
			if(event.getPlayer().getVehicle().getType() == EntityType.PIG)
			{
				if(event.getPlayer().getItemInHand().getType() == Material.FISHING_ROD)
				{
					event.getPlayer().getVehicle().getLocation().setYaw(event.getPlayer().getLocation().getYaw());
					event.getPlayer().getVehicle().getLocation().setPitch(event.getPlayer().getLocation().getPitch());	
					
					Vector vec = new Vector();
					// Each component of the unit look vector is divided by PigFlySpeed, so a
					// larger setting flies slower; looking straight along +X with PigFlySpeed 2
					// gives velocity (0.5, 0, 0).
					vec.setX(event.getPlayer().getLocation().getDirection().getX() / getConfig().getInt("PigFlySpeed"));
					vec.setY(event.getPlayer().getLocation().getDirection().getY() / getConfig().getInt("PigFlySpeed"));
					vec.setZ(event.getPlayer().getLocation().getDirection().getZ() / getConfig().getInt("PigFlySpeed"));
					
					// A rider who boarded without soltadex.fly has no steering entry and steers nothing.
					if(this.flyingpigs.containsKey(event.getPlayer().getName()))
						this.flyingpigs.get(event.getPlayer().getName()).setVector(vec);
				}
					
				PlayerInventory inventory = event.getPlayer().getInventory();
				ItemStack tntstack = new ItemStack(Material.TNT, 1);
			
				if((event.getPlayer().getItemInHand().getType() == Material.TNT) 
				&& (getConfig().getBoolean("AllowTNTDropping"))
				&& (event.getPlayer().hasPermission("soltadex.tnt"))) {
	
					// With Vault on, a player who can afford BombDropCost pays it first, while one
					// who cannot is told the price and the interaction is cancelled before any TNT
					// spawns; without Vault the drop is free.
					if(getConfig().getBoolean("UsingVault") && economy.getBalance(event.getPlayer().getName()) >= getConfig().getDouble("BombDropCost"))
					{
						economy.withdrawPlayer(event.getPlayer().getName(), getConfig().getDouble("BombDropCost"));
						event.getPlayer().sendMessage(ChatColor.AQUA + "You have paid $" + getConfig().getDouble("BombDropCost") + " to drop TNT from this pig.");
					}
					else if(getConfig().getBoolean("UsingVault") && economy.getBalance(event.getPlayer().getName()) < getConfig().getDouble("BombDropCost"))
					{
						event.getPlayer().sendMessage(ChatColor.RED + "To drop a bomb costs $" + getConfig().getDouble("BombDropCost") + ", you currently have only $" + economy.getBalance(event.getPlayer().getName()));
						event.setCancelled(true);
						return;
					}
					
					
					// The primed TNT appears at the rider's own coordinates, and then exactly one
					// TNT item is taken from the inventory.
					Location tntloc = new Location(event.getPlayer().getWorld(), event.getPlayer().getLocation().getX(), event.getPlayer().getLocation().getY(), event.getPlayer().getLocation().getZ());
					event.getPlayer().getWorld().spawn(tntloc, TNTPrimed.class);
					inventory.removeItem(tntstack);
						
				}
			}
		}
		
	}
	
	/**
	 * Cancels fall damage both for a saddled pig carrying a passenger and for a player whose
	 * vehicle is a pig, so landing a flight hurts neither.
	 */
	@EventHandler
	public void EntityDamage(EntityDamageEvent event) {
		
		if(event.getEntity().getType() == EntityType.PIG)
		{
			Pig piggy = (Pig) event.getEntity();
			if(piggy.hasSaddle() && (piggy.getPassenger() != null))
			{
				if(event.getCause() == DamageCause.FALL) 
				{
					event.setCancelled(true);
				}
			}
		}
		
		if(event.getEntity().getType() == EntityType.PLAYER)
		{
			Player ply = (Player) event.getEntity();
			
			if(ply.isInsideVehicle() && ply.getVehicle().getType() == EntityType.PIG)
			{
				if(event.getCause() == DamageCause.FALL)
				{
					event.setCancelled(true);
				}
			}
		}
	}
	

	/**
	 * Boarding a pig is refused without a fishing rod anywhere in the inventory, whatever the
	 * player's permissions; without soltadex.fly the ride is allowed but no steering starts.
	 */
	@EventHandler
	//Connects a player with a pig
	public void VehicleEnterEvent(VehicleEnterEvent event)  {
		if(event.getVehicle().getType() == EntityType.PIG)
		{
			//Checks if the player has a fishing rod in their inventory
			
			Player ply = (Player) event.getEntered();
			
			PlayerInventory inventory = ply.getInventory();
		
			if(!inventory.contains(Material.FISHING_ROD))
			{
				ply.sendMessage(ChatColor.RED + this.getConfig().getString("NeedRodMessage"));
				event.setCancelled(true);
				return;
			}
			
			if(ply.hasPermission("soltadex.fly"))
			{
				// BoardingCost is charged only when Vault is on, the cost is non-zero, the player
				// can afford it and lacks soltadex.payingexempt. Exempt players get
				// FreeRideMessage instead, and players who cannot afford it are refused. A cost of
				// 0 with a non-negative balance matches no branch, so the player boards for free.
				if(this.getConfig().getBoolean("UsingVault") == true && economy.getBalance(ply.getName()) >= this.getConfig().getDouble("BoardingCost") && this.getConfig().getDouble("BoardingCost") != 0 && !ply.hasPermission("soltadex.payingexempt"))
				{
					economy.withdrawPlayer(ply.getName(), this.getConfig().getDouble("BoardingCost"));
					ply.sendMessage(ChatColor.AQUA + "You have paid $" + this.getConfig().getDouble("BoardingCost") + " to fly on this pig.");
				}
				else if(ply.hasPermission("soltadex.payingexempt"))
				{
					// An empty string in the config suppresses the message, here and for the
					// boarding and exit messages.
					if(!"".equals(this.getConfig().getString("FreeRideMessage")))
					{
						ply.sendMessage(ChatColor.AQUA + this.getConfig().getString("FreeRideMessage"));
					}
				}
				else if(this.getConfig().getBoolean("UsingVault") && (economy.getBalance(ply.getName()) < this.getConfig().getDouble("BoardingCost")))
				{
					ply.sendMessage(ChatColor.RED + "To fly this pig costs $" + this.getConfig().getDouble("BoardingCost") + ", you only have $" + economy.getBalance(ply.getName()));
					event.setCancelled(true);
					return;
				}
				
				if(!"".equals(this.getConfig().getString("BoardingMessage")))
				{
					ply.sendMessage(ChatColor.GOLD + this.getConfig().getString("BoardingMessage"));
				}
					
				// Starts a steering thread keyed by player name; boarding again stops the earlier thread.
				PlayerSteering old = this.flyingpigs.put(ply.getName(), new PlayerSteering(event.getVehicle(), ply.getName(), this));
				if(old != null) old.stop();
			}
		}
	}
	
	/**
	 * Only riders with soltadex.fly get the exit message and have their steering thread stopped
	 * and removed from the map.
	 */
	@EventHandler
	//Disconnects player once from pig
	public void VehicleLeaveEvent(VehicleExitEvent event) {
		if(event.getVehicle().getType() == EntityType.PIG)
		{
			
			Player ply = (Player) event.getExited();
			if(ply.hasPermission("soltadex.fly"))
			{
				if(!"".equals(this.getConfig().getString("ExitingMessage")))
				{
					ply.sendMessage(ChatColor.GOLD + this.getConfig().getString("ExitingMessage"));
				}
				if(this.flyingpigs.containsKey(ply.getName()))
					this.flyingpigs.get(ply.getName()).stop();
				this.flyingpigs.remove(ply.getName());
			}
		}
	}
}
