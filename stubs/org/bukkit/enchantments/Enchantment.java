// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment DURABILITY = new Enchantment();
}
