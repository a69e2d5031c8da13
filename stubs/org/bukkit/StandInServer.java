// Stand-in for a Minecraft server: loads the plug-in into a flat world and ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public final World world = new World();
    public final Player player = new Player("Steve", new Location(world, 0, 64, 0, -90, 0));
    public final LivingEntity zombie = new LivingEntity("Zombie", new Location(world, 0, 64, 3, 0, 0));
    public final LivingEntity skeleton = new LivingEntity("Skeleton", new Location(world, 8, 64, 0, 0, 0));
    private final Map<?, ?> commands;
    private final JavaPlugin plugin;

    public StandInServer(File pluginsFolder) throws Exception {
        Bukkit.recipes.clear();
        Bukkit.tasks.clear();
        new LivingEntity("Creeper", new Location(world, -10, 64, 0, 0, 0));
        world.getBlockAt(5, 65, 0).setType(Material.TALL_GRASS);
        Map<?, ?> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        commands = (Map<?, ?>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name));
        plugin.onEnable();
    }

    // A line starting with / is the player's; any other is the console's.
    public void input(String line) {
        // A bare op or deop sets the lone player's op flag, unlike the real op command, which
        // takes a player name.
        if (line.matches("(de)?op")) player.setOp(line.equals("op"));
        else if (line.startsWith("/")) dispatch(player, line.substring(1));
        else dispatch(System.out::println, line);
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        // Only commands listed in plugin.yml reach the plug-in, and a false result from onCommand
        // brings no usage message, unlike Bukkit.
        if (!commands.containsKey(words[0])) sender.sendMessage("Unknown command.");
        else plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s [%3$s] %5$s%n");
        StandInServer server = new StandInServer(new File("plugins"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        reader.start();
        while (reader.isAlive() || !lines.isEmpty() || !Bukkit.tasks.isEmpty()) {
            for (String line; (line = lines.poll()) != null; ) server.input(line);
            Bukkit.tick();
            Thread.sleep(50);
        }
        server.plugin.onDisable();
    }
}
