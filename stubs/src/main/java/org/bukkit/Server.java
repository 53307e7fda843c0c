// Stand-in for the Bukkit server, not the real one: one world, one online operator, the plugin manager
// and a scheduler. main loads a plugin jar, then lets the player act from the lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final File dir;
    public final PrintStream out;
    public final World world = new World("world");
    public final Player player;
    public final CommandSender console;
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private JavaPlugin plugin;

    public Server(File dir, PrintStream out) {
        this.dir = dir;
        this.out = out;
        player = new Player("player", out, new Location(world, 0, 64, 0, 0, 0));
        console = new CommandSender("console", out);
        // Each new server replaces the last one here, so every test gets its own; Bukkit's
        // setServer throws once a server is set.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) {
            server.run(line);
        }
        server.run("stop");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Reads plugin.yml through the loader, makes its main class and commands, and enables the plugin. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((name, keys) -> commands.put(name, new PluginCommand((String) keys.getOrDefault("usage", "/<command>"))));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"), commands);
        // Calls onEnable directly; a Bukkit server calls onLoad first, which never happens here.
        plugin.onEnable();
    }

    /** Carries out one typed line. */
    public void run(String line) {
        String[] parts = line.split(" ", 2);
        switch (parts[0]) {
            case "console" -> command(console, parts[1], false);
            case "tab" -> command(player, parts[1], true);
            case "click" -> {
                if (player.getOpenInventory() == null) {
                    out.println("no inventory is open");
                    return;
                }
                InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(parts[1]));
                pluginManager.callEvent(event);
                out.println("click " + parts[1] + (event.isCancelled() ? ": cancelled" : ""));
            }
            case "move" -> {
                double[] xyz = Arrays.stream(parts[1].split(" ")).mapToDouble(Double::parseDouble).toArray();
                Location from = player.getLocation();
                Location to = new Location(world, xyz[0], xyz[1], xyz[2], from.getYaw(), from.getPitch());
                PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    player.setLocation(to);
                }
            }
            case "wait" -> {
                // A wait of n seconds runs 20n ticks at once, not in real time, unlike a Bukkit
                // server, which ticks about 20 times a second as time passes.
                for (int tick = 20 * Integer.parseInt(parts[1]); tick > 0; tick--) {
                    for (BukkitRunnable task : new ArrayList<>(tasks)) {
                        if (!task.tick()) {
                            tasks.remove(task);
                        }
                    }
                }
            }
            // Only calls onDisable: tasks in the list keep ticking on later waits, unlike Bukkit,
            // where disabling a plugin also cancels its scheduled tasks.
            case "stop" -> plugin.onDisable();
            default -> {
                if (line.startsWith("/")) {
                    command(player, line, false);
                } else {
                    out.println("unknown action: " + line);
                }
            }
        }
    }

    private void command(CommandSender sender, String line, boolean tab) {
        // Tab completion keeps a trailing empty argument: it is the one being typed.
        String[] words = line.split(" ", tab ? -1 : 0);
        String label = words[0].substring(1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = commands.get(label);
        if (command == null) {
            out.println("unknown command: /" + label);
        } else if (tab) {
            out.println(command.tabComplete(sender, label, args));
        } else {
            command.execute(sender, label, args);
        }
    }
}
