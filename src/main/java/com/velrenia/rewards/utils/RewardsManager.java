/*
 * Tracks cooldowns for each player's daily, weekly and hourly rewards in plugins/Rewards/data.yml,
 * keyed by player name. Each set method stores an absolute expiry (now plus the period), and each
 * isAllowed check compares the current clock with that stored expiry; nothing is recorded until
 * the matching set method is called. Every read and write reloads the file from disk, so no state
 * is kept between calls, and getRemainingTime formats a millisecond span for display.
 */
package com.velrenia.rewards.utils;

import com.velrenia.rewards.Rewards;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class RewardsManager 
{
	Rewards plugin;
	
	public RewardsManager(Rewards plugin)
	{
		this.plugin = plugin;
	}
	
	  public boolean isAllowedToRewardDaily(Player player)
	  {
	    long now = System.currentTimeMillis();
	    long expiry = getTimeDaily(player);
	    // A player with no entry reads as expiry 0, so a first claim is always allowed; the strict
	    // comparison denies a claim in the exact millisecond of expiry.
	    if(now > expiry)
	    {
	      return true;
	    }else
	    {
	      return false;
	    }
	  }
	  
	  public boolean isAllowedToRewardWeekly(Player player)
	  {
	    long now = System.currentTimeMillis();
	    long expiry = getTimeWeekly(player);
	    if(now > expiry)
	    {
	      return true;
	    }else
	    {
	      return false;
	    }
	  }
	  
	  public boolean isAllowedToRewardHourly(Player player)
	  {
		    long now = System.currentTimeMillis();
		    long expiry = getTimeHourly(player);
		    if(now > expiry)
		    {
		      return true;
		    }else
		    {
		      return false;
		    }
		}

	  public File getRewardFile()
	  {
	    // Returns a new File each call, which makes every getter and setter re-read data.yml
	    // rather than share a cached copy.
	    return new File("plugins/Rewards", "data.yml");
	  }
	  
	  public long getTimeDaily(Player player)
	  {
	    FileConfiguration cfg = YamlConfiguration.loadConfiguration(getRewardFile());
	    // getLong yields 0 when the key is missing, which the isAllowed checks treat as an expired
	    // cooldown.
	    return cfg.getLong(player.getName() + ".daily");
	  }
	  
	  public void setDaily(Player player)
	  {
	    FileConfiguration cfg = YamlConfiguration.loadConfiguration(getRewardFile());
	    // 86400000 ms is 24 hours.
	    long expiry = System.currentTimeMillis() + 86400000L;
	    cfg.set(player.getName() + ".daily", expiry);
	    try
	    {
	      cfg.save(getRewardFile());
	    }
	    catch (Exception e) { throw new IllegalStateException(e); }
	  }
	  
	  public long getTimeWeekly(Player player)
	  {
	    FileConfiguration cfg = YamlConfiguration.loadConfiguration(getRewardFile());
	    return cfg.getLong(player.getName() + ".weekly");
	  }
	  
	  public void setWeekly(Player player)
	  {
	    FileConfiguration cfg = YamlConfiguration.loadConfiguration(getRewardFile());
	    // 604800000 ms is 7 days.
	    long expiry = System.currentTimeMillis() + 604800000L;
	    cfg.set(player.getName() + ".weekly", expiry);
	    try
	    {
	      cfg.save(getRewardFile());
	    }
	    catch (Exception e) { throw new IllegalStateException(e); }
	  }
	  
	  public long getTimeHourly(Player player)
	  {
	    FileConfiguration cfg = YamlConfiguration.loadConfiguration(getRewardFile());
	    return cfg.getLong(player.getName() + ".monthly");
	  }
	  
	  // The hourly claim is stored under "monthly"; its cooldown is one hour
	  public void setHourly(Player player)
	  {
	    FileConfiguration cfg = YamlConfiguration.loadConfiguration(getRewardFile());
	    long expiry = System.currentTimeMillis() + 3600000L;
	    cfg.set(player.getName() + ".monthly", expiry);
	    try
	    {
	      cfg.save(getRewardFile());
	    }
	    catch (Exception e) { throw new IllegalStateException(e); }
	  }
	  
	  /**
	   * Splits a span into days, hours and minutes by repeated subtraction; leftover seconds are
	   * dropped. For example 90061000 ms gives 90061 s, then 1501 min with 1 s left, then 25 h
	   * with 1 min left, then 1 day 1 hour, so the text reads 1 day(s) 1 hour(s) 1 minute(s).
	   */
	  public String getRemainingTime(long millis)
	  {
	    long seconds = millis / 1000L;
	    long minutes = 0L;
	    while (seconds >= 60L)
	    {
	      seconds -= 60L;
	      minutes += 1L;
	    }
	    long hours = 0L;
	    while (minutes >= 60L)
	    {
	      minutes -= 60L;
	      hours += 1L;
	    }
	    long days = 0L;
	    while (hours >= 24L)
	    {
	      hours -= 24L;
	      days += 1L;
	    }
		// Spans below one minute, and negative spans, skip every loop and show 0 day(s) 0 hour(s)
		// 0 minute(s).
		return "§e" + days + " day(s) " + hours + " hour(s) " + minutes + " minute(s) ";
	  }
}
