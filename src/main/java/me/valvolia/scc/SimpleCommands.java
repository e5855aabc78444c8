/*
 * Handles the /scc command and clicks in the plugin's chest menus, reading and writing each
 * player's chat colour and effect flags in the SimpleChatColour table through the plugin's Hikari
 * connection pool. Running the command with no arguments opens the main menu through SCCInventory.
 * Menu clicks are routed by inventory title, with colour codes stripped, to one of three menus:
 * the main menu, the red-choice menu this class builds itself, or the effects menu. Reads look
 * rows up by playerName, while updates match on playerId, the UUID string. Each update drops the
 * affected player from the plugin's cache.
 */
package me.valvolia.scc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SimpleCommands implements CommandExecutor, Listener {
	/**
	 * Supplies the plugin descriptor, the connection pool, the cache and the logger.
	 */
	private SimpleChatColour plugin;
	public SimpleCommands(SimpleChatColour plugin) {
		this.plugin = plugin;
	}

	/**
	 * Only players are handled; any other sender gets false. The scc.canset permission gates every
	 * form, help included. With no arguments it opens the menu, with "help" it prints usage, and
	 * with two arguments it sets another player's colour; any other argument count falls through
	 * and returns true silently.
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player)cs;
			if(!p.hasPermission("scc.canset")) {
				p.sendMessage(ChatColor.DARK_RED+"You do not have permission to use this command!");
				return true;
			}
			if(args.length == 1 && args[0].equalsIgnoreCase("help")) {
				p.sendMessage(String.format("%s%s---------------%s%sSimpleChatColor%s%s---------------", ChatColor.GOLD, ChatColor.STRIKETHROUGH, ChatColor.GREEN, ChatColor.BOLD, ChatColor.GOLD, ChatColor.STRIKETHROUGH));
				p.sendMessage(ChatColor.RED+"Version "+plugin.pdf.getVersion());
				// getAuthors() prints as "[a, b]", so removing the brackets leaves "a, b".
				p.sendMessage(ChatColor.RED+"By: "+plugin.pdf.getAuthors().toString().replace("[", "").replace("]",""));
				p.sendMessage(ChatColor.GOLD+"Commands:");
				p.sendMessage(ChatColor.BLUE+"/scc Used to set chat colour");
				p.sendMessage(ChatColor.BLUE+"Can also be used to assign someone's chat colour with /scc <player name> <colour>");
				return true;
			}
			if(args.length == 0) {
				SCCInventory.openGUI(p);
				return true;
			}
			// The first argument is a name as stored in the table. The second is a ChatColor
			// constant name.
			if(args.length == 2) {
				// Stays null if no row matches or the query throws, and both cases give the
				// "doesn't exist" reply.
				OfflinePlayer target = null;
				try (Connection con = plugin.getHikari().getConnection()) {
					PreparedStatement ps = con.prepareStatement("SELECT * FROM SimpleChatColour WHERE playerName=?");
					ps.setString(1, args[0]);
					ResultSet res = ps.executeQuery();
					if(res.next()) {
						// The player is resolved from the stored playerId, not from the typed
						// name.
						target = Bukkit.getOfflinePlayer(UUID.fromString(res.getString("playerId")));
					}
					res.close();
					ps.close();
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
				if(target == null) {
					p.sendMessage(ChatColor.DARK_RED+"That player doesn't exist!");
					return true;
				}
				// getPlayer() is null for an offline target, so scc.override only protects players
				// who are online.
				if(target.getPlayer() != null && target.getPlayer().hasPermission("scc.override")) {
					p.sendMessage(ChatColor.DARK_RED+"You cant change that player's chat colour!");
					return true;
				}
				ChatColor cc;
				try {
					// Uppercasing lets "dark_red" map to DARK_RED. Any ChatColor constant passes,
					// formatting ones such as BOLD included.
					cc = ChatColor.valueOf(args[1].toUpperCase());
				} catch (IllegalArgumentException ex) {
					p.sendMessage(ChatColor.DARK_RED+"That colour doesn't exist!");
					return true;
				}
				try(Connection con = plugin.getHikari().getConnection()) {
					// Upsert: a missing key inserts id, name and colour, and an existing key
					// updates only the colour. Parameter 4 repeats the colour for the update
					// clause.
					PreparedStatement ps = con.prepareStatement("INSERT INTO SimpleChatColour(playerId, playerName, colour) "
							+ "VALUES(?, ?, ?) ON DUPLICATE KEY UPDATE colour=?");
					ps.setString(1, target.getUniqueId().toString());
					ps.setString(2, target.getName());
					ps.setString(3, cc.name());
					ps.setString(4, cc.name());
					plugin.getCache().remove(target);
					ps.executeUpdate();
					ps.close();
				} catch (SQLException ex) {
					ex.printStackTrace();
				}	
				p.sendMessage(ChatColor.GREEN+"That player's colour has been changed!");
			}
			return true;
		}
		return false;
	}
	/**
	 * Cancels every click in the three menus, recognised by their stripped titles, and acts on the
	 * clicked item's material, or on its display name in the red menu.
	 */
	@EventHandler
	public void onItemClick(InventoryClickEvent e) {
		if(e.getWhoClicked() instanceof Player) {
			Player p = (Player)e.getWhoClicked();
			if(ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase("Chat Colours")) {
				// Cancelling keeps items from being taken out of the menu.
				e.setCancelled(true);
				// DIAMOND opens effects, BLAZE_ROD shows help, BEACON opens colours, WOOL picks a
				// colour and PAPER clears everything.
				switch(e.getCurrentItem().getType()) {
				case DIAMOND: 
					p.closeInventory();
					SCCInventory.openEffectsGUI(p);
					break;
				case BLAZE_ROD: 
					Bukkit.dispatchCommand(p, "scc help");
					p.closeInventory();
					break;
				case BEACON:
					p.closeInventory();
					SCCInventory.openColourGUI(p);
					break;
				case WOOL: 
					// cc starts as the stored colour. A stored "none" leaves it null.
					ChatColor cc = null;
					try(Connection con = plugin.getHikari().getConnection()) {
						PreparedStatement ps = con.prepareStatement("SELECT * FROM SimpleChatColour WHERE playerName=?");
						ps.setString(1, p.getName());
						ResultSet res = ps.executeQuery();
						if(res.next()) {
							if(!res.getString("colour").equalsIgnoreCase("none")) 
								cc = ChatColor.valueOf(res.getString("colour"));
						}
						res.close();
						ps.close();
					} catch (SQLException e1) { }
					// A clicked item equal to a key in the item map replaces the stored colour
					// with that key's colour.
					for(ItemStack is : SCCInventory.getItemMap().keySet()) {
						if(e.getCurrentItem().equals(is)) {
							cc = SCCInventory.getItemMap().get(is);
							break;
						}
					}
					p.closeInventory();
					// Red wool opens a 9-slot chooser with light red in slot 0 and dark red in
					// slot 8. The update below still runs with the cc already chosen.
					if(e.getCurrentItem().equals(SCCInventory.getRedwool())) {
						Inventory whichred = Bukkit.createInventory(null, 9, ChatColor.RED+"Which red do you want?");
						ItemStack is = new ItemStack(Material.REDSTONE_BLOCK);
						ItemMeta im = is.getItemMeta();
						im.setDisplayName(ChatColor.RED+"LIGHT RED");
						is.setItemMeta(im);
						ItemStack is2 = new ItemStack(Material.REDSTONE_BLOCK);
						ItemMeta im2 = is2.getItemMeta();
						im2.setDisplayName(ChatColor.DARK_RED+"DARK RED");
						is2.setItemMeta(im2);
						whichred.setItem(0, is);
						whichred.setItem(8,is2);
						p.closeInventory();
						p.openInventory(whichred);
					}
					try(Connection con = plugin.getHikari().getConnection()) {
						PreparedStatement ps = con.prepareStatement("UPDATE SimpleChatColour SET colour=? WHERE playerId=?");
						plugin.getLogger().info(cc.name());
						ps.setString(1, cc.name());
						ps.setString(2, p.getUniqueId().toString());
						ps.executeUpdate();
						plugin.getCache().remove(p);
						ps.close();
					} catch (SQLException e1) { }
					break;
				case PAPER:
					try(Connection con = plugin.getHikari().getConnection()) {
						PreparedStatement select = con.prepareStatement("SELECT * FROM SimpleChatColour WHERE playerName=?");
						select.setString(1, p.getName());
						ResultSet res = select.executeQuery();

						if(res.next()) {
							// This message is sent, but the reset below runs either way.
							if(res.getString("colour").equalsIgnoreCase("none") && res.getInt("bold") == 0
									&& res.getInt("italics") == 0 && res.getInt("magic") == 0) p.sendMessage(ChatColor.RED+"There isn't any colours to remove!");
							// Resets the colour to "none" and all three flags to 0.
							PreparedStatement ps = con.prepareStatement("UPDATE SimpleChatColour SET colour=?, bold=?, italics=?, magic=? WHERE playerId=?");
							ps.setString(1, "none");
							ps.setInt(2, 0);
							ps.setInt(3, 0);
							ps.setInt(4, 0);
							ps.setString(5, p.getUniqueId().toString());
							ps.executeUpdate();
							plugin.getCache().remove(p);
							ps.close();
						}
						res.close();
						select.close();
					} catch (SQLException e1) { e1.printStackTrace(); }
					p.closeInventory();
					p.sendMessage(ChatColor.GREEN+"Colour removed!");
					break;
				default: break;
				}
			} else if(ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase("Which red do you want?")) {
				e.setCancelled(true);
				switch(e.getCurrentItem().getType()) {
				case REDSTONE_BLOCK: 
					// Display names are compared after stripping colour codes: "LIGHT RED" stores
					// RED and "DARK RED" stores DARK_RED.
					if(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).equals("LIGHT RED")) {
						try(Connection con = plugin.getHikari().getConnection()) {
							PreparedStatement ps = con.prepareStatement("UPDATE SimpleChatColour SET colour=? WHERE playerId=?");
							ps.setString(1, ChatColor.RED.name());
							ps.setString(2, p.getUniqueId().toString());
							ps.executeUpdate();
							plugin.getCache().remove(p);
							ps.close();
						} catch (SQLException e1) { }
					}
					if(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).equals("DARK RED")) {
						try(Connection con = plugin.getHikari().getConnection()) {
							PreparedStatement ps = con.prepareStatement("UPDATE SimpleChatColour SET colour=? WHERE playerId=?");
							ps.setString(1, ChatColor.DARK_RED.name());
							ps.setString(2, p.getUniqueId().toString());
							ps.executeUpdate();
							plugin.getCache().remove(p);
							ps.close();
						} catch (SQLException e1) { }
					}
					break;
				default: break;
				}
				// The menu closes after any click, including clicks on other items.
				p.closeInventory();
			} else if(ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase("Choose an effect!")){
				e.setCancelled(true);
				try(Connection con = plugin.getHikari().getConnection()) {
					PreparedStatement select = con.prepareStatement("SELECT * FROM SimpleChatColour WHERE playerName=?");
					select.setString(1, p.getName());
					ResultSet res = select.executeQuery();

					// If the player has no row, every flag counts as 0.
					int bold = 0;
					int italics = 0;
					int magic = 0;
					if(res.next()) {
						bold = res.getInt("bold");
						italics = res.getInt("italics");
						magic = res.getInt("magic");
					}
					res.close();
					select.close();

					// Each effect block toggles its flag between 0 and 1
					switch(e.getCurrentItem().getType()) {
					case DIAMOND_BLOCK: 
						PreparedStatement ps = con.prepareStatement("UPDATE SimpleChatColour SET bold=? WHERE playerId=?");
						ps.setInt(1, bold==0?1:0);
						ps.setString(2, p.getUniqueId().toString());
						ps.executeUpdate();
						ps.close();
						break;
					case EMERALD_BLOCK:
						PreparedStatement ps1 = con.prepareStatement("UPDATE SimpleChatColour SET magic=? WHERE playerId=?");
						ps1.setInt(1, magic==0?1:0);
						ps1.setString(2, p.getUniqueId().toString());
						ps1.executeUpdate();
						ps1.close();
						break;
					case GOLD_BLOCK: 
						PreparedStatement ps2 = con.prepareStatement("UPDATE SimpleChatColour SET italics=? WHERE playerId=?"); 
						ps2.setInt(1, italics==0?1:0);
						ps2.setString(2, p.getUniqueId().toString());
						ps2.executeUpdate();
						ps2.close();
						break;
					default: break;
					}
					// The cache entry is dropped after any click in this menu, even when no effect
					// block was clicked.
					plugin.getCache().remove(p);
				} catch (SQLException e1) { }
				p.closeInventory();
			}
		}
	}
}
