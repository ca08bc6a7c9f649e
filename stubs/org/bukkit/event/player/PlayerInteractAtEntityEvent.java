// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** A player right-clicks an entity. */
public class PlayerInteractAtEntityEvent extends Event {
	private final Player player;
	private final Entity clicked;

	public PlayerInteractAtEntityEvent(Player who, Entity clickedEntity) {
		player = who;
		clicked = clickedEntity;
	}

	public Player getPlayer() {
		return player;
	}

	public Entity getRightClicked() {
		return clicked;
	}
}
