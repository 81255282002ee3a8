// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] shape;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public void shape(String... rows) { shape = rows; }

    /**
     * No check that the symbol appears in the shape, unlike Bukkit, which throws.
     */
    public void setIngredient(char symbol, Material ingredient) { ingredients.put(symbol, ingredient); }

    public NamespacedKey getKey() { return key; }

    public ItemStack getResult() { return result.clone(); }
}
