// Stand-in for a Minecraft server with Vault, and the program's start.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.*;
import org.bukkit.event.vehicle.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements Economy {
	List<Listener> listeners = new ArrayList<>();
	Map<String, Player> players = new HashMap<>();
	Map<String, Double> balances = new HashMap<>();
	public World world = new World();
	public JavaPlugin plugin;

	public Server(File plugins) throws Exception {
		Map<String, String> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(yml.get("main")).newInstance();
		plugin.init(this, new File(plugins, yml.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) try {
			server.run(in.nextLine());
		} catch (Exception e) {
			e.printStackTrace();
		}
		server.plugin.onDisable();
		System.exit(0);
	}

	public Server getPluginManager() { return this; }
	public Server getServicesManager() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	/**
	 * Hands back the server itself as the provider of any requested type, whereas Bukkit returns
	 * the registered provider, or null when none is registered.
	 */
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type) { return new RegisteredServiceProvider<>(type.cast(this)); }
	public double getBalance(String player) { return balances.getOrDefault(player, 0.0); }
	/**
	 * Subtracts with no balance check and returns nothing, whereas Vault's withdrawPlayer returns
	 * an EconomyResponse.
	 */
	public void withdrawPlayer(String player, double amount) { balances.put(player, getBalance(player) - amount); }

	public Player player(String name) { return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0, 64, 0))); }

	public boolean fire(Event event) throws Exception {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
		System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : ""));
		return event.isCancelled();
	}

	public void run(String line) throws Exception {
		String[] a = line.trim().split("\\s+");
		Player player = a.length > 1 && !a[0].equals("wait") ? player(a[1]) : null;
		Vehicle vehicle = player == null ? null : player.getVehicle();
		switch (a[0]) {
		case "": break;
		case "perm": player.addPermission(a[2]); break;
		case "hold": player.getInventory().hold(new ItemStack(Material.valueOf(a[2]), Integer.parseInt(a[3]))); break;
		case "money": balances.put(a[1], Double.parseDouble(a[2])); break;
		case "look": Location look = player.getLocation(); look.setYaw(Float.valueOf(a[2])); look.setPitch(Float.valueOf(a[3])); player.teleport(look); break;
		case "ride":
			Pig pig = world.spawn(player.getLocation(), Pig.class);
			pig.setSaddle(true);
			if (!fire(new VehicleEnterEvent(pig, player))) pig.setPassenger(player);
			break;
		case "click": fire(new PlayerInteractEvent(player)); break;
		case "fall":
			fire(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL));
			if (vehicle != null) fire(new EntityDamageEvent(vehicle, EntityDamageEvent.DamageCause.FALL));
			break;
		case "exit": if (vehicle != null && !fire(new VehicleExitEvent(vehicle, player))) vehicle.setPassenger(null); break;
		case "wait": Thread.sleep(Long.parseLong(a[1])); break;
		case "status":
			ItemStack hand = player.getItemInHand();
			System.out.println(a[1] + (vehicle == null ? " walks" : " rides at " + vehicle.getVelocity()) + ", holds " + hand.getAmount() + " " + hand.getType()
					+ ", has $" + getBalance(a[1]) + ", primed TNT: " + world.getEntities().stream().filter(e -> e instanceof TNTPrimed).count());
			break;
		default: System.out.println("Actions: perm, hold, money, look, ride, click, fall, exit, wait, status");
		}
	}
}
