/*
 * Plugin entry point. On enable it opens a Hikari pool from the config's url, creates the player
 * table, and registers the command handler and itself as listeners. Joining stores the player's id
 * and current name. Chatting prepends a prefix of colour and format codes built from the player's
 * row. The prefix is cached per player object, so the database is read only when the cache has no
 * entry for that player.
 */
package me.valvolia.scc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import com.zaxxer.hikari.HikariDataSource;

public class SimpleChatColour extends JavaPlugin implements Listener {
	public PluginDescriptionFile pdf;
	private HikariDataSource hikari;
	/**
	 * Maps a player to their code prefix. onChat fills it only when the key is missing, so code
	 * that changes a player's settings through getCache must replace or remove the entry before
	 * chat shows the change.
	 */
	private Map<OfflinePlayer, String> cache = new ConcurrentHashMap<>();

	@Override
	public void onEnable() {
		pdf = getDescription();
		hikari = new HikariDataSource();
		hikari.setJdbcUrl(getConfig().getString("url"));
		try(Connection con = hikari.getConnection()) {
			// colour holds a ChatColor name, or 'none' for no colour; bold, italics and magic
			// count as on only when they equal 1.
			con.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS SimpleChatColour(playerId VARCHAR(36) PRIMARY KEY, playerName VARCHAR(16), "
					+ "colour VARCHAR(16) DEFAULT 'none', bold INT DEFAULT 0, italics INT DEFAULT 0, magic INT DEFAULT 0)");
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		SimpleCommands commands = new SimpleCommands(this);
		getCommand("scc").setExecutor(commands);
		Bukkit.getPluginManager().registerEvents(commands, this);
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	@Override
	public void onDisable() {
		hikari.close();
	}
	public HikariDataSource getHikari() {
		return hikari;
	}
	public Map<OfflinePlayer, String> getCache() {
		return cache;
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		try(Connection con = hikari.getConnection()) {
			// On a repeat join the existing row is kept, so saved settings survive and only
			// playerName is refreshed; this upsert syntax is MySQL's.
			PreparedStatement ps = con.prepareStatement("INSERT INTO SimpleChatColour(playerId, playerName) VALUES(?, ?) ON DUPLICATE KEY UPDATE playerName=VALUES(playerName)");
			ps.setString(1, e.getPlayer().getUniqueId().toString());
			ps.setString(2, e.getPlayer().getName());
			ps.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(!cache.containsKey(p)) {
			try(Connection con = hikari.getConnection()) {
				PreparedStatement ps = con.prepareStatement("SELECT * FROM SimpleChatColour WHERE playerId=?");
				ps.setString(1, p.getUniqueId().toString());
				ResultSet res = ps.executeQuery();
				// If no row is found, the empty prefix is still cached, so later messages skip the
				// query.
				String codes = "";
				if(res.next()) {
					// valueOf needs the exact enum name. For example, colour GOLD with bold 1
					// gives §6§l, and only then are italics and magic appended.
					if(!res.getString("colour").equalsIgnoreCase("none")) codes += ChatColor.valueOf(res.getString("colour"));
					if(res.getInt("bold") == 1) codes += ChatColor.BOLD;
					if(res.getInt("italics") == 1) codes += ChatColor.ITALIC;
					if(res.getInt("magic") == 1) codes += ChatColor.MAGIC;
				}
				cache.put(p, codes);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
		// If the query failed, nothing was cached, so the message gets no prefix here and the next
		// message queries again.
		e.setMessage(cache.getOrDefault(p, "")+e.getMessage());
	}
}
