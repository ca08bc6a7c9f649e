/*
 * Drives the Rewards plug-in through the stub server. Each test enables it, dispatches commands
 * and fires damage, right-click and inventory-click events. It then checks the captured standard
 * output, the shared world's entity list, player inventories and the YAML files under
 * plugins/Rewards. Each test starts with the three files deleted, so enable begins from defaults.
 * The captured output must be read through output() between steps, because the buffer accumulates
 * until it is read. The world comes from the static Bukkit stub and is shared, so each test relies
 * on disabling the plug-in in stop() to leave it empty.
 */
package com.velrenia.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each job as the server runs it: the plug-in loaded from plugin.yml, commands dispatched, events called. */
public class RewardsTest {
	/**
	 * Uses section-sign colour codes, as the plug-in sends them after translating the &-codes
	 * stored under Prefix in config.yml.
	 */
	private static final String PREFIX = "§8[§b§lRewards§8] ";
	private final World world = Bukkit.getWorld("world");
	/**
	 * The last argument marks the player as op, as Main does for a join line ending in op. Yaw 90
	 * and pitch 15 are what setentity is expected to store.
	 */
	private final CraftPlayer steve = new CraftPlayer("Steve", new Location(world, 10, 64, -5, 90, 15), true);
	/**
	 * Receives console lines as printed, and player messages and sounds as "[Name] text" lines.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;
	private Rewards plugin;

	@Before
	public void start() throws UnsupportedEncodingException {
		// Starts each test from defaults; File.delete only returns false when a file is absent.
		for (String name : new String[] {"config.yml", "locs.yml", "data.yml"}) {
			new File("plugins/Rewards", name).delete();
		}
		stdout = System.out;
		// Uses UTF-8 so the § codes survive decoding in output(), and autoflush so each line is in
		// the buffer at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@After
	public void stop() {
		// Disabling removes the plug-in's entity from the static world, which would otherwise
		// carry it into the next test.
		if (plugin != null) {
			Bukkit.getPluginManager().disablePlugin(plugin);
		}
		System.setOut(stdout);
	}

	/**
	 * Disables any earlier instance first, so a second enable in one test rereads config.yml
	 * without leaving the first instance's entity behind.
	 */
	private void enable() throws Exception {
		if (plugin != null) {
			Bukkit.getPluginManager().disablePlugin(plugin);
		}
		plugin = (Rewards) Bukkit.getPluginManager().loadPlugin();
		Bukkit.getPluginManager().enablePlugin(plugin);
	}

	/**
	 * Returns only what was printed since the last call and clears the buffer, so each assertion
	 * sees just the preceding step.
	 */
	private String output() throws UnsupportedEncodingException {
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	private static FileConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/Rewards", name));
	}

