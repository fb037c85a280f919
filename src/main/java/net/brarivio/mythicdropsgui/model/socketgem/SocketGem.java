/*
 * Models one socket gem as edited in the GUI: name, kind, selection chance, an optional prefix,
 * suffix and lore, and lists of enchantments, effects and commands. Each optional part has its own
 * enabled flag, true by default, which ConfigUtils checks when saving. The flag only decides
 * whether the part is written; the data stays on the gem. The lists are JavaFX observable lists,
 * so listeners on them are told of changes made through the getters.
 */
package net.brarivio.mythicdropsgui.model.socketgem;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class SocketGem {
    /**
     * The kind of item the gem fits; ConfigUtils stores its name under type and reads it back with
     * valueOf.
     */
    public enum Type {
        ANY, TOOL, ARMOR
    }

    private String name;
    private Type type;
    /**
     * Read from the chance key on load; it is 0 when the key is absent.
     */
    private double chance;

    private boolean enchantmentsEnabled = true;
    private ObservableList<Enchantment> enchantments;

    private boolean effectsEnabled = true;
    private ObservableList<Effect> effects;

    private boolean commandsEnabled = true;
    private ObservableList<String> commands;

    private boolean prefixEnabled = true;
    private String prefix;

    private boolean suffixEnabled = true;
    private String suffix;

    private boolean loreEnabled = true;
    private ObservableList<String> lore;

    /**
     * Starts with empty lists, so the list getters return empty lists for a new gem; type stays
     * null until setType, and saving a gem with no type fails for that gem.
     */
    public SocketGem(String name) {
        this.name = name;
        enchantments = FXCollections.observableArrayList();
        effects = FXCollections.observableArrayList();
        commands = FXCollections.observableArrayList();
        lore = FXCollections.observableArrayList();
    }

    public double getChance() {
        return chance;
    }

    public ObservableList<String> getCommandList() {
        return commands;
    }

    public ObservableList<Effect> getEffectList() {
        return effects;
    }

    public ObservableList<Enchantment> getEnchantmentList() {
        return enchantments;
    }

    public ObservableList<String> getLore() {
        return lore;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public Type getType() {
        return type;
    }

    public boolean hasCommandsEnabled() {
        return commandsEnabled;
    }

    public boolean hasEffectsEnabled() {
        return effectsEnabled;
    }

    public boolean hasEnchantmentsEnabled() {
        return enchantmentsEnabled;
    }

    public boolean hasLoreEnabled() {
        return loreEnabled;
    }

    public boolean hasPrefixEnabled() {
        return prefixEnabled;
    }

    public boolean hasSuffixEnabled() {
        return suffixEnabled;
    }

    public void setChance(double chance) {
        this.chance = chance;
    }

    public void setCommandsEnabled(boolean commandsEnabled) {
        this.commandsEnabled = commandsEnabled;
    }

    public void setEffectsEnabled(boolean effectsEnabled) {
        this.effectsEnabled = effectsEnabled;
    }

    public void setEnchantmentsEnabled(boolean enchantmentsEnabled) {
        this.enchantmentsEnabled = enchantmentsEnabled;
    }

    /**
     * Replaces the lore list with a new observable list holding the given items, so a list taken
     * earlier from getLore is no longer this gem's list and listeners on it are not told.
     */
    public void setLore(List<String> list) {
        this.lore = FXCollections.observableArrayList(list);
    }

    public void setLoreEnabled(boolean loreEnabled) {
        this.loreEnabled = loreEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setPrefixEnabled(boolean prefixEnabled) {
        this.prefixEnabled = prefixEnabled;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setSuffixEnabled(boolean suffixEnabled) {
        this.suffixEnabled = suffixEnabled;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
