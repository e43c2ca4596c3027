// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;

public class FileConfiguration {
	File file;
	Map<String, Object> defaults, values = new LinkedHashMap<>();
	boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		if (file.exists()) try (Reader in = new FileReader(file)) {
			Map<String, Object> map = new Yaml().load(in);
			if (map != null) values.putAll(map);
		}
	}

	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { copyDefaults = copy; }
	Object get(String key) { return values.getOrDefault(key, defaults.get(key)); }
	/**
	 * A key missing from both the file and the defaults throws here, and getString gives the text
	 * "null", whereas Bukkit falls back to false, 0 or null.
	 */
	public boolean getBoolean(String key) { return (Boolean) get(key); }
	public int getInt(String key) { return ((Number) get(key)).intValue(); }
	public long getLong(String key) { return ((Number) get(key)).longValue(); }
	public double getDouble(String key) { return ((Number) get(key)).doubleValue(); }
	public String getString(String key) { return String.valueOf(get(key)); }

	public void save() {
		Map<String, Object> map = new LinkedHashMap<>(copyDefaults ? defaults : values);
		map.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(map, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
