/*
 * Drives the reward entity's interactions and the claim menu. The entity is recognised only by its
 * custom name, compared ignoring case with Setup.Entity.Name after & becomes §, so any entity
 * carrying that name is shielded from damage and opens the menu on right-click. The menu is
 * recognised by its title; a click on the daily, weekly or hourly item asks RewardsManager whether
 * that reward is allowed, records the claim, then hands out configured items and console commands,
 * or else reports the time left. Exceptions inside the handlers' try blocks end only that event.
 */
package com.velrenia.rewards.listener;

import com.velrenia.rewards.Rewards;
import com.velrenia.rewards.utils.ItemCrafter;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EntityListener implements Listener {
	
	Rewards plugin;
	
	/**
	 * Registering here means constructing this object is what turns the handlers on; Rewards does
	 * that once in fetchClasses.
	 */
	public EntityListener(Rewards rewards){
		this.plugin = rewards;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * An entity without a custom name makes getCustomName return null, and the resulting exception
	 * is caught, so only the named entity has its damage cancelled.
	 */
	@EventHandler
	public void on(EntityDamageEvent event){
		try{
		if (event.getEntity().getCustomName().equalsIgnoreCase(plugin.getConfigHandler().getString("Setup.Entity.Name").replace("&", "§"))){
			event.setCancelled(true);
			}
		} catch (Exception e){}
	}
	
	@EventHandler
	public void on(PlayerInteractAtEntityEvent event){
		try{
			if (event.getRightClicked().getCustomName().equalsIgnoreCase(plugin.getConfigHandler().getString("Setup.Entity.Name").replace("&", "§"))){
				// Cancelling stops the default right-click action before the menu opens.
				event.setCancelled(true);
				createInventory(event.getPlayer());
			}
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	
	@EventHandler
	public void on(InventoryClickEvent event){
		Player player = (Player) event.getWhoClicked();
		try{
			// Only the title identifies the menu, so any inventory with this title is handled here
			// and all its clicks are cancelled, which keeps items from being taken out.
			if (event.getInventory().getName().equalsIgnoreCase(plugin.getConfigHandler().getString("Inventory.Rewards.Name").replace("&", "§"))){
				event.setCancelled(true);
				
				// Remaining times are taken before any claim as stored time minus now in
				// milliseconds; e.g. a stored time 90,000 ms after now gives 90000, which
				// getRemainingTime formats for the refusal message.
				long remainingDaily = plugin.getRewardsManager().getTimeDaily(player) - System.currentTimeMillis();
				long remainingWeekly = plugin.getRewardsManager().getTimeWeekly(player) - System.currentTimeMillis();
				long remainingHourly = plugin.getRewardsManager().getTimeHourly(player) - System.currentTimeMillis();
				
				String dailyName = plugin.getConfigHandler().getString("Inventory.Daily.Name").replace("&", "§");
				String weeklyName = plugin.getConfigHandler().getString("Inventory.Weekly.Name").replace("&", "§");
				String hourlyName = plugin.getConfigHandler().getString("Inventory.Hourly.Name").replace("&", "§");
				
				
				// Clicks match on the clicked item's display name ignoring case; an empty slot or
				// an item without meta throws into the outer catch, and the placeholder's
				// single-space name matches no reward unless one is configured that way.
				if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(dailyName)){
					if (plugin.getRewardsManager().isAllowedToRewardDaily(player)){
						plugin.getRewardsManager().setDaily(player);
						player.playSound(player.getEyeLocation(), Sound.LEVEL_UP, 1, 1);
						player.sendMessage(plugin.getPrefix() + plugin.getConfigHandler().getString("ClaimedSuccessfully").replace("&", "§"));
						// The claim is recorded first, so a later step that throws cannot leave it
						// open, and a failed save gives nothing. Unknown item names and a missing
						// Items section are skipped, so the rest is still given.
						if (plugin.getConfigHandler().getCfg().getConfigurationSection("Rewards.Daily.Items") != null)
						for (String keys: plugin.getConfigHandler().getCfg().getConfigurationSection("Rewards.Daily.Items").getKeys(false)){
							String item = plugin.getConfigHandler().getString("Rewards.Daily.Items." + keys + ".ItemName");
							// getMaterial needs the exact enum name, e.g. DIAMOND; anything else
							// returns null and skips only that entry.
							if (Material.getMaterial(item) == null) continue;
							int subid = plugin.getConfigHandler().getInt("Rewards.Daily.Items." + keys + ".ItemSubID");
							int amount = plugin.getConfigHandler().getInt("Rewards.Daily.Items." + keys + ".Amount");
							String itemdisplayname = plugin.getConfigHandler().getString("Rewards.Daily.Items." + keys + ".DisplayName").replace("&", "§");
							// Each key under Items becomes one stack built from its type, sub ID,
							// amount and display name.
							ItemStack stack = new ItemCrafter(Material.getMaterial(item), subid).setAmount(amount).setDisplayName(itemdisplayname).craft();
							player.getInventory().addItem(stack);
							player.playSound(player.getEyeLocation(), Sound.ITEM_PICKUP, 1, 1);
						}
						// Each command runs as the console with <player> replaced, e.g. "give
						// <player> diamond 1" becomes "give Builder42 diamond 1" for a player of
						// that name.
						for (String commands: plugin.getConfigHandler().getStringList("Rewards.Daily.Commands")){
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commands.replace("<player>", player.getName()));
						}
						// Closing the menu means a further claim needs a new right-click on the
						// entity.
						player.closeInventory();
					} else {
						// A refused claim closes the menu, plays a failure sound and sends the
						// AlreadyClaimed text, then RemainingTime with %remaining% filled from
						// remainingDaily.
						player.closeInventory();
						player.playSound(player.getEyeLocation(), Sound.ANVIL_BREAK, 1, 1);
						player.sendMessage(plugin.getPrefix() + plugin.getConfigHandler().getString("AlreadyClaimed").replace("&", "§"));
						player.sendMessage(plugin.getPrefix() + plugin.getConfigHandler().getString("RemainingTime").replace("&", "§").replace("%remaining%", plugin.getRewardsManager().getRemainingTime(remainingDaily)));
					}
					
				} else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(weeklyName)){
					if (plugin.getRewardsManager().isAllowedToRewardWeekly(player)){
						plugin.getRewardsManager().setWeekly(player);
						player.playSound(player.getEyeLocation(), Sound.LEVEL_UP, 1, 1);
						player.sendMessage(plugin.getPrefix() + plugin.getConfigHandler().getString("ClaimedSuccessfully").replace("&", "§"));
						// Same order as the daily branch: setWeekly runs first.
						if (plugin.getConfigHandler().getCfg().getConfigurationSection("Rewards.Weekly.Items") != null)
						for (String keys: plugin.getConfigHandler().getCfg().getConfigurationSection("Rewards.Weekly.Items").getKeys(false)){
							String item = plugin.getConfigHandler().getString("Rewards.Weekly.Items." + keys + ".ItemName");
							// An unknown weekly item name drops only that entry.
							if (Material.getMaterial(item) == null) continue;
							int subid = plugin.getConfigHandler().getInt("Rewards.Weekly.Items." + keys + ".ItemSubID");
							int amount = plugin.getConfigHandler().getInt("Rewards.Weekly.Items." + keys + ".Amount");
							String itemdisplayname = plugin.getConfigHandler().getString("Rewards.Weekly.Items." + keys + ".DisplayName").replace("&", "§");
							ItemStack stack = new ItemCrafter(Material.getMaterial(item), subid).setAmount(amount).setDisplayName(itemdisplayname).craft();
							player.getInventory().addItem(stack);
							player.playSound(player.getEyeLocation(), Sound.ITEM_PICKUP, 1, 1);
						}
						// Weekly commands are dispatched only after all weekly items have been
						// added.
						for (String commands: plugin.getConfigHandler().getStringList("Rewards.Weekly.Commands")){
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commands.replace("<player>", player.getName()));
						}
						player.closeInventory();
					} else {
						player.closeInventory();
						player.playSound(player.getEyeLocation(), Sound.ANVIL_BREAK, 1, 1);
						player.sendMessage(plugin.getPrefix() + plugin.getConfigHandler().getString("AlreadyClaimed").replace("&", "§"));
						player.sendMessage(plugin.getPrefix() + plugin.getConfigHandler().getString("RemainingTime").replace("&", "§").replace("%remaining%", plugin.getRewardsManager().getRemainingTime(remainingWeekly)));
					}
				} else if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(hourlyName)){
					if (plugin.getRewardsManager().isAllowedToRewardHourly(player)){
						plugin.getRewardsManager().setHourly(player);
						player.playSound(player.getEyeLocation(), Sound.LEVEL_UP, 1, 1);
						player.sendMessage(plugin.getPrefix() + plugin.getConfigHandler().getString("ClaimedSuccessfully").replace("&", "§"));
						// Same order again: setHourly runs first.
						if (plugin.getConfigHandler().getCfg().getConfigurationSection("Rewards.Hourly.Items") != null)
						for (String keys: plugin.getConfigHandler().getCfg().getConfigurationSection("Rewards.Hourly.Items").getKeys(false)){
							String item = plugin.getConfigHandler().getString("Rewards.Hourly.Items." + keys + ".ItemName");
							if (Material.getMaterial(item) == null) continue;
							int subid = plugin.getConfigHandler().getInt("Rewards.Hourly.Items." + keys + ".ItemSubID");
							int amount = plugin.getConfigHandler().getInt("Rewards.Hourly.Items." + keys + ".Amount");
							String itemdisplayname = plugin.getConfigHandler().getString("Rewards.Hourly.Items." + keys + ".DisplayName").replace("&", "§");
							ItemStack stack = new ItemCrafter(Material.getMaterial(item), subid).setAmount(amount).setDisplayName(itemdisplayname).craft();
							player.getInventory().addItem(stack);
							player.playSound(player.getEyeLocation(), Sound.ITEM_PICKUP, 1, 1);
						}
						// Hourly commands use the same <player> substitution.
						for (String commands: plugin.getConfigHandler().getStringList("Rewards.Hourly.Commands")){
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commands.replace("<player>", player.getName()));
						}
						player.closeInventory();
					} else {
						player.closeInventory();
						player.playSound(player.getEyeLocation(), Sound.ANVIL_BREAK, 1, 1);
						player.sendMessage(plugin.getPrefix() + plugin.getConfigHandler().getString("AlreadyClaimed").replace("&", "§"));
						player.sendMessage(plugin.getPrefix() + plugin.getConfigHandler().getString("RemainingTime").replace("&", "§").replace("%remaining%", plugin.getRewardsManager().getRemainingTime(remainingHourly)));
					}
				}
			}
		} catch (Exception e){}
	}
	
	/**
	 * Builds a fresh menu on each right-click: every slot gets the placeholder, then the three
	 * reward items overwrite their configured slots.
	 */
	private void createInventory(Player player){
		// Bukkit needs a chest size that is a multiple of 9, such as 27; another value throws, and
		// the caller's catch ends the right-click with no menu.
		Inventory inv = Bukkit.createInventory(null, plugin.getConfigHandler().getInt("Inventory.Rewards.Size"), plugin.getConfigHandler().getString("Inventory.Rewards.Name").replace("&", "§"));
		
		ItemStack placeholder = new ItemCrafter(Material.getMaterial(plugin.getConfigHandler().getString("Inventory.Placeholder.ItemName")), plugin.getConfigHandler().getInt("Inventory.Placeholder.SubItemID")).setDisplayName(" ").craft();
		for (int i = 0; i < inv.getSize(); i++){
			inv.setItem(i, placeholder);
		}
		
		ItemStack daily = new ItemCrafter(Material.getMaterial(plugin.getConfigHandler().getString("Inventory.Daily.ItemName")), plugin.getConfigHandler().getInt("Inventory.Daily.SubItemID")).setDisplayName(plugin.getConfigHandler().getString("Inventory.Daily.Name").replace("&", "§")).craft();
		ItemStack weekly = new ItemCrafter(Material.getMaterial(plugin.getConfigHandler().getString("Inventory.Weekly.ItemName")), plugin.getConfigHandler().getInt("Inventory.Weekly.SubItemID")).setDisplayName(plugin.getConfigHandler().getString("Inventory.Weekly.Name").replace("&", "§")).craft();
		ItemStack hourly = new ItemCrafter(Material.getMaterial(plugin.getConfigHandler().getString("Inventory.Hourly.ItemName")), plugin.getConfigHandler().getInt("Inventory.Hourly.SubItemID")).setDisplayName(plugin.getConfigHandler().getString("Inventory.Hourly.Name").replace("&", "§")).craft();
		// Slots are set daily, weekly, hourly, so if two share one the later wins, e.g. weekly and
		// hourly both at 13 leave only hourly there; a slot outside the menu size throws.
		inv.setItem(plugin.getConfigHandler().getInt("Inventory.Daily.ItemSlot"), daily);
		inv.setItem(plugin.getConfigHandler().getInt("Inventory.Weekly.ItemSlot"), weekly);
		inv.setItem(plugin.getConfigHandler().getInt("Inventory.Hourly.ItemSlot"), hourly);
		
		player.openInventory(inv);
	}

}
