/*
 * Stand-in for Bukkit's configuration API (org.bukkit.configuration), which no registry serves.
 * It holds only the members that ConfigUtils calls, written from those calls.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
    private final Options options = new Options();

    public Options options() {
        return options;
    }

    // Writes the header as comment lines above the values
    public void save(File file) throws IOException {
        StringBuilder builder = new StringBuilder();
        if (options.header != null) {
            for (String line : options.header.split("\n")) {
                builder.append("# ").append(line).append('\n');
            }
            builder.append('\n');
        }
        builder.append(saveToString());
        Files.write(file.toPath(), builder.toString().getBytes(StandardCharsets.UTF_8));
    }

    protected abstract String saveToString();

    public static class Options {
        private String header;

        public Options header(String header) {
            this.header = header;
            return this;
        }
    }
}
