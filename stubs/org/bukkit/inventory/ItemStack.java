// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short durability;
	private final Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();
	private Meta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	/** A null type, such as an unknown name's Material.getMaterial, throws. */
	public ItemStack(Material type, int amount, short damage) {
		this.type = Objects.requireNonNull(type, "Material cannot be null");
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** The data value. */
	public short getDurability() {
		return durability;
	}

	/** Any enchantment at any level, with no check that it fits the item. */
	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return new HashMap<Enchantment, Integer>(enchantments);
	}

	/** A copy: changes take effect only through setItemMeta. */
	public ItemMeta getItemMeta() {
		if (meta != null) {
			return meta.copy();
		}
		if (type == Material.SKULL_ITEM) {
			return new Skull();
		}
		// Any other type, AIR included, gets plain meta, unlike Bukkit, which gives null for AIR.
		return type.name().startsWith("LEATHER_") ? new Leather() : new Meta();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		// A null meta throws here, unlike Bukkit, which takes null as clearing the meta.
		meta = ((Meta) itemMeta).copy();
		return true;
	}

	private static class Meta implements ItemMeta, Cloneable {
		private String displayName;
		private List<String> lore;
		private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

		Meta copy() {
			try {
				Meta copy = (Meta) clone();
				copy.lore = lore == null ? null : new ArrayList<String>(lore);
				copy.flags = EnumSet.copyOf(flags);
				return copy;
			} catch (CloneNotSupportedException e) {
				throw new AssertionError(e);
			}
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public List<String> getLore() {
			return lore == null ? null : new ArrayList<String>(lore);
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<String>(lore);
		}

		public void addItemFlags(ItemFlag... itemFlags) {
			flags.addAll(Arrays.asList(itemFlags));
		}

		public boolean hasItemFlag(ItemFlag flag) {
			return flags.contains(flag);
		}
	}

	private static class Skull extends Meta implements SkullMeta {
		private String owner;

		public String getOwner() {
			return owner;
		}

		public boolean setOwner(String owner) {
			this.owner = owner;
			// Always true, unlike Bukkit, which returns false for a name over sixteen characters.
			return true;
		}
	}

	private static class Leather extends Meta implements LeatherArmorMeta {
		private Color color;

		public Color getColor() {
			return color;
		}

		public void setColor(Color color) {
			this.color = color;
		}
	}
}
