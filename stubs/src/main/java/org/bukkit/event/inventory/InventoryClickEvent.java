// Bukkit 1.12 stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
	private final Player who;
	private final Inventory inventory;
	private final ItemStack current;
	public InventoryClickEvent(Player who, Inventory inventory, ItemStack current) { this.who = who; this.inventory = inventory; this.current = current; }
	public Player getWhoClicked() { return who; }
	public Inventory getInventory() { return inventory; }
	public ItemStack getCurrentItem() { return current; }
	/**
	 * Does nothing here; in Bukkit, cancelling stops the click from moving the item.
	 */
	public void setCancelled(boolean cancel) { }
}
