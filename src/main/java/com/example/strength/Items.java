/*
 * Builds the Strength Sword template: a netherite sword with a name, lore, model data and a
 * boolean tag under the plugin's sword key, which is how the listener recognises it.
 */
package com.example.strength;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class Items {
    public static final ItemStack STRENGTH_SWORD = new ItemStack(Material.NETHERITE_SWORD);
    static {
        // Runs on first use of the class, which must come after onEnable has set the sword key.
        ItemMeta meta = STRENGTH_SWORD.getItemMeta();
        meta.setDisplayName("§c§lStrength Sword");
        meta.setLore(Arrays.asList("§7Killing gives +2 strength", "§7Unique – only one exists per server"));
        // Mark with persistent data
        meta.getPersistentDataContainer().set(StrengthPlugin.getInstance().getSwordKey(),
                PersistentDataType.BOOLEAN, true);
        meta.setCustomModelData(10001);
        STRENGTH_SWORD.setItemMeta(meta);
    }
}
