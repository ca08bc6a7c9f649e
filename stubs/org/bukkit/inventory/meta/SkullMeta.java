// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	String getOwner();

	boolean setOwner(String owner);
}
