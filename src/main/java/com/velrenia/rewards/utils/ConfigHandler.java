/*
 * Loads the plugin's YAML settings from plugins/Rewards/config.yml and, only when that file does
 * not exist yet, fills it with default messages, entity setup, menu layout and reward items and
 * commands for each period, then saves it. Callers read values through the getters, which query
 * the single shared cfg object. An existing file is loaded as is and is never merged with newly
 * added defaults, so keys added to writeConfiguration later reach only fresh installs.
 */
package com.velrenia.rewards.utils;

import com.velrenia.rewards.Rewards;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;

public class ConfigHandler 
{
	/**
	 * Handle to the config file; the path is relative to the server's working directory.
	 */
	public File file;
	/**
	 * In-memory configuration that every getter reads; writeConfiguration only fills it and saves
	 * when the file is missing.
	 */
	public FileConfiguration cfg;

	Rewards plugin;
	
	public ConfigHandler(Rewards plugin) 
	{
		this.plugin = plugin;
		 
		// Resolves to plugins/Rewards/config.yml under the working directory.
		file = new File("plugins/Rewards", "config.yml");
		// On a missing file this yields an empty configuration, which writeConfiguration then
		// fills.
		cfg = YamlConfiguration.loadConfiguration(file);
		// Must run after cfg is assigned, since the defaults are written into that object and
		// saved from it.
		this.writeConfiguration();
	}

	
	private void writeConfiguration()
	{
		// Guard so an admin's edited file is never overwritten on startup.
		if(!file.exists())
		{
			//Messages and setup entity
			cfg.set("Prefix", "&8[&b&lRewards&8] ");
			cfg.set("AlreadyClaimed", "&cYou have already picked up your reward");
			cfg.set("ClaimedSuccessfully", "&aYou have successfully picked up your reward");
			cfg.set("RemainingTime", "&7Remaining time &8: &e%remaining%");
			cfg.set("SetupEntitySet", "&aYou have successfully set the entity");
			cfg.set("Setup.Entity.Type", "WITCH");
			cfg.set("Setup.Entity.Name", "&a&lRewards");
			
			//Inventory Settings
			cfg.set("Inventory.Rewards.Name", "&a&lRewards");
			// Menu size of 27 slots, so the item slots below (10, 13 and 16) must stay in the
			// range 0 to 26.
			cfg.set("Inventory.Rewards.Size", 27);
			
			cfg.set("Inventory.Placeholder.ItemName", "STAINED_GLASS_PANE");
			// Numeric sub id stored alongside the material name; it is cast to a short data value
			// when an item is built with the two-argument ItemCrafter constructor.
			cfg.set("Inventory.Placeholder.SubItemID", 8);
			
			//Time cfg
			cfg.set("Inventory.Daily.Name", "&b&lDaily");
			cfg.set("Inventory.Daily.ItemName", "CHEST");
			cfg.set("Inventory.Daily.SubItemID", 0);
			cfg.set("Inventory.Daily.ItemSlot", 10);
			
			cfg.set("Inventory.Weekly.Name", "&e&lWeekly");
			cfg.set("Inventory.Weekly.ItemName", "ENDER_CHEST");
			cfg.set("Inventory.Weekly.SubItemID", 0);
			cfg.set("Inventory.Weekly.ItemSlot", 13);
			
			cfg.set("Inventory.Hourly.Name", "&c&lHourly");
			cfg.set("Inventory.Hourly.ItemName", "BEACON");
			cfg.set("Inventory.Hourly.SubItemID", 0);
			cfg.set("Inventory.Hourly.ItemSlot", 16);
			
			// Command lists are stored as YAML string lists and read back with getStringList.
			List<String> dailyCommand = new ArrayList<String>();
			dailyCommand.add("say <player> is awesome");
			
			//Daily Cfg
			cfg.set("Rewards.Daily.Items.1.ItemName", "DIAMOND");
			cfg.set("Rewards.Daily.Items.1.ItemSubID", 0);
			cfg.set("Rewards.Daily.Items.1.Amount", 8);
			cfg.set("Rewards.Daily.Items.1.DisplayName", "&b&lDiamonds");
			
			cfg.set("Rewards.Daily.Items.2.ItemName", "GOLD_INGOT");
			cfg.set("Rewards.Daily.Items.2.ItemSubID", 0);
			cfg.set("Rewards.Daily.Items.2.Amount", 12);
			cfg.set("Rewards.Daily.Items.2.DisplayName", "&e&lGold Ingots");
			
			cfg.set("Rewards.Daily.Commands", dailyCommand);
			
			List<String> weeklyCommand = new ArrayList<String>();
			weeklyCommand.add("say <player> is super awesome");
			
			//Weekly Cfg
			cfg.set("Rewards.Weekly.Items.1.ItemName", "DIAMOND");
			cfg.set("Rewards.Weekly.Items.1.ItemSubID", 0);
			cfg.set("Rewards.Weekly.Items.1.Amount", 12);
			cfg.set("Rewards.Weekly.Items.1.DisplayName", "&b&lDiamonds");
			
			cfg.set("Rewards.Weekly.Items.2.ItemName", "GOLD_INGOT");
			cfg.set("Rewards.Weekly.Items.2.ItemSubID", 0);
			cfg.set("Rewards.Weekly.Items.2.Amount", 18);
			cfg.set("Rewards.Weekly.Items.2.DisplayName", "&e&lGold Ingots");
			
			
			cfg.set("Rewards.Weekly.Commands", weeklyCommand);
			
			List<String> hourlyCommand = new ArrayList<String>();
			hourlyCommand.add("say <player> is super duper awesome");
			
			//Hourly Cfg
			cfg.set("Rewards.Hourly.Items.1.ItemName", "DIAMOND");
			cfg.set("Rewards.Hourly.Items.1.ItemSubID", 0);
			cfg.set("Rewards.Hourly.Items.1.Amount", 16);
			cfg.set("Rewards.Hourly.Items.1.DisplayName", "&b&lDiamonds");
			
			cfg.set("Rewards.Hourly.Items.2.ItemName", "GOLD_INGOT");
			cfg.set("Rewards.Hourly.Items.2.ItemSubID", 0);
			cfg.set("Rewards.Hourly.Items.2.Amount", 24);
			cfg.set("Rewards.Hourly.Items.2.DisplayName", "&e&lGold Ingots");
			
			cfg.set("Rewards.Hourly.Commands", hourlyCommand);
			
			// Persists the defaults so the next startup finds the file and skips this block.
			save();
		}
	}
	
	public Entity getEntity(String path)
	{
		// Casts whatever object is stored at the path; a plain string or number there throws
		// ClassCastException.
		return (Entity) cfg.get(path);
	}
	
	public FileConfiguration getCfg() 
	{
		return cfg;
	}
	
	public File getFile() 
	{
		return file;
	}
	
	public String getString(String path)
	{
		return cfg.getString(path);
	}

	/**
	 * Boxes Bukkit's primitive result, which is 0 when the path is missing or not numeric.
	 */
	public Integer getInt(String path)
	{
		return cfg.getInt(path);
	}

	/**
	 * Returns an empty list rather than null when the path is absent.
	 */
	public List<String> getStringList(String path)
	{
		return cfg.getStringList(path);
	}

	/**
	 * Save errors are only printed, so the plugin keeps running with the in-memory defaults even
	 * if the file could not be written.
	 */
	private void save()
	{
		try 
		{
			cfg.save(file);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
