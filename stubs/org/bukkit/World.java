// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;

public class World {
	List<Entity> entities = new ArrayList<>();

	public List<Entity> getEntities() { return entities; }

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		// Any type other than Pig or TNTPrimed fails the cast and throws ClassCastException.
		T entity = type.cast(type == Pig.class ? new Pig() : new TNTPrimed());
		entity.teleport(location);
		entities.add(entity);
		return entity;
	}
}
