// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, WITCH, ZOMBIE;

	/** Case-insensitive; null for an unknown name. */
	public static EntityType fromName(String name) {
		for (EntityType type : values()) {
			if (type != PLAYER && type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
