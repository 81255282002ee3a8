// Stand-in for the Bukkit API: an online player of an offline-mode server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender implements LivingEntity {
    private final PlayerInventory inventory = new PlayerInventory();
    private Player killer;
    private boolean online = true;

    public Player(String name, boolean op) { super(name, op); }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public PlayerInventory getInventory() { return inventory; }

    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }

    public boolean isOnline() { return online; }

    /**
     * Only the flag changes; no kick or quit event is fired here, unlike Bukkit.
     */
    public void kickPlayer(String message) {
        online = false;
        System.out.println(getName() + " was kicked: " + message);
    }
}
