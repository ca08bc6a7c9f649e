// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	public CraftLivingEntity(EntityType type, Location location) {
		super(type, location);
	}
}
