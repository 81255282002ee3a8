/*
 * Keeps each player's strength in an in-memory map keyed by UUID, loaded at construction from
 * data.yml in the plugin folder. Every set clamps the value to -5..5 and rewrites the file at
 * once, and saveAll writes the whole map back when the plugin is disabled.
 */
package com.example.strength;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class DataManager {
    private File dataFile;
    private YamlConfiguration config;
    private Map<UUID, Integer> strengths = new HashMap<>();

    public DataManager() {
        dataFile = new File(StrengthPlugin.getInstance().getDataFolder(), "data.yml");
        if (!dataFile.exists()) {
            StrengthPlugin.getInstance().saveResource("data.yml", false);
        }
        config = YamlConfiguration.loadConfiguration(dataFile);
        loadAll();
    }

    private void loadAll() {
        // Each top-level key must be a UUID string; any other key makes UUID.fromString throw and
        // the construction fail.
        for (String key : config.getKeys(false)) {
            strengths.put(UUID.fromString(key), config.getInt(key));
        }
    }

    public int getStrength(Player p) {
        return strengths.getOrDefault(p.getUniqueId(), 0);
    }

    public void setStrength(Player p, int value) {
        // Clamping example: at 4, addStrength(p, 3) gives 7, which is stored as 5.
        strengths.put(p.getUniqueId(), Math.max(-5, Math.min(5, value)));
        savePlayer(p);
    }

    public void addStrength(Player p, int delta) {
        setStrength(p, getStrength(p) + delta);
    }

    private void savePlayer(Player p) {
        config.set(p.getUniqueId().toString(), getStrength(p));
        try {
            config.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveAll() {
        for (Map.Entry<UUID, Integer> entry : strengths.entrySet()) {
            config.set(entry.getKey().toString(), entry.getValue());
        }
        try {
            config.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
