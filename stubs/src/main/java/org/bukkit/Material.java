// Bukkit 1.12 stand-in.
package org.bukkit;

public enum Material { AIR, WOOL, BEACON, DIAMOND, PAPER, BLAZE_ROD, REDSTONE_BLOCK, DIAMOND_BLOCK, GOLD_BLOCK, EMERALD_BLOCK }
