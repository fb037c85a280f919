/*
 * Stand-in for Bukkit's configuration API (org.bukkit.configuration), which no registry serves.
 * It holds only the members that ConfigUtils calls, written from those calls, and reads and writes YAML with SnakeYAML.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    // A missing, empty or unparsable file gives an empty configuration
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            Object root = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            if (root instanceof Map) {
                configuration.load((Map<?, ?>) root);
            }
        } catch (IOException | YAMLException e) {
            System.err.println("Can't load configuration from " + file + ": " + e.getMessage());
        }
        return configuration;
    }

    @Override
    protected String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(toMap());
    }
}
