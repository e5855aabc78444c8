// Bukkit 1.12 API and server stand-in: runs the plugin on player actions (README).
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static Map<String, Player> players;
	public static Map<String, Command> commands;
	private static PluginManager pluginManager;
	public static OfflinePlayer getOfflinePlayer(UUID id) {
		for (Player p : players.values()) if (p.getUniqueId().equals(id)) return p;
		return new OfflinePlayer(id, null);
	}
	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] w = line.split(" ");
		Command c = commands.get(w[0]);
		// An unregistered command name fails with a NullPointerException here, while Bukkit
		// returns false.
		return c.executor.onCommand(sender, c, w[0], Arrays.copyOfRange(w, 1, w.length));
	}
	/**
	 * The holder argument is ignored here, while Bukkit makes it the inventory's holder.
	 */
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static void main(String[] args) throws Exception {
		players = new HashMap<>(); commands = new HashMap<>(); pluginManager = new PluginManager();
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.description = new PluginDescriptionFile(yml);
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command());
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) try {
			String[] w = in.nextLine().split(" ", 2);
			Player p = players.get(w[0]);
			if (w[0].equals("join")) {
				List<String> a = Arrays.asList(w[1].split(" "));
				players.put(a.get(0), p = new Player(a.get(0), a.subList(1, a.size())));
				pluginManager.callEvent(new PlayerJoinEvent(p));
			} else if (w[1].startsWith("/")) dispatchCommand(p, w[1].substring(1));
			else if (w[1].matches("click \\d+")) {
				ItemStack item = p.open.getItem(Integer.parseInt(w[1].substring(6)));
				pluginManager.callEvent(new InventoryClickEvent(p, p.open, item != null ? item : new ItemStack(Material.AIR)));
			} else {
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, w[1]);
				pluginManager.callEvent(chat);
				System.out.println("<" + w[0] + "> " + chat.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		plugin.onDisable();
	}
}
