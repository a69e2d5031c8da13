// Stand-in for Bukkit's Block.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Material;

public class Block {
    private final List<Integer> place;
    private Material type = Material.AIR;

    public Block(List<Integer> place) {
        this.place = place;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }

    /**
     * Drops no items, unlike Bukkit's breakNaturally.
     */
    public void breakNaturally() {
        System.out.println(type + " at " + place + " broke");
        type = Material.AIR;
    }
}
