// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	/** The keys of this section; with deep, the dotted paths of every nested key too. */
	Set<String> getKeys(boolean deep);
}
