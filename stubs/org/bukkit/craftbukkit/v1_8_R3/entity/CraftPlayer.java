// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/** What a player is sent or hears is shown on standard output as "[name] ...". */
public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new Items();
	private InventoryView open;

	/** An op has every permission, anyone else none. */
	public CraftPlayer(String name, Location location, boolean op) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] sound " + sound);
	}

	public Location getEyeLocation() {
		Location feet = getLocation();
		return new Location(feet.getWorld(), feet.getX(), feet.getY() + 1.62, feet.getZ(), feet.getYaw(), feet.getPitch());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		open = new InventoryView(this, inventory);
		return open;
	}

	public InventoryView getOpenInventory() {
		return open;
	}

	public void closeInventory() {
		open = null;
	}

	private static class Items extends CraftInventory implements PlayerInventory {
		Items() {
			super(36, "Inventory");
		}
	}
}
