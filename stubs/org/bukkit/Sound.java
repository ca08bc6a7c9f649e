// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit;

public enum Sound {
	ANVIL_BREAK, ARROW_HIT, ITEM_PICKUP, LEVEL_UP
}
