// Bukkit 1.12 stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;

public class Player extends OfflinePlayer implements CommandSender {
	private final Collection<String> permissions;
	public Inventory open;
	public Player(String name, Collection<String> permissions) {
		super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
		this.permissions = permissions;
	}
	public void sendMessage(String message) { System.out.println("[to " + getName() + "] " + message); }
	/**
	 * Only listed permissions count; Bukkit also grants defaults and operator permissions.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void openInventory(Inventory inventory) { System.out.println(getName() + " sees " + (open = inventory)); }
	public void closeInventory() { open = null; }
}
