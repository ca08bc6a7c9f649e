// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
	private final ItemStack[] items;
	private final String title;

	public CraftInventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < added.length; i++) {
			// Each item takes a whole empty slot, unlike Bukkit, which merges matching stacks.
			left.put(i, added[i]);
			for (int slot = 0; slot < items.length && left.containsKey(i); slot++) {
				if (items[slot] == null) {
					items[slot] = added[i];
					left.remove(i);
				}
			}
		}
		return left;
	}
}
