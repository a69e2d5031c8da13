// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;

    public Player(String name, Location location) {
        super(name, location);
    }

    @Override
    public void sendMessage(String message) {
        // Messages are kept in a list and printed, not sent to a client as in Bukkit.
        messages.add(message);
        System.out.println("[" + getName() + "] " + message);
    }

    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public boolean isOnline() { return getWorld().entities.contains(this); }
    public PlayerInventory getInventory() { return inventory; }

    public Location getEyeLocation() {
        return getLocation().add(new Vector(0, 1.62, 0));
    }
}
