// Bukkit 1.12 stand-in; config.yml comes from the jar.
package org.bukkit.plugin.java;

import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public PluginDescriptionFile description;
	public void onEnable() { }
	public void onDisable() { }
	public PluginDescriptionFile getDescription() { return description; }
	public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
	public Command getCommand(String name) { return Bukkit.commands.get(name); }
	/**
	 * Reads the jar's config.yml anew on each call; Bukkit caches the config and loads the
	 * data-folder file.
	 */
	public FileConfiguration getConfig() { return new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml"))); }
}
