// Stand-in for Bukkit's static entry point.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.scheduler.BukkitRunnable;

public final class Bukkit {
    public static final List<ShapedRecipe> recipes = new ArrayList<>();
    public static final List<BukkitRunnable> tasks = new ArrayList<>();

    /**
     * Returns void here; Bukkit's addRecipe returns a boolean.
     */
    public static void addRecipe(ShapedRecipe recipe) {
        recipes.add(recipe);
        System.out.println("Recipe added: " + recipe);
    }

    public static void tick() {
        for (BukkitRunnable task : List.copyOf(tasks)) task.tick();
        tasks.removeIf(BukkitRunnable::isCancelled);
    }
}
