// Stand-in for the Bukkit API: set up from plugin.yml, with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private String name;
    private File dataFolder;
    private Logger logger;
    private YamlConfiguration config;

    @SuppressWarnings("unchecked")
    public void init(Server server, File pluginsFolder, Map<String, Object> description) {
        this.server = server;
        name = (String) description.get("name");
        dataFolder = new File(pluginsFolder, name);
        logger = Logger.getLogger(name);
        ((Map<String, Object>) description.get("commands")).keySet().forEach(c -> commands.put(c, new Command(c)));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() { return server; }

    public String getName() { return name; }

    public File getDataFolder() { return dataFolder; }

    public Logger getLogger() { return logger; }

    public Command getCommand(String name) { return commands.get(name); }

    public YamlConfiguration getConfig() {
        // No defaults are merged from an embedded config.yml here, unlike Bukkit, so a missing key
        // gives the caller's default.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.severe("Could not save config.yml: " + e);
        }
    }

    public void saveResource(String resource, boolean replace) {
        File out = new File(dataFolder, resource);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resource + "' cannot be found");
            // An existing file is kept silently, without the warning Bukkit logs.
            if (replace || !out.exists()) {
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
