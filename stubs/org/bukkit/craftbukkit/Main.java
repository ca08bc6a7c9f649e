// Stand-in for the Minecraft server's start, used only to try the plug-in here: it loads the plug-in
// from plugin.yml and turns each typed line into what a player or the console does.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Main {
	private static final Map<String, CraftPlayer> players = new HashMap<String, CraftPlayer>();

	/**
	 * The arguments are ignored in this stub, unlike CraftBukkit's Main, which parses them as
	 * server options before it starts the server.
	 */
	public static void main(String[] args) throws Exception {
		PluginManager manager = Bukkit.getPluginManager();
		Plugin plugin = manager.loadPlugin();
		manager.enablePlugin(plugin);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.trim().isEmpty()) {
				try {
					run(line.trim(), line.trim().split(" +"));
				} catch (RuntimeException e) {
					System.out.println("Cannot do that: " + e);
				}
			}
		}
		manager.disablePlugin(plugin);
	}

	private static void run(String line, String[] words) {
		switch (words[0]) {
		case "join":
			Location spot = new Location(Bukkit.getWorld("world"), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
			players.put(words[1], new CraftPlayer(words[1], spot, words.length > 5 && words[5].equals("op")));
			break;
		case "as":
			Bukkit.dispatchCommand(player(words[1]), line.split(" +", 3)[2].replaceFirst("^/", ""));
			break;
		case "entities":
			for (Entity entity : Bukkit.getWorld("world").getEntities()) {
				NBTTagCompound tag = new NBTTagCompound();
				((CraftEntity) entity).getHandle().e(tag);
				Location at = entity.getLocation();
				System.out.println(entity.getEntityId() + " " + entity.getType() + " " + entity.getCustomName() + " " + at.getX() + " " + at.getY() + " " + at.getZ()
						+ " NoAI=" + tag.getInt("NoAI") + " Silent=" + tag.getInt("Silent"));
			}
			break;
		case "interact":
			call(new PlayerInteractAtEntityEvent(player(words[1]), entity(words[2])));
			break;
		case "damage":
			System.out.println("damage cancelled: " + call(new EntityDamageEvent(entity(words[1]))).isCancelled());
			break;
		case "click":
			InventoryView view = player(words[1]).getOpenInventory();
			if (view == null) {
				System.out.println("no inventory open");
			} else {
				System.out.println("click cancelled: " + call(new InventoryClickEvent(view, Integer.parseInt(words[2]))).isCancelled());
			}
			break;
		case "inv":
			CraftPlayer player = player(words[1]);
			if (player.getOpenInventory() == null) {
				System.out.println("no inventory open");
			} else {
				Inventory top = player.getOpenInventory().getTopInventory();
				System.out.println("open: " + top.getName());
				print(top, true);
			}
			System.out.println("own items:");
			print(player.getInventory(), false);
			break;
		default:
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
		}
	}

	private static <E extends Event> E call(E event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	private static CraftPlayer player(String name) {
		CraftPlayer player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	private static Entity entity(String id) {
		for (Entity entity : Bukkit.getWorld("world").getEntities()) {
			if (String.valueOf(entity.getEntityId()).equals(id)) {
				return entity;
			}
		}
		throw new IllegalArgumentException("no entity " + id);
	}

	/** Each item as slot, material, data, amount and display name; empty slots too where asked. */
	private static void print(Inventory inventory, boolean empty) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				System.out.println(slot + ": " + item.getType() + " " + item.getDurability() + " x" + item.getAmount() + " '" + item.getItemMeta().getDisplayName() + "'");
			} else if (empty) {
				System.out.println(slot + ": empty");
			}
		}
	}
}
