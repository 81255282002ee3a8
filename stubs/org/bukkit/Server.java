// Stand-in for a Minecraft server: loads the plugin and turns console lines into what players do.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final CommandSender console = new CommandSender("CONSOLE", true);
    final Map<NamespacedKey, ShapedRecipe> recipes = new HashMap<>();
    /**
     * Bans live only in this object, so a new Server starts with none, while a real server keeps
     * them on disk.
     */
    final BanList bans = new BanList();
    private final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final JavaPlugin plugin;

    public Server(File folder) {
        // Each new Server takes over the static server, which lets a test restart; Bukkit refuses
        // to set its server a second time.
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        try {
            plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the plugin's main class", e);
        }
        plugin.init(this, new File(folder, "plugins"), description);
        // onEnable runs right after init, with no onLoad call first as Bukkit makes.
        plugin.onEnable();
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) server.line(line);
        }
        server.stop();
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public Player join(String name, boolean op) {
        if (bans.isBanned(name)) {
            System.out.println(name + " is banned: " + bans.reasons.get(name));
            return null;
        }
        Player player = new Player(name, op);
        players.put(name, player);
        System.out.println(name + " joined the game");
        return player;
    }

    public <T extends Event> T call(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    public void line(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (w[0].startsWith("/")) {
                command(console, w);
            } else if (w.length > 1 && w[1].startsWith("/")) {
                command(online(w[0]), Arrays.copyOfRange(w, 1, w.length));
            } else if (w[0].equals("join")) {
                join(w[1], w.length > 2 && w[2].equals("op"));
            } else {
                Player p = online(w[1]);
                PlayerInventory inventory = p.getInventory();
                switch (w[0]) {
                    case "give" -> inventory.addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()),
                            w.length > 3 ? Integer.parseInt(w[3]) : 1));
                    case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(w[2]));
                    case "inv" -> {
                        ItemStack[] contents = inventory.getContents();
                        for (int i = 0; i < contents.length; i++) {
                            ItemStack item = contents[i];
                            if (item != null) System.out.println(i + ": " + item.getAmount() + " " + item.getType()
                                    + (item.hasItemMeta() ? " " + item.getItemMeta().getDisplayName() : ""));
                        }
                    }
                    case "use" -> {
                        ItemStack held = inventory.getItemInMainHand();
                        call(new PlayerInteractEvent(p, held.getType() == Material.AIR ? null : held));
                    }
                    case "hit" -> System.out.println("Damage: "
                            + call(new EntityDamageByEntityEvent(p, online(w[2]), Double.parseDouble(w[3]))).getDamage());
                    case "kill" -> {
                        p.setKiller(w.length > 2 ? online(w[2]) : null);
                        call(new PlayerDeathEvent(p));
                    }
                    case "craft" -> {
                        ShapedRecipe recipe = recipes.get(new NamespacedKey(plugin, w[2]));
                        if (recipe == null) System.out.println("No recipe is registered under " + w[2]);
                        else if (!call(new CraftItemEvent(recipe, p)).isCancelled()) inventory.addItem(recipe.getResult());
                    }
                    default -> System.out.println("Unknown line: " + line);
                }
            }
        } catch (RuntimeException e) {
            System.out.println("Bad line '" + line + "': " + e.getMessage());
        }
    }

    public void stop() { plugin.onDisable(); }

    private Player online(String name) {
        Player player = players.get(name);
        if (player == null || !player.isOnline()) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private void command(CommandSender sender, String[] words) {
        Command command = plugin.getCommand(words[0].substring(1));
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            // The executor's boolean is ignored and the label is always the command's name; Bukkit
            // sends the command's usage message when the executor returns false.
            command.getExecutor().onCommand(sender, command, command.getName(), Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
