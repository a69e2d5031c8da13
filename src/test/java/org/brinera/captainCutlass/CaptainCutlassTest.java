/*
 * Runs the CaptainCutlass plug-in end to end through StandInServer. Each start() builds a new
 * server, which clears the shared static recipe and task lists, loads the plug-in named in
 * plugin.yml and enables it. It then feeds the given lines in as console or player input.
 * Abilities are advanced by calling Bukkit.tick() a set number of times, and the tests read mob
 * health, blocks, recipes and the player's last message. The @TempDir folder lasts for one test
 * method, so a config written in it is seen by every start() within that test.
 */
package org.brinera.captainCutlass;

import static org.bukkit.ChatColor.*;
import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CaptainCutlassTest {
    @TempDir
    File plugins;

    private StandInServer start(String... lines) throws Exception {
        StandInServer server = new StandInServer(plugins);
        for (String line : lines) server.input(line);
        return server;
    }

    /**
     * Throws IndexOutOfBoundsException if the player has not been sent any message yet.
     */
    private static String lastMessage(StandInServer server) {
        return server.player.messages.get(server.player.messages.size() - 1);
    }

    @Test
    void enableWritesConfigAndRegistersRecipe() throws Exception {
        start();
        assertTrue(new File(plugins, "CaptainCutlass/config.yml").isFile());
        assertEquals(1, Bukkit.recipes.size());
        ShapedRecipe recipe = Bukkit.recipes.get(0);
        assertArrayEquals(new String[] {" D ", " N ", " S "}, recipe.getShape());
        assertEquals(Map.of('D', DIAMOND, 'N', NETHERITE_INGOT, 'S', STICK), recipe.getIngredientMap());
        assertTrue(recipe.getResult().hasItemMeta());
    }

    @Test
    void giveCutlassOnlyToOps() throws Exception {
        StandInServer server = start("/givecutlass");
        assertEquals(RED + "No permission.", lastMessage(server));
        assertNull(server.player.getInventory().getItemInMainHand());
        server = start("op", "/givecutlass");
        assertEquals(GREEN + "You received Captain's Cutlass!", lastMessage(server));
        assertTrue(server.player.getInventory().getItemInMainHand().hasItemMeta());
    }

    @Test
    void blackTideAuraHitsMobsWithinFiveBlocksSixTimes() throws Exception {
        StandInServer server = start("op", "/givecutlass", "/ab1");
        for (int tick = 0; tick < 200; tick++) Bukkit.tick();
        // The zombie stands 3 blocks from the player and the skeleton 8, so only the zombie is
        // inside the five-block reach. 20 - 24 ends at -4 because LivingEntity health has no floor
        // at zero.
        assertEquals(20 - 24, server.zombie.getHealth());
        assertEquals(20, server.skeleton.getHealth());
        assertEquals(GREEN + "Black Tide has faded.", lastMessage(server));
        server.input("/ab1");
        assertEquals(RED + "Ability on cooldown! 30s remaining.", lastMessage(server));
    }

    @Test
    void phantomSlashHitsItsLineOnceAndBreaksGrass() throws Exception {
        StandInServer server = start("op", "/givecutlass", "/ab2");
        for (int tick = 0; tick < 30; tick++) Bukkit.tick();
        // Yaw -90 makes getDirection point along +x, so the skeleton at x 8 is on the slash line
        // and the zombie at z 3 is not. The grass is at eye height: 64 + 1.62, floored to 65.
        assertEquals(20 - 10, server.skeleton.getHealth());
        assertEquals(20, server.zombie.getHealth());
        assertEquals(AIR, server.world.getBlockAt(5, 65, 0).getType());
        server.input("/ab2");
        assertEquals(RED + "Ability on cooldown! 15s remaining.", lastMessage(server));
    }

    @Test
    void badRecipeConfig() throws Exception {
        Path config = plugins.toPath().resolve("CaptainCutlass/config.yml");
        Files.createDirectories(config.getParent());
        // The shape has only two rows, so no recipe should be registered.
        Files.writeString(config, "recipe: {shape: [D, S], ingredients: {D: diamond, S: stick}}");
        start();
        assertTrue(Bukkit.recipes.isEmpty());
        // mithril matches no Material and S has no ingredient, so only D should remain.
        Files.writeString(config, "recipe: {shape: [D, N, S], ingredients: {D: diamond, N: mithril}}");
        start();
        assertEquals(Map.of('D', DIAMOND), Bukkit.recipes.get(0).getIngredientMap());
    }

    @Test
    void abilitiesNeedTheCutlassInHand() throws Exception {
        String mustHold = RED + "You must hold the Captain's Cutlass!";
        StandInServer server = start("/ab1", "op", "/givecutlass", "/ab1");
        assertEquals(mustHold, server.player.messages.get(0));
        assertEquals(GRAY + "You unleash the Curse of the Black Tide!", lastMessage(server));
        server = start();
        server.player.getInventory().addItem(new ItemStack(DIAMOND_SWORD));
        server.input("/ab1");
        assertEquals(mustHold, lastMessage(server));
    }
}
