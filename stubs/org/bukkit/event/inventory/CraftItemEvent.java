// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ShapedRecipe;

public class CraftItemEvent extends Event {
    private final ShapedRecipe recipe;
    private final Player whoClicked;

    public CraftItemEvent(ShapedRecipe recipe, Player whoClicked) {
        this.recipe = recipe;
        this.whoClicked = whoClicked;
    }

    public ShapedRecipe getRecipe() { return recipe; }

    /**
     * Bukkit types the clicker as a HumanEntity and also gives the crafting inventory.
     */
    public Player getWhoClicked() { return whoClicked; }
}