	/**
	 * Returns the event so the caller can check whether a listener cancelled it.
	 */
	private InventoryClickEvent click(CraftPlayer player, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	/**
	 * Returns the event so the caller can check whether a listener cancelled it.
	 */
	private PlayerInteractAtEntityEvent rightClick(CraftPlayer player, Entity entity) {
		PlayerInteractAtEntityEvent event = new PlayerInteractAtEntityEvent(player, entity);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	@Test
	public void enableWithoutLocationWritesDefaultsAndAsksForTheEntity() throws Exception {
		enable();
		String console = output();
		assertTrue(console.contains(PREFIX + "§c§lPlease set the reward entity"));
		assertTrue(console.contains(PREFIX + "§aEnabled"));
		// locs.yml has no stored location, so nothing is spawned.
		assertTrue(world.getEntities().isEmpty());
		FileConfiguration config = file("config.yml");
		assertEquals("&8[&b&lRewards&8] ", config.getString("Prefix"));
		assertEquals("WITCH", config.getString("Setup.Entity.Type"));
		// These are defaults written on first enable: the Hourly button sits at slot 16 and the
		// second Hourly item has amount 24.
		assertEquals(16, config.getInt("Inventory.Hourly.ItemSlot"));
		assertEquals(24, config.getInt("Rewards.Hourly.Items.2.Amount"));
	}

	@Test
	public void enableSpawnsTheStoredEntityAndDisableRemovesEveryOne() throws Exception {
		// The file is written before enable so the spot is read at start; Yaw and Pitch are left
		// out.
		FileConfiguration locs = new YamlConfiguration();
		locs.set("Entity.World", "world");
		locs.set("Entity.X", 3.5);
		locs.set("Entity.Y", 70.0);
		locs.set("Entity.Z", -2.5);
		locs.save(new File("plugins/Rewards", "locs.yml"));
		enable();
		assertFalse(output().contains("Please set"));
		assertEquals(1, world.getEntities().size());
		Entity entity = world.getEntities().get(0);
		assertEquals(EntityType.WITCH, entity.getType());
		assertEquals("§a§lRewards", entity.getCustomName());
		assertTrue(entity.isCustomNameVisible());
		assertEquals(3.5, entity.getLocation().getX(), 0);
		assertEquals(-2.5, entity.getLocation().getZ(), 0);
		// In the stub, e copies the NoAI and Silent flags into the tag, so both reading 1 shows
		// the plug-in set them on spawn.
		NBTTagCompound tag = new NBTTagCompound();
		((CraftEntity) entity).getHandle().e(tag);
		assertEquals(1, tag.getInt("NoAI"));
		assertEquals(1, tag.getInt("Silent"));

		// setentity spawns another entity without removing the first, and disable still clears
		// both.
		Bukkit.dispatchCommand(steve, "rewards setentity");
		assertEquals(2, world.getEntities().size());
		Bukkit.getPluginManager().disablePlugin(plugin);
		plugin = null;
		assertTrue(world.getEntities().isEmpty());
		assertTrue(output().contains(PREFIX + "§cDisabled"));
	}

	@Test
	public void rewardsCommandGivesUsageOrSetsTheEntity() throws Exception {
		enable();
		output();
		// The console gets only the usage line, which the command stub sends when onCommand
		// returns false.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "rewards");
		assertEquals("/rewards setentity\n", output());
		CraftPlayer guest = new CraftPlayer("Alex", steve.getLocation(), false);
		// A player without permission also gets only the usage, and no entity is set.
		Bukkit.dispatchCommand(guest, "rewards setentity");
		assertEquals("[Alex] /rewards setentity\n", output());
		Bukkit.dispatchCommand(steve, "rewards");
		// An op with no argument gets the prefixed hint followed by the usage, so onCommand sends
		// the hint and still returns false.
		assertEquals("[Steve] " + PREFIX + "§8[§b/rewards setentity§8]\n[Steve] /rewards setentity\n", output());
		assertTrue(world.getEntities().isEmpty());

		Bukkit.dispatchCommand(steve, "rewards setentity");
		// The success message comes first, then the sound, which shows up as a "sound NAME" line.
		assertEquals("[Steve] " + PREFIX + "§aYou have successfully set the entity\n[Steve] sound ARROW_HIT\n", output());
		FileConfiguration locs = file("locs.yml");
		assertEquals("world", locs.getString("Entity.World"));
		// The stored spot is Steve's: Z -5, yaw 90 and pitch 15.
		assertEquals(-5, locs.getDouble("Entity.Z"), 0);
		assertEquals(90, locs.getDouble("Entity.Yaw"), 0);
		assertEquals(15, locs.getDouble("Entity.Pitch"), 0);
		Entity entity = world.getEntities().get(0);
		assertEquals("§a§lRewards", entity.getCustomName());
		assertEquals(64, entity.getLocation().getY(), 0);
	}

	@Test
	public void onlyTheNamedEntityIsProtectedAndOpensTheMenu() throws Exception {
		enable();
		Bukkit.dispatchCommand(steve, "rewards setentity");
		Entity named = world.getEntities().get(0);
		Entity other = world.spawnCreature(steve.getLocation(), EntityType.ZOMBIE);
		// Only the entity carrying the plug-in's name has its damage cancelled; the zombie takes
		// damage normally.
		EntityDamageEvent damage = new EntityDamageEvent(named);
		Bukkit.getPluginManager().callEvent(damage);
		assertTrue(damage.isCancelled());
		damage = new EntityDamageEvent(other);
		Bukkit.getPluginManager().callEvent(damage);
		assertFalse(damage.isCancelled());

		// Right-clicking the zombie is not cancelled and opens no menu.
		assertFalse(rightClick(steve, other).isCancelled());
		assertNull(steve.getOpenInventory());
		assertTrue(rightClick(steve, named).isCancelled());
		Inventory menu = steve.getOpenInventory().getTopInventory();
		assertEquals("§a§lRewards", menu.getName());
		assertEquals(27, menu.getSize());
		// The expected layout puts buttons at default slots 10, 13 and 16. Every other slot is a
		// glass pane with data 8 and a display name of a single space, hence the two spaces after
		// the 8.
		String[] buttons = new String[27];
		buttons[10] = "CHEST 0 §b§lDaily";
		buttons[13] = "ENDER_CHEST 0 §e§lWeekly";
		buttons[16] = "BEACON 0 §c§lHourly";
		for (int slot = 0; slot < 27; slot++) {
			ItemStack item = menu.getItem(slot);
			String shown = item.getType() + " " + item.getDurability() + " " + item.getItemMeta().getDisplayName();
			assertEquals(buttons[slot] == null ? "STAINED_GLASS_PANE 8  " : buttons[slot], shown);
		}
		// Removes the zombie so the shared world does not carry it into later tests.
		other.remove();
	}

	@Test
	public void eachButtonGivesItsRewardOnce() throws Exception {
		enable();
		Bukkit.dispatchCommand(steve, "rewards setentity");
		Entity named = world.getEntities().get(0);
		String[] rewards = {"Daily", "Weekly", "Hourly"};
		// The Hourly reward is stored under the data key monthly.
		String[] keys = {"daily", "weekly", "monthly"};
		int[] slots = {10, 13, 16};
		// Cooldowns in milliseconds: 86,400,000 is 24 hours, 604,800,000 is seven days and
		// 3,600,000 is one hour.
		long[] cooldowns = {86400000L, 604800000L, 3600000L};
		String[] commands = {"awesome", "super awesome", "super duper awesome"};
		for (int i = 0; i < 3; i++) {
			rightClick(steve, named);
			output();
			long before = System.currentTimeMillis();
			assertTrue(click(steve, slots[i]).isCancelled());
			// A successful claim closes the menu.
			assertNull(steve.getOpenInventory());
			String shown = output();
			assertTrue(shown.startsWith("[Steve] sound LEVEL_UP\n[Steve] " + PREFIX + "§aYou have successfully picked up your reward\n"));
			assertTrue(shown.contains("Console command: say Steve is " + commands[i] + "\n"));
			long expiry = file("data.yml").getLong("Steve." + keys[i]);
			// The stored value is an expiry time: the click time plus the cooldown, bounded by the
			// clock read before and after the click.
			assertTrue(expiry >= before + cooldowns[i] && expiry <= System.currentTimeMillis() + cooldowns[i]);
			FileConfiguration config = plugin.getConfigHandler().getCfg();
			// Each claim adds two stacks, so claim i fills slots 2i and 2i+1: daily in 0-1, weekly
			// in 2-3, hourly in 4-5.
			ItemStack diamonds = steve.getInventory().getItem(2 * i);
			ItemStack gold = steve.getInventory().getItem(2 * i + 1);
			assertEquals(Material.DIAMOND, diamonds.getType());
			assertEquals(config.getInt("Rewards." + rewards[i] + ".Items.1.Amount"), diamonds.getAmount());
			assertEquals("§b§lDiamonds", diamonds.getItemMeta().getDisplayName());
			assertEquals(Material.GOLD_INGOT, gold.getType());
			assertEquals(config.getInt("Rewards." + rewards[i] + ".Items.2.Amount"), gold.getAmount());
		}

		rightClick(steve, named);
		output();
		click(steve, 10);
		assertNull(steve.getOpenInventory());
		// A second daily click within the cooldown is refused. Just under 24 hours remain, which
		// floors to 0 days 23 hours 59 minutes, and getRemainingTime's own §e follows the
		// message's §e.
		assertEquals("[Steve] sound ANVIL_BREAK\n[Steve] " + PREFIX + "§cYou have already picked up your reward\n"
				+ "[Steve] " + PREFIX + "§7Remaining time §8: §e§e0 day(s) 23 hour(s) 59 minute(s) \n", output());
		// No third daily stack is given, so slot 6 stays empty.
		assertNull(steve.getInventory().getItem(6));

		// Cooldowns are kept per player name, so Alex still gets the daily reward; 8 is the
		// default amount of the first daily item.
		CraftPlayer alex = new CraftPlayer("Alex", steve.getLocation(), false);
		rightClick(alex, named);
		click(alex, 10);
		assertEquals(8, alex.getInventory().getItem(0).getAmount());
	}

	@Test
	public void claimWithAnUnknownItemOrNoItemsIsGivenAndRecordedOnce() throws Exception {
		enable();
		// Weekly's first item gets a material name the stub Material does not know, and Hourly
		// loses its Items section. The second enable then reads this edited file.
		FileConfiguration config = file("config.yml");
		config.set("Rewards.Weekly.Items.1.ItemName", "GOLD_BAR");
		config.set("Rewards.Hourly.Items", null);
		config.save(new File("plugins/Rewards", "config.yml"));
		enable();
		Bukkit.dispatchCommand(steve, "rewards setentity");
		Entity named = world.getEntities().get(0);
		// The weekly and hourly buttons are each clicked twice, and the second click of each pair
		// must be refused.
		for (int slot : new int[] {13, 13, 16, 16}) {
			rightClick(steve, named);
			click(steve, slot);
		}
		String shown = output();
		// Splitting on the phrase gives one more piece than there are matches, so 2 means exactly
		// two refusals.
		assertEquals(2, shown.split("already picked up").length - 1);
		assertTrue(shown.contains("Console command: say Steve is super awesome\n"));
		assertTrue(shown.contains("Console command: say Steve is super duper awesome\n"));
		// Only one stack is given, 18 in slot 0, since the unknown item gives none and Hourly has
		// no items. Both commands still ran and both claims were recorded.
		assertEquals(18, steve.getInventory().getItem(0).getAmount());
		assertNull(steve.getInventory().getItem(1));
	}

	@Test
	public void clicksBesideTheButtonsAreCancelledAndGiveNothing() throws Exception {
		enable();
		Bukkit.dispatchCommand(steve, "rewards setentity");
		rightClick(steve, world.getEntities().get(0));
		// Slot 5 is emptied so one click lands on an empty slot; -999 is Bukkit's slot for a click
		// outside the window.
		steve.getOpenInventory().getTopInventory().setItem(5, null);
		output();
		for (int slot : new int[] {0, 5, -999}) {
			assertTrue(click(steve, slot).isCancelled());
		}
		assertEquals("", output());
		assertTrue(steve.getOpenInventory() != null);
		assertNull(steve.getInventory().getItem(0));
		// No claim happened, so data.yml was never written.
		assertFalse(new File("plugins/Rewards", "data.yml").exists());
	}

	@Test
	public void handEditedConfigIsKeptAndTakesEffectAtTheNextEnable() throws Exception {
		enable();
		FileConfiguration config = file("config.yml");
		// These hand edits survive the next enable, because defaults are not written over existing
		// keys; the new slot and amount then apply to the menu and the reward.
		config.set("Inventory.Daily.ItemSlot", 4);
		config.set("Rewards.Daily.Items.1.Amount", 3);
		config.save(new File("plugins/Rewards", "config.yml"));
		enable();
		assertEquals(3, file("config.yml").getInt("Rewards.Daily.Items.1.Amount"));
		Bukkit.dispatchCommand(steve, "rewards setentity");
		rightClick(steve, world.getEntities().get(0));
		assertEquals(Material.CHEST, steve.getOpenInventory().getTopInventory().getItem(4).getType());
		click(steve, 4);
		assertEquals(3, steve.getInventory().getItem(0).getAmount());
	}

	@Test
	public void claimIsAllowedOnlyAfterTheStoredExpiry() throws Exception {
		enable();
		// With no data.yml entry yet, a claim is allowed.
		assertTrue(plugin.getRewardsManager().isAllowedToRewardDaily(steve));
		FileConfiguration data = new YamlConfiguration();
		// An expiry 1 ms in the past allows weekly; one a minute ahead, stored under monthly,
		// blocks hourly.
		data.set("Steve.weekly", System.currentTimeMillis() - 1);
		data.set("Steve.monthly", System.currentTimeMillis() + 60000);
		data.save(plugin.getRewardsManager().getRewardFile());
		assertTrue(plugin.getRewardsManager().isAllowedToRewardWeekly(steve));
		assertFalse(plugin.getRewardsManager().isAllowedToRewardHourly(steve));
	}

	@Test
	public void remainingTimeSplitsDaysHoursAndMinutes() throws Exception {
		enable();
		// 90,061,000 ms is 1 day + 1 hour + 1 minute + 1 second, and the second is dropped.
		// 86,399,999 ms floors to 23 h 59 min. A negative span shows all zeros.
		assertEquals(Arrays.asList("§e1 day(s) 1 hour(s) 1 minute(s) ", "§e0 day(s) 23 hour(s) 59 minute(s) ", "§e0 day(s) 0 hour(s) 0 minute(s) "),
				Arrays.asList(plugin.getRewardsManager().getRemainingTime(90061000L), plugin.getRewardsManager().getRemainingTime(86399999L),
						plugin.getRewardsManager().getRemainingTime(-5000L)));
	}
}
