// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	Server server;
	FileConfiguration config;

	public void init(Server server, File dataFolder) throws IOException {
		this.server = server;
		// Loaded once here, with the jar's config.yml as defaults; Bukkit loads it on the first
		// getConfig call.
		config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
	}

	public void onEnable() {}
	public void onDisable() {}
	public Server getServer() { return server; }
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() { config.save(); }
}
