/*
 * Builds a shaped recipe keyed by the plugin's sword key: eight diamond blocks around a netherite
 * sword with an enchanted golden apple in the bottom middle, yielding the Strength Sword.
 */
package com.example.strength;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ShapedRecipe;

public class CraftingRecipe {
    public static void register() {
        ShapedRecipe recipe = new ShapedRecipe(StrengthPlugin.getInstance().getSwordKey(), Items.STRENGTH_SWORD);
        recipe.shape("DDD", "DSD", "DAD");
        recipe.setIngredient('D', Material.DIAMOND_BLOCK);
        recipe.setIngredient('S', Material.NETHERITE_SWORD);
        recipe.setIngredient('A', Material.ENCHANTED_GOLDEN_APPLE);
        Bukkit.addRecipe(recipe);
    }
}
