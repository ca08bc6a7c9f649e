// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
