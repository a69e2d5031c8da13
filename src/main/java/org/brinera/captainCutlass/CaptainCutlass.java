/*
 * Adds a custom diamond sword, a shaped crafting recipe for it read from the config, and three
 * commands. onEnable builds the item first, then registers the recipe that produces it. The sword
 * is recognised only by a byte flag under itemKey in its persistent data container, not by its
 * name or lore. The ab1 and ab2 commands require that sword in the main hand and check a
 * per-player cooldown map. Each then starts a repeating once-per-tick task, and ab1 also records
 * the player in activeAbility1 so its aura cannot run twice at once.
 */
package org.brinera.captainCutlass;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public final class CaptainCutlass extends JavaPlugin {
    /**
     * Template stack built once in createItem; every copy handed out is a clone of it, so the
     * template itself never changes.
     */
    private ItemStack cutlass;
    private NamespacedKey itemKey;

    // Abilities
    private final Map<UUID, Long> ability1Cooldown = new HashMap<>();
    /**
     * Both cooldown maps store the moment the cooldown ends, in epoch milliseconds, not the moment
     * the ability was used.
     */
    private final Map<UUID, Long> ability2Cooldown = new HashMap<>();
    /**
     * Players whose aura task is still running; ability1 adds them, and only that task removes
     * them, on expiry or logout.
     */
    private final Set<UUID> activeAbility1 = new HashSet<>();

    /**
     * 30 * 1000L = 30,000 ms; ABILITY2_CD below is 15,000 ms.
     */
    private static final long ABILITY1_CD = 30 * 1000L;
    private static final long ABILITY2_CD = 15 * 1000L;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when none exists yet, so registerRecipe can find
        // recipe.shape on first start.
        saveDefaultConfig();
        itemKey = new NamespacedKey(this, "captain_cutlass");
        // Must come before registerRecipe, because the recipe's result is the cutlass stack.
        createItem();
        registerRecipe();
        getLogger().info("CaptainCutlass enabled!");
    }

    @Override
    public void onDisable() {}

    // ====== ITEM CREATION ======
    private void createItem() {
        cutlass = new ItemStack(Material.DIAMOND_SWORD);

        ItemMeta meta = cutlass.getItemMeta();
        // With no meta the sword keeps no tag, so isCutlass would never match it.
        if (meta == null) return;

        meta.setDisplayName(ChatColor.DARK_GRAY + "Captain's Cutlass");
        meta.setCustomModelData(1);

        meta.setLore(Arrays.asList(
                ChatColor.DARK_GRAY + "" + ChatColor.ITALIC + "Legendary Cutlass",
                "",
                ChatColor.GRAY + "Forged from the wreckage of",
                ChatColor.GRAY + "a cursed pirate flagship.",
                "",
                ChatColor.AQUA + "" + ChatColor.BOLD + "Advantages",
                ChatColor.AQUA + "❖ Black Tide Aura",
                ChatColor.AQUA + "❖ Phantom Slash Projectile",
                ChatColor.AQUA + "❖ Damages Multiple Enemies",
                ChatColor.AQUA + "❖ Enhanced Critical Strikes",
                "",
                ChatColor.RED + "" + ChatColor.BOLD + "Disadvantages",
                ChatColor.RED + "❖ Long Ability Cooldowns",
                ChatColor.RED + "❖ Requires Precise Timing",
                "",
                ChatColor.DARK_GRAY + "\"The sea remembers every",
                ChatColor.DARK_GRAY + " soul this blade has claimed.\""
        ));

        // Only the key's presence matters to isCutlass; the stored value 1 is never read.
        meta.getPersistentDataContainer().set(itemKey, PersistentDataType.BYTE, (byte) 1);
        cutlass.setItemMeta(meta);
    }

    // ====== RECIPE REGISTRATION ======
    private void registerRecipe() {
        ShapedRecipe recipe = new ShapedRecipe(
                new NamespacedKey(this, "captain_cutlass"),
                cutlass
        );

        List<String> shape = getConfig().getStringList("recipe.shape");
        // Any row count other than three skips recipe registration entirely, and the item can then
        // only be obtained by command.
        if (shape.size() != 3) {
            getLogger().warning("Recipe shape must contain exactly 3 rows!");
            return;
        }

        recipe.shape(shape.get(0), shape.get(1), shape.get(2));

        ConfigurationSection section = getConfig().getConfigurationSection("recipe.ingredients");
        if (section == null) {
            getLogger().warning("recipe.ingredients missing!");
            return;
        }

        // Each key under recipe.ingredients maps a shape letter to a material name; only the key's
        // first character is used as the letter.
        for (String key : section.getKeys(false)) {
            String materialName = section.getString(key);
            // Upper-casing lets lowercase config values match, e.g. "diamond" becomes DIAMOND.
            Material material = Material.matchMaterial(materialName.toUpperCase());

            if (material == null) {
                getLogger().warning("Invalid material: " + materialName);
                // A bad material skips only that letter; the recipe is still registered
                // afterwards.
                continue;
            }

            recipe.setIngredient(key.charAt(0), material);
        }

        Bukkit.addRecipe(recipe);
    }

    // ====== ITEM CHECK ======
    private boolean isCutlass(ItemStack item) {
        if (item == null) return false;
        if (!item.hasItemMeta()) return false;
        ItemMeta meta = item.getItemMeta();

        // Items that have meta but lack the flag, such as an ordinary diamond sword renamed to
        // match, return false.
        return meta.getPersistentDataContainer().has(itemKey, PersistentDataType.BYTE);
    }

    // ====== COMMANDS ======
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders get no reply, and returning true suppresses
        // Bukkit's usage message.
        if (!(sender instanceof Player player)) return true;

        // GIVE CMD -> OP only
        if (cmd.getName().equalsIgnoreCase("givecutlass")) {
            // givecutlass is checked before the holding test, so an op can receive the sword
            // without already holding one.
            if (!player.isOp()) {
                player.sendMessage(ChatColor.RED + "No permission.");
                return true;
            }
            // Giving a clone keeps the shared template from being modified through the player's
            // inventory.
            player.getInventory().addItem(cutlass.clone());
            player.sendMessage(ChatColor.GREEN + "You received Captain's Cutlass!");
            return true;
        }

        // Every command other than givecutlass, including any name not matched below, needs the
        // tagged sword in the main hand.
        if (!isCutlass(player.getInventory().getItemInMainHand())) {
            player.sendMessage(ChatColor.RED + "You must hold the Captain's Cutlass!");
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("ab1")) {
            if (onCooldown(player, ability1Cooldown)) return true;
            ability1(player);
            // The cooldown is stored after the ability starts, so the check on the next use
            // measures from this call.
            ability1Cooldown.put(player.getUniqueId(), System.currentTimeMillis() + ABILITY1_CD);

        } else if (cmd.getName().equalsIgnoreCase("ab2")) {
            if (onCooldown(player, ability2Cooldown)) return true;
            ability2(player);
            ability2Cooldown.put(player.getUniqueId(), System.currentTimeMillis() + ABILITY2_CD);
        }
        return true;
    }

    private boolean onCooldown(Player player, Map<UUID, Long> map) {
        long now = System.currentTimeMillis();
        // A player with no entry gets 0, which is always in the past, so their first use is never
        // blocked.
        long cooldownEnd = map.getOrDefault(player.getUniqueId(), 0L);

        // A cooldown ending exactly now counts as expired.
        if (cooldownEnd > now) {
            // Rounds up to whole seconds: 1,500 ms left gives (1500 + 999) / 1000 = 2, while
            // exactly 1,000 ms gives 1.
            long seconds = (cooldownEnd - now + 999) / 1000;
            player.sendMessage(ChatColor.RED + "Ability on cooldown! " + seconds + "s remaining.");
            return true;
        }
        return false;
    }

    // ====== ABILITY 1: BLACK TIDE AURA ======
    private void ability1(Player player) {
        UUID uuid = player.getUniqueId();

        // Refuses a second aura while the first task is still running, so damage pulses cannot
        // stack.
        if (activeAbility1.contains(uuid)) {
            player.sendMessage(ChatColor.RED + "This ability is already active!");
            return;
        }

        activeAbility1.add(uuid);

        player.sendMessage(ChatColor.GRAY + "You unleash the Curse of the Black Tide!");

        // Runs every tick, starting at once; 120 ticks is about six seconds at the normal 20 ticks
        // per second.
        new BukkitRunnable() {
            int ticks = 0;

            @Override
            public void run() {
                // Clearing the set on logout keeps the player from being stuck as active after
                // they rejoin.
                if (!player.isOnline()) {
                    activeAbility1.remove(uuid);
                    cancel();
                    return;
                }

                if (ticks >= 120) { // 6 seconds
                    activeAbility1.remove(uuid);
                    player.sendMessage(ChatColor.GREEN + "Black Tide has faded.");
                    cancel();
                    return;
                }

                Location loc = player.getLocation();

                // dark aura particles
                player.getWorld().spawnParticle(Particle.ASH, loc, 10, 0.8, 0.8, 0.8, 0.05);
                player.getWorld().spawnParticle(Particle.SMOKE, loc, 6, 0.8, 0.8, 0.8, 0.03);
                player.getWorld().spawnParticle(Particle.SWEEP_ATTACK, loc, 1, 1, 0, 1, 0);

                // deal damage every second
                if (ticks % 20 == 0) {
                    player.getWorld().playSound(loc, Sound.ENTITY_PLAYER_ATTACK_SWEEP, 0.8f, 0.8f);

                    // The box reaches 5 blocks out on every axis from the player; the caster is
                    // also excluded explicitly.
                    for (Entity e : player.getNearbyEntities(5, 5, 5)) {
                        if (e instanceof LivingEntity target && target != player) {
                            target.damage(4, player);
                        }
                    }
                }

                ticks++;
            }
        }.runTaskTimer(this, 0L, 1L);
    }

    // ====== ABILITY 2: PHANTOM SLASH ======
    private void ability2(Player player) {

        // The start point and direction are captured once, so the slash keeps a fixed line even if
        // the player turns or moves.
        Location start = player.getEyeLocation().clone();
        Vector direction = start.getDirection().normalize();
        // Remembers who has been struck so that overlapping search boxes along the path damage
        // each entity at most once per slash.
        Set<UUID> hitTargets = new HashSet<>();

        player.sendMessage(ChatColor.DARK_GRAY + "You slash through the air!");

        new BukkitRunnable() {
            double distance = 0;

            @Override
            public void run() {
                if (!player.isOnline()) {
                    cancel();
                    return;
                }

                // distance grows by 0.5 per tick and stops once it passes 12, giving 25 points (0,
                // 0.5, ... 12) over about 1.25 seconds.
                if (distance > 12) {
                    cancel();
                    return;
                }

                // Nothing checks for solid blocks, so the slash passes through walls.
                Location point = start.clone().add(direction.clone().multiply(distance));

                // slash particles
                point.getWorld().spawnParticle(Particle.SWEEP_ATTACK, point, 2, 0.0, 0.0, 0.0, 0.0);
                point.getWorld().spawnParticle(Particle.CLOUD, point, 3, 0.1, 0.1, 0.1, 0.01);
                point.getWorld().playSound(point, Sound.ENTITY_PLAYER_ATTACK_SWEEP, 0.4f, 1.3f);

                // hit detection
                for (Entity e : point.getWorld().getNearbyEntities(point, 1, 1, 1)) {
                    if (e instanceof LivingEntity target) {
                        if (target == player || hitTargets.contains(target.getUniqueId())) continue;
                        hitTargets.add(target.getUniqueId());
                        target.damage(10, player);

                        point.getWorld().spawnParticle(Particle.CRIT, target.getLocation(), 15,0.3,0.3,0.3,0.1);
                        point.getWorld().playSound(target.getLocation(), Sound.ENTITY_PLAYER_ATTACK_CRIT, 1,1);
                    }
                }

                // destroy grass
                Material blockType = point.getBlock().getType();
                // Only tall and short grass at the slash point is broken, and it drops items as if
                // mined.
                if (blockType == Material.TALL_GRASS || blockType == Material.SHORT_GRASS) {
                    point.getBlock().breakNaturally();
                }

                distance += 0.5;
            }
        }.runTaskTimer(this, 0L, 1L);
    }
}
