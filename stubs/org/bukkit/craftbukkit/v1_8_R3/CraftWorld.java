// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

/**
 * Keeps entities only in a list of its own; nothing is simulated.
 */
public class CraftWorld implements World {
	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();

	public CraftWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public LivingEntity spawnCreature(Location location, EntityType type) {
		LivingEntity entity = new CraftLivingEntity(type, location);
		entities.add(entity);
		return entity;
	}

	public List<Entity> getEntities() {
		// The live list itself, unlike Bukkit, which returns a new list.
		return entities;
	}
}
