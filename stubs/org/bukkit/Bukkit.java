// Stand-in for the Bukkit API: static calls, answered by the running console server.
package org.bukkit;

import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    static Server server;

    public static void addRecipe(ShapedRecipe recipe) {
        if (server.recipes.putIfAbsent(recipe.getKey(), recipe) != null) {
            throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.getKey());
        }
    }

    public static ShapedRecipe getRecipe(NamespacedKey key) { return server.recipes.get(key); }

    public static BanList getBanList(BanList.Type type) { return server.bans; }
}
