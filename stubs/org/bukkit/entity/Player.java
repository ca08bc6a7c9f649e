// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends HumanEntity, CommandSender {
	Location getEyeLocation();

	void playSound(Location location, Sound sound, float volume, float pitch);

	PlayerInventory getInventory();

	InventoryView openInventory(Inventory inventory);

	/** Null when none is open. */
	InventoryView getOpenInventory();

	void closeInventory();
}
