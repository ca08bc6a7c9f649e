// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
