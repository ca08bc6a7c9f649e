// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit;

/** The order gives the data value of a skull item. */
public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER
}
