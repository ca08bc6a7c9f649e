/*
 * Plugin entry point that wires the helpers together and keeps the reward entity in the world. On
 * enable it constructs the config handler, rewards manager, setup command and event listener, each
 * holding this plugin, then loads plugins/Rewards/locs.yml and spawns the entity at the saved
 * Entity location. setLoc writes that location when the setup command runs, getLoc reads it back
 * for spawnEntity, and every spawned entity is kept in spawns so onDisable can remove it.
 */
package com.velrenia.rewards;

import com.velrenia.rewards.commands.SetupCommand;
import com.velrenia.rewards.listener.EntityListener;
import com.velrenia.rewards.utils.ConfigHandler;
import com.velrenia.rewards.utils.RewardsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;

public class Rewards extends JavaPlugin {
	
	public ConfigHandler configHandler;
	public RewardsManager rewardsManager;
	File file;
	FileConfiguration fcfg;
	public SetupCommand setupCommand;
	/**
	 * Every entity spawned during this run, including repeats from the setup command; they leave
	 * the world only in onDisable.
	 */
	public List<Entity> spawns;
	public EntityListener entityListener;
	
	public void onEnable(){
		// Runs first because getPrefix and spawnEntity read the config handler.
		fetchClasses();
		file = new File("plugins/Rewards", "locs.yml");
		fcfg = YamlConfiguration.loadConfiguration(file);
		spawns = new ArrayList<Entity>();
		// With no location saved yet, spawnEntity throws, and the catch turns that into a console
		// hint so enabling still finishes.
		try{
			spawnEntity();
		} catch (Exception e){
			Bukkit.getConsoleSender().sendMessage(getPrefix() + "§c§lPlease set the reward entity");
		}
		Bukkit.getConsoleSender().sendMessage(getPrefix() + "§aEnabled");
	}
	
	public void onDisable(){
		for (Entity e: spawns){
			e.remove();
		}
		Bukkit.getConsoleSender().sendMessage(getPrefix() + "§cDisabled");
	}
	
	private void fetchClasses(){
		this.configHandler = new ConfigHandler(this);
		this.rewardsManager = new RewardsManager(this);
		this.setupCommand = new SetupCommand(this);
		this.entityListener = new EntityListener(this);
	}
	
	public String getPrefix(){
		return getConfigHandler().getString("Prefix").replace("&", "§");
	}
	
	public ConfigHandler getConfigHandler(){
		return configHandler;
	}
	
	public RewardsManager getRewardsManager(){
		return rewardsManager;
	}
	
	/**
	 * Spawns the configured creature type at the saved location with the configured visible name
	 * that EntityListener matches on, and clears its AI and sound through its NBT; each call adds
	 * another entity without removing earlier ones.
	 */
	@SuppressWarnings("deprecation")
	public void spawnEntity(){
		Location location = getLoc("Entity");
		Entity entity = location.getWorld().spawnCreature(location, EntityType.fromName(getConfigHandler().getString("Setup.Entity.Type")));
		entity.setCustomName(getConfigHandler().getString("Setup.Entity.Name").replace("&", "§"));
		entity.setCustomNameVisible(true);
		// Read the entity's NBT, turn off AI and sounds, then write it back
		NBTTagCompound comp = new NBTTagCompound();
		((CraftEntity)entity).getHandle().e(comp);
		comp.setInt("NoAI", 1);
		comp.setInt("Silent", 1);
		((CraftEntity)entity).getHandle().f(comp);
		entity.teleport(location);
		spawns.add(entity);
	}
	
	public SetupCommand getSetupCommand(){
		return setupCommand;
	}
	
	/**
	 * Stores the location as six keys under the given name, e.g. Entity.World, Entity.X through
	 * Entity.Pitch, and saves at once; a failed save is ignored, so the value then lives only in
	 * memory.
	 */
	public void setLoc(String locationname, Location location){
		fcfg.set(locationname + ".World", location.getWorld().getName());
		fcfg.set(locationname + ".X", location.getX());
		fcfg.set(locationname + ".Y", location.getY());
		fcfg.set(locationname + ".Z", location.getZ());
		fcfg.set(locationname + ".Yaw", location.getYaw());
		fcfg.set(locationname + ".Pitch", location.getPitch());
		try{
			fcfg.save(file);
		}catch (Exception e){}
	}
	
    /**
     * Missing coordinate keys read as 0; yaw and pitch come back as doubles and are cast to float.
     */
    public Location getLoc(String locationname) {
		String worldname = fcfg.getString(locationname + ".World");
		double x = fcfg.getDouble(locationname + ".X");
		double y = fcfg.getDouble(locationname + ".Y");
		double z = fcfg.getDouble(locationname + ".Z");
		float yaw = (float) fcfg.getDouble(locationname + ".Yaw");
		float pitch = (float) fcfg.getDouble(locationname + ".Pitch");

		return new Location(Bukkit.getWorld(worldname), x, y, z, yaw, pitch);
    }
	
}
