// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {
	String getDisplayName();

	void setDisplayName(String name);

	List<String> getLore();

	void setLore(List<String> lore);

	void addItemFlags(ItemFlag... flags);

	boolean hasItemFlag(ItemFlag flag);
}
