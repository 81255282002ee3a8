// Stand-in for the Bukkit API: flat top-level keys, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.nodes.Tag;

public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            Map<String, Object> loaded = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
            if (loaded != null) config.values.putAll(loaded);
        } catch (IOException e) {
            // Read failures throw here, whereas Bukkit logs them and returns an empty
            // configuration.
            throw new UncheckedIOException(e);
        }
        return config;
    }

    public Set<String> getKeys(boolean deep) { return values.keySet(); }

    public int getInt(String path) { return values.get(path) instanceof Number n ? n.intValue() : 0; }

    public boolean getBoolean(String path, boolean def) { return values.get(path) instanceof Boolean b ? b : def; }

    /**
     * A dotted path stays one flat key here, while Bukkit nests it into sections.
     */
    public void set(String path, Object value) { values.put(path, value); }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dumpAs(values, Tag.MAP, DumperOptions.FlowStyle.BLOCK));
    }
}
