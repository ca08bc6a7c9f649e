// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.event;

public interface Listener {
}
