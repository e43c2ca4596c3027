/*
 * Runs the plugin end to end: each test writes a config.yml into a temporary plugins folder,
 * builds a Server that loads and enables the plugin, then replays semicolon-separated console
 * actions. Each test then checks riding state, pig velocity, balances, held items or whether
 * events were cancelled.
 */
package soltadex;

import static org.junit.Assert.*;

import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.util.Vector;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SoltaDexTest {
	@Rule public TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * Yaw 90 and pitch 0 give a look direction of (-1, 0, about 0) through Location.getDirection.
	 * The closing 300 ms wait gives the plugin time to act on the click.
	 */
	String steer = "hold a FISHING_ROD 1; perm a soltadex.fly; ride a; look a 90 0; click a; wait 300;";
	Server server;

	void start(String settings, String actions) throws Exception {
		Files.write(plugins.newFolder("SoltaDex").toPath().resolve("config.yml"), settings.getBytes());
		server = new Server(plugins.getRoot());
		play(actions);
	}

	void play(String actions) throws Exception {
		for (String line : actions.split(";")) server.run(line);
	}

	boolean rides(String name) { return server.player(name).isInsideVehicle(); }

	@Test public void enableWritesDefaultsAndHooksVault() throws Exception {
		start("UsingVault: true\n", "");
		// The saved file must keep the user's UsingVault and add the default BoardingCost of 10
		// right after it.
		assertTrue(new String(Files.readAllBytes(plugins.getRoot().toPath().resolve("SoltaDex/config.yml"))).contains("UsingVault: true\nBoardingCost: 10\n"));
		// Server implements Economy, and its registration lookup returns the server itself.
		assertSame(server, SoltaDex.economy);
	}

	@Test public void boardingNeedsRodAndFee() throws Exception {
		start("UsingVault: true\nBoardingCost: 5\n", "perm a soltadex.fly; money a 7; ride a");
		assertFalse(rides("a"));
		play("hold a FISHING_ROD 1; ride a");
		assertTrue(rides("a") && server.getBalance("a") == 2);
		// After paying 5 of 7, player a has 2 left, which is below the fee, so reboarding fails.
		// Player b rides with no money because of payingexempt.
		play("exit a; ride a; hold b FISHING_ROD 1; perm b soltadex.fly; perm b soltadex.payingexempt; ride b");
		assertTrue(!rides("a") && rides("b"));
	}

	@Test public void rodSteersWhereTheRiderLooks() throws Exception {
		start("PigFlySpeed: 2\nUpdateDelay: 5\n", steer + "hold b FISHING_ROD 1; ride b; click b");
		Vector velocity = server.player("a").getVehicle().getVelocity();
		assertEquals(-0.5, velocity.getX(), 1e-9);
		assertEquals(0, velocity.getZ(), 1e-9);
	}

	@Test public void tntDropsForItsCost() throws Exception {
		start("UsingVault: true\nBombDropCost: 3\n", "hold a FISHING_ROD 1; perm a soltadex.tnt; ride a; hold a TNT 2; money a 4; click a; click a");
		// The first click pays 3 of 4 and drops one TNT, leaving $1 and one TNT in hand. The
		// second click cannot pay.
		assertEquals(1, server.world.getEntities().stream().filter(e -> e instanceof TNTPrimed).count());
		assertEquals(1, server.player("a").getItemInHand().getAmount());
		assertEquals(1, server.getBalance("a"), 0);
	}

	@Test public void ridersAndSaddledPigsTakeNoFallDamage() throws Exception {
		start("", "hold a FISHING_ROD 1; ride a");
		Player rider = server.player("a");
		assertTrue(server.fire(new EntityDamageEvent(rider, DamageCause.FALL)));
		assertTrue(server.fire(new EntityDamageEvent(rider.getVehicle(), DamageCause.FALL)));
		assertFalse(server.fire(new EntityDamageEvent(server.player("b"), DamageCause.FALL)));
	}

	@Test public void exitReboardingAndDisableStopSteering() throws Exception {
		// Player a reboards a second pig, and b starts steering before a exits. After onDisable,
		// velocities zeroed by hand must stay zero, so no update may push a pig again.
		start("UpdateDelay: 5\n", steer + "ride a; click a;" + steer.replace(" a", " b") + "exit a");
		server.plugin.onDisable();
		play("wait 300");
		server.world.getEntities().forEach(pig -> pig.setVelocity(new Vector()));
		play("wait 300");
		server.world.getEntities().forEach(pig -> assertEquals(0, pig.getVelocity().getX(), 0));
	}
}
