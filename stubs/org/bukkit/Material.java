// Stand-in for the Bukkit API: what the plugin names, and AIR for an empty hand.
package org.bukkit;

public enum Material { AIR, NETHERITE_SWORD, DIAMOND_BLOCK, ENCHANTED_GOLDEN_APPLE, NETHER_STAR }
