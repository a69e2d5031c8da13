// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows;
    private final Map<Character, Material> ingredients = new LinkedHashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    /**
     * Rows and symbols go unchecked; Bukkit requires one to three equal-length rows and symbols
     * present in the shape.
     */
    public void shape(String... rows) { this.rows = rows; }
    public void setIngredient(char symbol, Material material) { ingredients.put(symbol, material); }
    public String[] getShape() { return rows; }
    public Map<Character, Material> getIngredientMap() { return ingredients; }
    public ItemStack getResult() { return result; }

    @Override
    public String toString() {
        return key + " \"" + String.join("\" \"", rows) + "\" " + ingredients + " -> " + result.getType();
    }
}
