/*
 * Lets a player turn strength points into tagged Nether Star items. It parses a positive amount
 * and refuses at -5, when the result would drop below -5, or when the inventory has no empty slot.
 * Otherwise it lowers strength and hands over one star per point, and the listener lets each star
 * win one point back.
 */
package com.example.strength;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class WithdrawCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player p)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }
        if (args.length != 1) {
            p.sendMessage("§cUsage: /winthray <amount>");
            return true;
        }
        int amount;
        try {
            amount = Integer.parseInt(args[0]);
            // Zero and negative amounts take the same path as unparsable text and get the same
            // error reply.
            if (amount <= 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            p.sendMessage("§cAmount must be a positive integer.");
            return true;
        }

        int currentStr = StrengthPlugin.getInstance().getDataManager().getStrength(p);
        if (currentStr == -5) {
            p.sendMessage("§cYou cannot withdraw while at -5 strength!");
            return true;
        }

        int newStrength = currentStr - amount;
        // Compared without subtracting so huge amounts cannot overflow
        if (amount > currentStr + 5) {
            p.sendMessage("§cYou cannot withdraw that much – you would go below -5 strength.");
            return true;
        }
        if (p.getInventory().firstEmpty() == -1) {
            p.sendMessage("§cYou need a free inventory slot.");
            return true;
        }

        // newStrength is at least -5 here, so the clamp in setStrength leaves it unchanged and the
        // reply shows the stored value.
        StrengthPlugin.getInstance().getDataManager().setStrength(p, newStrength);
        // Give strength stars (Nether Star items with NBT)
        giveStarItems(p, amount);
        p.sendMessage("§aYou withdrew " + amount + " strength. New strength: " + newStrength);
        return true;
    }

    private void giveStarItems(Player p, int count) {
        ItemStack star = new ItemStack(Material.NETHER_STAR, count);
        ItemMeta meta = star.getItemMeta();
        meta.setDisplayName("§6Strength Star");
        meta.setLore(Arrays.asList("§7Right-click to gain 1 strength"));
        // This tag under the star key, not the name or lore, is what the listener checks before a
        // star adds strength.
        meta.getPersistentDataContainer().set(StrengthPlugin.getInstance().getStarKey(),
                PersistentDataType.BOOLEAN, true);
        star.setItemMeta(meta);
        p.getInventory().addItem(star);
    }
}
