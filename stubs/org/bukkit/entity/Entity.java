// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	int getEntityId();

	EntityType getType();

	Location getLocation();

	String getCustomName();

	void setCustomName(String name);

	boolean isCustomNameVisible();

	void setCustomNameVisible(boolean flag);

	boolean teleport(Location location);

	/** The entity leaves its world. */
	void remove();
}
