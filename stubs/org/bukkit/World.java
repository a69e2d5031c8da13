// Stand-in for a Minecraft world; particles and sounds do nothing.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
    public final List<Entity> entities = new ArrayList<>();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), Block::new);
    }

    // A body reaches 1.8 blocks up from the feet.
    public List<Entity> getNearbyEntities(Location at, double x, double y, double z) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            Location feet = entity.getLocation();
            // x and z are compared to the feet point only, ignoring entity width, unlike Bukkit's
            // bounding-box test.
            if (Math.abs(feet.getX() - at.getX()) <= x && Math.abs(feet.getZ() - at.getZ()) <= z
                    && feet.getY() <= at.getY() + y && feet.getY() + 1.8 >= at.getY() - y) found.add(entity);
        }
        return found;
    }

    public void spawnParticle(Particle particle, Location at, int count, double dx, double dy, double dz, double speed) {}

    public void playSound(Location at, Sound sound, float volume, float pitch) {}
}
