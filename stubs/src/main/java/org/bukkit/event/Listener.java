// Bukkit 1.12 stand-in.
package org.bukkit.event;

public interface Listener {
}
