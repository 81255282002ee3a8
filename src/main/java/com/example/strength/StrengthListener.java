/*
 * Applies the strength rules through four event handlers that all read and write the shared
 * DataManager. A death lowers the victim by one, with a ban and kick at -5, and raises a player
 * killer by one or two. Each tagged Nether Star adds one point, a server-wide config flag lets the
 * tagged sword be crafted once, and an attacking player's damage is scaled by strength.
 */
package com.example.strength;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class StrengthListener implements Listener {

    // Handle player death for strength changes
    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        Player killer = victim.getKiller();

        // Victim loses a strength point
        int victimStr = StrengthPlugin.getInstance().getDataManager().getStrength(victim);
        // A victim already at -5 cannot go lower because of the clamp, so the ban is applied here
        // without changing strength.
        if (victimStr == -5) {
            // Dying while already at -5 triggers a ban
            Bukkit.getBanList(BanList.Type.NAME).addBan(victim.getName(), "You reached -5 strength!", null, null);
            victim.kickPlayer("You have been banned for reaching -5 strength.");
        } else {
            StrengthPlugin.getInstance().getDataManager().addStrength(victim, -1);
            // Check if now at -5
            int newStr = StrengthPlugin.getInstance().getDataManager().getStrength(victim);
            // Example: a victim at -4 dies, drops to -5 and is banned on this same death.
            if (newStr == -5) {
                // Trigger ban immediately
                Bukkit.getBanList(BanList.Type.NAME).addBan(victim.getName(), "You reached -5 strength!", null, null);
                victim.kickPlayer("You have been banned for reaching -5 strength.");
            }
        }

        // Killer gains strength (if killer is a player)
        if (killer != null) {
            // The sword is recognised by its key tag on a main-hand netherite sword, not by its
            // name, so a renamed plain netherite sword gives only 1.
            boolean hasStrengthSword = killer.getInventory().getItemInMainHand().getType() == Material.NETHERITE_SWORD &&
                    killer.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer()
                            .has(StrengthPlugin.getInstance().getSwordKey(), PersistentDataType.BOOLEAN);
            int gain = hasStrengthSword ? 2 : 1;
            StrengthPlugin.getInstance().getDataManager().addStrength(killer, gain);
            // The value is read after the clamp, so a killer at 5 is told they gained 2 but still
            // sees Current: 5.
            killer.sendMessage("§aYou gained " + gain + " strength! Current: " + StrengthPlugin.getInstance().getDataManager().getStrength(killer));
        }
    }

    // Handle Nether Star use to gain +1 strength
    @EventHandler
    public void onStarUse(PlayerInteractEvent event) {
        Player p = event.getPlayer();
        ItemStack item = event.getItem();
        if (item == null || item.getType() != Material.NETHER_STAR) return;
        if (!item.hasItemMeta()) return;
        if (!item.getItemMeta().getPersistentDataContainer().has(StrengthPlugin.getInstance().getStarKey(), PersistentDataType.BOOLEAN)) return;

        // Cancelled before the max check, so a tagged star never interacts with a block even when
        // it is refused.
        event.setCancelled(true); // prevent block interaction
        int current = StrengthPlugin.getInstance().getDataManager().getStrength(p);
        if (current >= 5) {
            p.sendMessage("§cYou already have maximum strength (5)!");
            return;
        }
        // Consume one star
        item.setAmount(item.getAmount() - 1);
        StrengthPlugin.getInstance().getDataManager().addStrength(p, 1);
        p.sendMessage("§aYou used a strength star! Strength: " + StrengthPlugin.getInstance().getDataManager().getStrength(p));
    }

    // Prevent crafting more than one Strength Sword
    @EventHandler
    public void onCraftStrengthSword(CraftItemEvent event) {
        if (event.getRecipe().getResult().getType() != Material.NETHERITE_SWORD) return;
        ItemStack result = event.getRecipe().getResult();
        if (!result.hasItemMeta()) return;
        if (!result.getItemMeta().getPersistentDataContainer().has(StrengthPlugin.getInstance().getSwordKey(), PersistentDataType.BOOLEAN)) return;

        // The flag lives in the plugin config, not per player, and is saved at once so the
        // one-craft rule holds across restarts.
        if (StrengthPlugin.getInstance().getConfig().getBoolean("sword_crafted", false)) {
            event.setCancelled(true);
            event.getWhoClicked().sendMessage("§cThe Strength Sword has already been crafted and can only exist once per server!");
        } else {
            StrengthPlugin.getInstance().getConfig().set("sword_crafted", true);
            StrengthPlugin.getInstance().saveConfig();
            event.getWhoClicked().sendMessage("§aYou crafted the legendary Strength Sword!");
        }
    }

    // Apply strength multiplier to damage
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player attacker)) return;
        if (!(event.getEntity() instanceof LivingEntity)) return;
        int strength = StrengthPlugin.getInstance().getDataManager().getStrength(attacker);
        if (strength == 0) return;
        // 20% change per strength point
        double multiplier = 1.0 + strength * 0.2;
        event.setDamage(event.getDamage() * multiplier);
    }
}
