// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.persistence.PersistentDataContainer;

/**
 * Unlike Bukkit's ItemMeta interface, this class offers no getters.
 */
public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private int customModelData;
    private final PersistentDataContainer data = new PersistentDataContainer();

    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public void setCustomModelData(int customModelData) { this.customModelData = customModelData; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
}
