/*
 * Handles /rewards: a player with rewards.entity who runs setentity saves their position as the
 * reward entity location and spawns a new entity there. The constructor registers this executor,
 * so the command must exist when the plugin creates it.
 */
package com.velrenia.rewards.commands;

import com.velrenia.rewards.Rewards;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetupCommand implements CommandExecutor {
	
	Rewards plugin;
	
	public SetupCommand(Rewards rewards){
		this.plugin = rewards;
		this.plugin.getCommand("rewards").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	// Returning false here makes Bukkit show the command's usage text.
	if (!(sender instanceof Player)){
		return false;
	}
	
	Player player = (Player)sender;
	if (!(player.hasPermission("rewards.entity"))){
		return false;
	}
	
	if (args.length == 0){
		player.sendMessage(plugin.getPrefix() + "§8[§b/rewards setentity§8]");
		return false;
	}
	
	// Other arguments reach return true with no reply.
	if (args.length == 1){
		if (args[0].equalsIgnoreCase("setentity")){
			plugin.setLoc("Entity", player.getLocation());
			player.sendMessage(plugin.getPrefix() + plugin.getConfigHandler().getString("SetupEntitySet").replace("&", "§"));
			player.playSound(player.getEyeLocation(), Sound.ARROW_HIT, 1, 1);
			plugin.spawnEntity();
		}
	}
	
	return true;	
	}
}
