// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	/** Reads plugin.yml from the class path, declares its commands and creates its main class. */
	Plugin loadPlugin() throws Exception;

	void enablePlugin(Plugin plugin);

	/** Calls onDisable and drops the plug-in's listeners. */
	void disablePlugin(Plugin plugin);

	void registerEvents(Listener listener, Plugin plugin);

	/** Calls every registered @EventHandler method whose parameter takes the event. */
	void callEvent(Event event);
}
