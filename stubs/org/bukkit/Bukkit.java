// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;

/** The server: one world named "world", a console on standard output and the plug-ins' commands and events. */
public final class Bukkit {
	private static final World world = new CraftWorld("world");
	private static final SimplePluginManager pluginManager = new SimplePluginManager();
	private static final ConsoleCommandSender console = new ConsoleCommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	private Bukkit() {
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/** Null for any other name than "world". */
	public static World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static PluginCommand getPluginCommand(String name) {
		return pluginManager.getCommand(name);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new CraftInventory(size, title);
	}

	/** Runs a plug-in's command; any other line is written to the console. */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			System.out.println("Console command: " + commandLine);
			return false;
		}
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		return command.execute(sender, words[0], args);
	}
}
