// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
