// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftEntity implements Entity {
	private static int lastId;

	private final int id = ++lastId;
	private final EntityType type;
	private final net.minecraft.server.v1_8_R3.Entity handle = new net.minecraft.server.v1_8_R3.Entity();
	private Location location;
	private String customName;
	private boolean customNameVisible;

	public CraftEntity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public net.minecraft.server.v1_8_R3.Entity getHandle() {
		return handle;
	}

	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		// The stored Location itself, unlike Bukkit, which returns a new copy.
		return location;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	public boolean teleport(Location location) {
		this.location = location;
		// Always true, unlike Bukkit, which refuses a dead or ridden entity.
		return true;
	}

	public void remove() {
		location.getWorld().getEntities().remove(this);
	}
}
