/*
 * Builds the plugin's menus. A static block makes one named wool item per chat colour and stores
 * it with its ChatColor in insertion order, so the colour menu lists colours in enum order and a
 * clicked item maps back through getItemMap. The other menus put plain items of the given
 * materials in the first slots of a nine-slot inventory.
 */
package me.valvolia.scc;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SCCInventory {
	private static Map<ItemStack, ChatColor> itemMap = new LinkedHashMap<>();
	private static ItemStack redwool;

	static {
		for(ChatColor cc : ChatColor.values()) {
			// Colours come before MAGIC in ChatColor, so stopping here drops the formats. Skipping
			// DARK_RED leaves 15 items, which fill slots 0 to 14 of the 18-slot colour menu.
			if(cc == ChatColor.MAGIC) break;
			if(cc == ChatColor.DARK_RED) continue;
			ItemStack is = new ItemStack(Material.WOOL);
			ItemMeta im = is.getItemMeta();
			im.setDisplayName(cc+cc.name());
			is.setItemMeta(im);
			itemMap.put(is, cc);
			if(cc == ChatColor.RED) redwool = is;
		}
	}
	public static void openGUI(Player p) {
		open(p, "Chat Colours", Material.BEACON, Material.DIAMOND, Material.PAPER, Material.BLAZE_ROD);
	}
	public static void openColourGUI(Player p) {
		Inventory inv = Bukkit.createInventory(null, 18, ChatColor.GOLD+"Chat Colours");
		int slot = 0;
		for(ItemStack is : itemMap.keySet()) inv.setItem(slot++, is);
		p.openInventory(inv);
	}
	public static void openEffectsGUI(Player p) {
		open(p, "Choose an effect!", Material.DIAMOND_BLOCK, Material.GOLD_BLOCK, Material.EMERALD_BLOCK);
	}
	private static void open(Player p, String title, Material... items) {
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.GOLD+title);
		for(int i = 0; i < items.length; i++) inv.setItem(i, new ItemStack(items[i]));
		p.openInventory(inv);
	}
	public static Map<ItemStack, ChatColor> getItemMap() {
		return itemMap;
	}
	public static ItemStack getRedwool() {
		return redwool;
	}
}
