// Stand-in for the Bukkit API: a world that keeps the entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
	private final List<String> spawned = new ArrayList<String>();

	public <T> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getDeclaredConstructor().newInstance();
			spawned.add(type.getSimpleName() + " at " + location);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + type.getName(), e);
		}
	}

	public List<String> getSpawned() {
		return spawned;
	}
}
