// Stand-in for Bukkit's LivingEntity: 20 health, never dies.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    private double health = 20;

    public LivingEntity(String name, Location location) {
        super(name, location);
    }

    public double getHealth() { return health; }

    /**
     * No armor reduction or floor at zero here.
     */
    public void damage(double amount, Entity source) {
        health -= amount;
        System.out.println(getName() + " takes " + amount + " damage, " + health + " health left");
    }
}
