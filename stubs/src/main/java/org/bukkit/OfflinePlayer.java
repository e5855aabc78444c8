// Bukkit 1.12 stand-in.
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;

public class OfflinePlayer {
	private final UUID id;
	private final String name;
	public OfflinePlayer(UUID id, String name) { this.id = id; this.name = name; }
	public String getName() { return name; }
	public UUID getUniqueId() { return id; }
	/**
	 * Only this object itself counts as online; Bukkit looks the player up by id.
	 */
	public Player getPlayer() { return this instanceof Player ? (Player) this : null; }
}
