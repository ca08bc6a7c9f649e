// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public interface World {
	String getName();

	LivingEntity spawnCreature(Location location, EntityType type);

	/** The world's own list: an entity leaves it when removed. */
	List<Entity> getEntities();
}
