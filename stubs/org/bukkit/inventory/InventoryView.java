// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** An inventory that a player has open. */
public class InventoryView {
	private final HumanEntity player;
	private final Inventory top;

	public InventoryView(HumanEntity player, Inventory top) {
		this.player = player;
		this.top = top;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public Inventory getTopInventory() {
		return top;
	}
}
