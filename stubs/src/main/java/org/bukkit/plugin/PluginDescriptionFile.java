// Bukkit 1.12 stand-in.
package org.bukkit.plugin;

import java.util.*;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;
	public PluginDescriptionFile(Map<String, Object> yml) { this.yml = yml; }
	public String getVersion() { return (String) yml.get("version"); }
	public List<String> getAuthors() { return (List<String>) yml.get("authors"); }
}
