// Bukkit 1.12 stand-in.
package org.bukkit.inventory;

public class Inventory {
	private final String title;
	private final ItemStack[] items;
	public Inventory(int size, String title) { this.title = title; items = new ItemStack[size]; }
	public String getName() { return title; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public ItemStack getItem(int slot) { return items[slot]; }
	@Override public String toString() { return title + " " + java.util.Arrays.asList(items); }
}
