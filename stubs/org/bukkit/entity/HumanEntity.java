// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends LivingEntity, InventoryHolder {
}
