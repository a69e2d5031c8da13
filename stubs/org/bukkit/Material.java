// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, DIAMOND, DIAMOND_SWORD, NETHERITE_INGOT, SHORT_GRASS, STICK, TALL_GRASS;

    /**
     * Case-sensitive here; Bukkit's matchMaterial also accepts lower-case names.
     */
    public static Material matchMaterial(String name) {
        for (Material material : values()) if (material.name().equals(name)) return material;
        return null;
    }
}
