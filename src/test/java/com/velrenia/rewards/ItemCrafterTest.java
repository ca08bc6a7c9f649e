/*
 * Builds items through ItemCrafter and reads type, data value, amount, meta and enchantments back
 * from the resulting ItemStack. The first test chains setters that end in craft(). The second
 * checks that the static skull shortcut and the instance potion shortcut each return a new stack,
 * and that neither changes the crafter's own item.
 */
package com.velrenia.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velrenia.rewards.utils.ItemCrafter;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Test;

public class ItemCrafterTest {
	@Test
	public void everySetterLandsOnTheItem() {
		// setGlow is expected to add Durability at level 1 and set HIDE_ENCHANTS, so that
		// enchantment is the only one on the item.
		ItemStack glowing = new ItemCrafter(Material.DIAMOND, 2).setDisplayName("§bGem").setAmount(5)
				.setLore(Arrays.asList("one", "two")).setGlow().hideAttributes().craft();
		ItemMeta meta = glowing.getItemMeta();
		assertEquals(Material.DIAMOND, glowing.getType());
		assertEquals(2, glowing.getDurability());
		assertEquals(5, glowing.getAmount());
		assertEquals("§bGem", meta.getDisplayName());
		assertEquals(Arrays.asList("one", "two"), meta.getLore());
		assertEquals(Collections.singletonMap(Enchantment.DURABILITY, 1), glowing.getEnchantments());
		assertTrue(meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
		assertTrue(meta.hasItemFlag(ItemFlag.HIDE_ATTRIBUTES));

		// Without setGlow, an unsafe enchantment keeps the level 10 it was given and HIDE_ENCHANTS
		// stays off, as the last assertion checks.
		ItemStack boots = new ItemCrafter(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.fromRGB(10, 20, 30))
				.addUnsafeEnchantment(Enchantment.DURABILITY, 10).craft();
		// The stub Color has no equals of its own, so colours are compared as packed RGB ints:
		// 10<<16 | 20<<8 | 30 = 660510.
		assertEquals(Color.fromRGB(10, 20, 30).asRGB(), ((LeatherArmorMeta) boots.getItemMeta()).getColor().asRGB());
		assertEquals(Collections.singletonMap(Enchantment.DURABILITY, 10), boots.getEnchantments());
		assertFalse(boots.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));
	}

	@Test
	public void skullAndPotionBuildersMakeSeparateItems() {
		ItemStack skull = ItemCrafter.SkullCrafter("Notch", "§eHead", "lore");
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		assertEquals(Material.SKULL_ITEM, skull.getType());
		// Data value 3 is the player head, because PLAYER sits at index 3 of SkullType.
		assertEquals(3, skull.getDurability());
		assertEquals("Notch", meta.getOwner());
		assertEquals("§eHead", meta.getDisplayName());
		assertEquals(Arrays.asList("lore"), meta.getLore());

		ItemCrafter crafter = new ItemCrafter(Material.CHEST);
		// The potion is built on a chest crafter, but it comes back as its own POTION stack with
		// the data value taken exactly as given.
		ItemStack potion = crafter.PotionBuilder("§cHeal", 8197, "a", "b");
		assertEquals(Material.POTION, potion.getType());
		assertEquals(8197, potion.getDurability());
		assertEquals("§cHeal", potion.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("a", "b"), potion.getItemMeta().getLore());
		// The chest crafter still holds its CHEST item, and craft returns the very same ItemStack
		// on each call rather than a copy.
		assertEquals(Material.CHEST, crafter.craft().getType());
		assertSame(crafter.craft(), crafter.craft());
	}
}
