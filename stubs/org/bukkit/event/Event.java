// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.event;

/** Every event here can be cancelled. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
