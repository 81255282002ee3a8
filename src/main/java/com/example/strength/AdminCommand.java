/*
 * Handles an admin command with two subcommands, gated by the strength.admin permission. The reset
 * subcommand clears the server-wide sword_crafted flag in the plugin config and puts the sword
 * recipe back. The give subcommand hands the sender a copy of the Strength Sword. Every path
 * returns true, so the server never prints its own usage text.
 */
package com.example.strength;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AdminCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("strength.admin")) {
            sender.sendMessage("§cYou don't have permission.");
            return true;
        }
        if (args.length < 1) {
            sender.sendMessage("§cUsage: /strengthsword reset|give");
            return true;
        }
        // After a reset, crafting is allowed again by the listener. Enable time registers the
        // recipe only while the sword is uncrafted, so the reset registers it when the server
        // holds none.
        if (args[0].equalsIgnoreCase("reset")) {
            StrengthPlugin.getInstance().getConfig().set("sword_crafted", false);
            StrengthPlugin.getInstance().saveConfig();
            if (Bukkit.getRecipe(StrengthPlugin.getInstance().getSwordKey()) == null) {
                CraftingRecipe.register();
            }
            sender.sendMessage("§aStrength Sword crafting has been reset (can be crafted again).");
        } else if (args[0].equalsIgnoreCase("give") && sender instanceof Player p) {
            if (p.getInventory().firstEmpty() == -1) {
                p.sendMessage("§cYou need a free inventory slot.");
                return true;
            }
            // A clone is given so the shared template in Items is never placed in an inventory.
            p.getInventory().addItem(Items.STRENGTH_SWORD.clone());
            p.sendMessage("§aYou received the Strength Sword.");
        } else {
            sender.sendMessage("§cUnknown subcommand.");
        }
        return true;
    }
}
