// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	int getSize();

	/** The title. */
	String getName();

	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack item);

	/** Puts each item into the first empty slot; returns those that found none, by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
