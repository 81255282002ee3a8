// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
    private final LivingEntity damager;
    private final LivingEntity entity;
    private double damage;

    public EntityDamageByEntityEvent(LivingEntity damager, LivingEntity entity, double damage) {
        this.damager = damager;
        this.entity = entity;
        this.damage = damage;
    }

    public LivingEntity getDamager() { return damager; }

    public LivingEntity getEntity() { return entity; }

    public double getDamage() { return damage; }

    /**
     * One bare number, with none of the cause or modifiers Bukkit's event has.
     */
    public void setDamage(double damage) { this.damage = damage; }
}
