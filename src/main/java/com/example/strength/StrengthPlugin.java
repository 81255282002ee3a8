/*
 * Plugin entry point that wires the other classes together. onEnable publishes a static instance,
 * builds the DataManager, creates the sword and star keys, registers the listener and both command
 * executors, and adds the sword recipe only while the config says the sword was not crafted.
 * onDisable flushes all strengths to data.yml.
 */
package com.example.strength;

import org.bukkit.NamespacedKey;
import org.bukkit.plugin.java.JavaPlugin;

public class StrengthPlugin extends JavaPlugin {
    private static StrengthPlugin instance;
    private DataManager dataManager;
    private NamespacedKey swordKey;
    private NamespacedKey starKey;

    @Override
    public void onEnable() {
        // Set first because the DataManager constructor and all later code reach the plugin
        // through getInstance.
        instance = this;
        // Load data
        dataManager = new DataManager();

        // Initialize keys
        swordKey = new NamespacedKey(this, "strength_sword");
        starKey = new NamespacedKey(this, "strength_star");

        // Register listeners
        getServer().getPluginManager().registerEvents(new StrengthListener(), this);

        // Register commands
        getCommand("winthray").setExecutor(new WithdrawCommand());
        getCommand("strengthsword").setExecutor(new AdminCommand());

        // Check sword crafting status
        if (!getConfig().getBoolean("sword_crafted", false)) {
            CraftingRecipe.register();
        }

        getLogger().info("StrengthSystem enabled");
    }

    @Override
    public void onDisable() {
        dataManager.saveAll();
        getLogger().info("StrengthSystem disabled");
    }

    public static StrengthPlugin getInstance() { return instance; }
    public DataManager getDataManager() { return dataManager; }
    public NamespacedKey getSwordKey() { return swordKey; }
    public NamespacedKey getStarKey() { return starKey; }
}
