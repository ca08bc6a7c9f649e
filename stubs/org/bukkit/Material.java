// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit;

public enum Material {
	BEACON, CHEST, DIAMOND, ENDER_CHEST, GOLD_INGOT, LEATHER_BOOTS, LEATHER_CHESTPLATE, LEATHER_HELMET, LEATHER_LEGGINGS,
	POTION, SKULL_ITEM, STAINED_GLASS_PANE;

	/** Null for an unknown name. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
