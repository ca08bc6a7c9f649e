/*
 * Fluent builder around a single ItemStack: each setter changes the wrapped stack and returns the
 * builder, and craft hands back that same stack. Meta-based setters fetch the item meta, change it
 * and write it back, because changes to the fetched meta reach the item only through setItemMeta.
 * Two helpers build separate skull and potion stacks without touching the wrapped one.
 */
package com.velrenia.rewards.utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemCrafter 
{
	private ItemStack itemstack;

	public ItemCrafter(Material material)
	{
		itemstack = new ItemStack(material);
	}
	
	public ItemCrafter(Material material, int id)
	{
		// Creates a single item with the id cast to a short data value; values above 32767 wrap to
		// negatives.
		itemstack = new ItemStack(material, 1, (short) id);
	}
	
	public ItemCrafter(ItemStack itemstack)
	{
		// Wraps the given stack itself, so every later setter also changes the caller's stack.
		this.itemstack = itemstack;
	}
	
	public ItemCrafter setDisplayName(String name)
	{
		ItemMeta meta = itemstack.getItemMeta();
		meta.setDisplayName(name);
		itemstack.setItemMeta(meta);
		return this;
	}
	
	public ItemCrafter setAmount(int amount)
	{
		itemstack.setAmount(amount);
		return this;
	}
	
	public ItemCrafter setLore(List<String> lore)
	{
		ItemMeta meta = itemstack.getItemMeta();
		meta.setLore(lore);
		itemstack.setItemMeta(meta);
		return this;
	}
	
	public ItemCrafter setGlow()
	{
		// Adds a hidden level-1 enchantment so the item shows the enchant shimmer without an
		// enchantment line in its tooltip.
		itemstack.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		this.hideEnchantment();
		return this;
	}
	
	public ItemCrafter addUnsafeEnchantment(Enchantment enchantment, int level)
	{
		itemstack.addUnsafeEnchantment(enchantment, level);
		return this;
	}
	
	public ItemCrafter setLeatherArmorColor(Color color)
	{
		// Only works on leather armour; any other material's meta fails this cast with
		// ClassCastException.
		LeatherArmorMeta meta = (LeatherArmorMeta) itemstack.getItemMeta();
		meta.setColor(color);
		itemstack.setItemMeta(meta);
		return this;
	}
	
	public ItemCrafter hideEnchantment()
	{
		ItemMeta meta = itemstack.getItemMeta();
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		itemstack.setItemMeta(meta);
		return this;
	}
	
	public ItemCrafter hideAttributes()
	{
		ItemMeta meta = itemstack.getItemMeta();
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		itemstack.setItemMeta(meta);
		return this;
	}
	
	public static ItemStack SkullCrafter(String skullowner, String displayname, String... lore)
	{
		// Player heads are the skull item whose data value is the PLAYER ordinal of SkullType.
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		meta.setDisplayName(displayname);
		meta.setOwner(skullowner);
		// Calling with no lore arguments passes an empty array, not null, so this sets an empty
		// lore list; only an explicit null skips it.
		if(lore != null)
		{
			meta.setLore(Arrays.asList(lore));
		}

		skull.setItemMeta(meta);
		return skull;
	}
	
	/**
	 * Builds a new potion stack and ignores the builder's own stack; potionid becomes the short
	 * data value.
	 */
	public ItemStack PotionBuilder(String displayname,int potionid, String... lore)
	{
		ItemStack itemstack = new ItemStack(Material.POTION , 1 , (short) potionid);
		ItemMeta meta = itemstack.getItemMeta();
		meta.setDisplayName(displayname);
		if(lore != null)
		{
			meta.setLore(Arrays.asList(lore));
		}
		itemstack.setItemMeta(meta);
		return itemstack; 
	}
	
	/**
	 * Returns the live stack, not a copy, so builder calls made after craft still change it.
	 */
	public ItemStack craft()
	{
		return this.itemstack;
	}
}
