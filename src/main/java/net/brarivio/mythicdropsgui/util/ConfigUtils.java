/*
 * Reads and writes socket gems as a YAML file through the Bukkit configuration API. saveSocketGems
 * turns each SocketGem into a top-level section named after the gem, and searchForSocketGems
 * builds SocketGem objects back from those sections. Both record the file they used in lastFile,
 * and they share version: loading a file with a version key overwrites it, so the next save writes
 * the loaded value. Each gem is handled in its own try block, so one bad gem is logged and skipped
 * while the rest are still processed.
 */
package net.brarivio.mythicdropsgui.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import net.brarivio.mythicdropsgui.model.socketgem.Effect;
import net.brarivio.mythicdropsgui.model.socketgem.EffectTarget;
import net.brarivio.mythicdropsgui.model.socketgem.EffectType;
import net.brarivio.mythicdropsgui.model.socketgem.Enchantment;
import net.brarivio.mythicdropsgui.model.socketgem.EnchantmentType;
import net.brarivio.mythicdropsgui.model.socketgem.SocketGem;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigUtils {
    private static final String CHANCE = "chance";
    private static final String TYPE = "type";
    private static final String LORE = "lore";
    private static final String EFFECTS = "effects";
    private static final String ENCHANTMENTS = "enchantments";
    private static final String COMMANDS = "commands";
    private static final String PREFIX = "prefix";
    private static final String SUFFIX = "suffix";
    private static final String VERSION = "version";
    /**
     * These keys start with a dot because the configuration API splits paths on dots, so a type
     * name plus one of these suffixes addresses a field inside a nested section per effect.
     */
    private static final String TARGET_KEY = ".target";
    private static final String DURATION_KEY = ".duration";
    private static final String INTENSITY_KEY = ".intensity";
    public static File lastFile;
    /**
     * Written under the top-level version key on every save, and replaced by the value found in a
     * loaded file.
     */
    public static double version = 1.3;

    /**
     * Comment text placed at the top of the saved file, describing each key of a gem section.
     */
    private static String getHeader() {
        return "type determines the kind of socket\n" +
                "   Available options: ARMOR, TOOL, ANY\n" +
                " enchantments is a field for adding\n" +
                "   enchantments when an item is socketted\n" +
                "   Available enchantments found at the link below:\n" +
                "   http://jd.bukkit.org/dev/apidocs/org/bukkit/enchantments/Enchantment.html\n" +
                " chance is the chance for the socket to be selected\n" +
                " prefix adds a prefix to the socketted item\n" +
                " suffix adds a suffix to the socketted item\n" +
                " lore adds lore to the socketted item\n" +
                " commands runs commands by the server when\n" +
                "   applying the socket's effects\n" +
                " effects determines the effects used\n" +
                "   Each effect has three fields for configuration\n" +
                "      intensity, duration, and target\n" +
                "   intensity determines the strength\n" +
                "   duration determines how long it lasts\n" +
                "   target determines who it affects\n" +
                "     Available options: SELF, OTHER, NONE\n" +
                "   Available effects found at the link below:\n" +
                "   http://jd.bukkit.org/dev/apidocs/org/bukkit/potion/PotionEffect.html";
    }

    /**
     * Returns true only if every gem was written and the file saved. Returns false for a null
     * file, a file that can't be created or written, any gem that threw, or a failed save. A gem
     * that threw still leaves whatever it had written so far in the saved file.
     */
    public static boolean saveSocketGems(List<SocketGem> list, File file) {
        if (file == null) {
            System.out.println("File is null");
            return false;
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                System.out.println("Can't create new file: " + file.getAbsolutePath());
                e.printStackTrace();
                return false;
            }
        }
        // lastFile is set once the file exists, even if the write check below fails.
        lastFile = file;
        if (!file.canWrite()) {
            System.out.println("Can't write to file: " + file.getAbsolutePath());
            return false;
        }

        // A fresh configuration is used, so nothing from the file's earlier content is kept; only
        // the gems in list end up in the file.
        FileConfiguration configuration = new YamlConfiguration();
        configuration.options().header(getHeader());

        ConfigurationSection section;
        ConfigurationSection subSection;
        boolean saved = true;
        for (SocketGem gem : list) {
            try {
                section = configuration.createSection(gem.getName());
                // A gem with a null type throws here; the catch marks the result false and moves
                // on to the next gem.
                section.set(TYPE, gem.getType().toString());
                section.set(CHANCE, gem.getChance());
                // Prefix and suffix are written only when enabled and not empty, so an empty value
                // is left out of the file rather than stored as an empty string.
                if (gem.hasPrefixEnabled() && gem.getPrefix() != null && !gem.getPrefix().equalsIgnoreCase("")) {
                    section.set(PREFIX, gem.getPrefix());
                }
                if (gem.hasSuffixEnabled() && gem.getSuffix() != null && !gem.getSuffix().equalsIgnoreCase("")) {
                    section.set(SUFFIX, gem.getSuffix());
                }
                if (gem.hasLoreEnabled() && gem.getLore().size() > 0) {
                    section.set(LORE, gem.getLore());
                }
                if (gem.hasCommandsEnabled() && gem.getCommandList().size() > 0) {
                    section.set(COMMANDS, gem.getCommandList());
                }
                if (gem.hasEnchantmentsEnabled() && gem.getEnchantmentList().size() > 0) {
                    subSection = section.createSection(ENCHANTMENTS);
                    for (Enchantment ench : gem.getEnchantmentList()) {
                        // Each enchantment is a key under enchantments with its level as the
                        // value. Two enchantments with the same type name share one key, so the
                        // later level wins.
                        subSection.set(ench.getTypeName(), ench.getLvl());
                    }
                }
                if (gem.hasEffectsEnabled() && gem.getEffectList().size() > 0) {
                    subSection = section.createSection(EFFECTS);
                    for (Effect effect : gem.getEffectList()) {
                        // For an effect named N with target SELF, duration 100 and intensity 2,
                        // this produces effects.N.target = SELF, effects.N.duration = 100 and
                        // effects.N.intensity = 2; repeated effect types overwrite each other.
                        subSection.set(effect.getTypeName() + TARGET_KEY, effect.getTargetName());
                        subSection.set(effect.getTypeName() + DURATION_KEY, effect.getDuration());
                        subSection.set(effect.getTypeName() + INTENSITY_KEY, effect.getIntensity());
                    }
                }
            } catch (Exception e) {
                saved = false;
                System.out.println("Can't save gem: " + gem.getName());
                System.out.println(e.getMessage());
                e.printStackTrace();
            }
        }
        // Set after the gems as a top-level key; loading skips it because it is not a section.
        configuration.set(VERSION, version);
        try {
            configuration.save(file);
            return saved;
        } catch (IOException e) {
            System.out.println("Can't save gem file: " + file.getAbsolutePath());
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the gems found in a readable file. Returns null when the file is null or unreadable,
     * or when no gem could be loaded, so callers can't tell an empty file from a failure by the
     * result.
     */
    public static ObservableList<SocketGem> searchForSocketGems(File file) {
        if (file == null || !file.canRead()) {
            return null;
        }

        FileConfiguration configuration = YamlConfiguration.loadConfiguration(file);
        if (configuration == null) {
            return null;
        }
        // lastFile is set before any gem is read, so a file with no valid gems still becomes the
        // last file.
        lastFile = file;

        if (configuration.contains(VERSION)) {
            version = configuration.getDouble(VERSION);
        }

        ObservableList<SocketGem> list = FXCollections.observableArrayList();
        ConfigurationSection section, subSection;

        Enchantment ench;
        Effect effect;
        List<String> lore, commands;
        SocketGem gem;
        for (String key : configuration.getKeys(false)) {
            try {
                // Top-level values that are not sections, such as version, are skipped.
                if (!configuration.isConfigurationSection(key)) {
                    continue;
                }
                section = configuration.getConfigurationSection(key);
                gem = new SocketGem(key);
                gem.setChance(section.getDouble(CHANCE));
                // valueOf is case-sensitive and throws on an unknown or missing type, which sends
                // the whole gem to the catch below.
                gem.setType(SocketGem.Type.valueOf(section.getString(TYPE)));
                if (section.contains(PREFIX)) {
                    String prefix = section.getString(PREFIX);
                    // An empty prefix is not set, so getPrefix stays null for it, the same as
                    // saving treats an absent prefix.
                    if (!prefix.isEmpty() && !prefix.equalsIgnoreCase("")) {
                        gem.setPrefix(prefix);
                    }
                }
                if (section.contains(SUFFIX)) {
                    String suffix = section.getString(SUFFIX);
                    if (!suffix.isEmpty() && !suffix.equalsIgnoreCase("")) {
                        gem.setSuffix(suffix);
                    }
                }
                if (section.contains(LORE)) {
                    lore = section.getStringList(LORE);
                    if (lore.size() > 0) {
                        // setLore swaps in a new list, while the commands below are appended to
                        // the gem's existing list.
                        gem.setLore(lore);
                    }
                }
                if (section.isConfigurationSection(ENCHANTMENTS)) {
                    subSection = section.getConfigurationSection(ENCHANTMENTS);
                    for (String typeName : subSection.getKeys(false)) {
                        ench = new Enchantment();
                        // Keys under enchantments must be names that EnchantmentType.valueOf
                        // accepts; one unknown key drops the entire gem, not just that
                        // enchantment.
                        ench.setType(EnchantmentType.valueOf(typeName));
                        ench.setLvl(subSection.getInt(typeName));
                        gem.getEnchantmentList().add(ench);
                    }
                }
                if (section.isConfigurationSection(EFFECTS)) {
                    subSection = section.getConfigurationSection(EFFECTS);
                    for (String typeName : subSection.getKeys(false)) {
                        effect = new Effect();
                        effect.setType(EffectType.valueOf(typeName));
                        // A missing target makes getString return null and valueOf throw, which
                        // drops the gem; a missing intensity or duration reads as 0.
                        effect.setTarget(EffectTarget.valueOf(subSection.getString(typeName + TARGET_KEY)));
                        effect.setIntensity(subSection.getInt(typeName + INTENSITY_KEY));
                        effect.setDuration(subSection.getInt(typeName + DURATION_KEY));
                        gem.getEffectList().add(effect);
                    }
                }
                if (section.contains(COMMANDS)) {
                    commands = section.getStringList(COMMANDS);
                    if (commands.size() > 0) {
                        for (String string : commands) {
                            gem.getCommandList().add(string);
                        }
                    }
                }
                // Only gems read without an exception reach the list.
                list.add(gem);
            } catch (Exception e) {
                System.out.println("Can't load gem: " + key);
                System.out.println(e.getMessage());
                e.printStackTrace();
            }
        }
        return list.size() > 0 ? list : null;
    }
}
