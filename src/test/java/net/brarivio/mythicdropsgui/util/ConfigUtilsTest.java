/*
 * Checks that ConfigUtils writes socket gems to a YAML file and reads them back, using a temporary
 * directory that JUnit supplies per test. The gem helper builds a gem with every section filled,
 * and assertGemEquals compares each field, enchantments and effects included in order, between the
 * saved and the loaded gem. A second test covers the null and false results of both calls.
 */
package net.brarivio.mythicdropsgui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.brarivio.mythicdropsgui.model.socketgem.Effect;
import net.brarivio.mythicdropsgui.model.socketgem.EffectTarget;
import net.brarivio.mythicdropsgui.model.socketgem.EffectType;
import net.brarivio.mythicdropsgui.model.socketgem.Enchantment;
import net.brarivio.mythicdropsgui.model.socketgem.EnchantmentType;
import net.brarivio.mythicdropsgui.model.socketgem.SocketGem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ConfigUtilsTest {
    /**
     * JUnit injects a fresh temporary directory for each test and deletes it afterwards, so no
     * file carries over between tests.
     */
    @TempDir
    Path dir;

    @Test
    public void savedGemsLoadBackEqual() throws Exception {
        SocketGem ruby = gem("Ruby", SocketGem.Type.ARMOR, 12.5);
        SocketGem opal = gem("Opal", SocketGem.Type.TOOL, 100);
        // Opal turns lore and effects off, and the load is expected to give both as empty lists
        // even though gem() filled them.
        opal.setLoreEnabled(false);
        opal.setEffectsEnabled(false);
        File file = dir.resolve("gems.yml").toFile();

        assertTrue(ConfigUtils.saveSocketGems(List.of(ruby, opal), file));
        String text = Files.readString(file.toPath());
        // The saved text starts with a header of comment lines and holds a version entry of 1.3
        // among the values.
        assertTrue(text.startsWith("# type determines the kind of socket\n"));
        assertTrue(text.contains("\nversion: 1.3"));

        List<SocketGem> loaded = ConfigUtils.searchForSocketGems(file);
        assertEquals(2, loaded.size());
        // Ruby keeps every section enabled, so all of its fields must match after the round trip,
        // chance 12.5 included.
        assertGemEquals(ruby, loaded.get(0));
        SocketGem loadedOpal = loaded.get(1);
        assertEquals(SocketGem.Type.TOOL, loadedOpal.getType());
        // Commands stayed enabled for Opal, so its single command still loads.
        assertEquals(List.of("say Opal"), loadedOpal.getCommandList());
        assertTrue(loadedOpal.getLore().isEmpty());
        assertTrue(loadedOpal.getEffectList().isEmpty());

        // A gem removed from the list is gone from the file once saved over it
        assertTrue(ConfigUtils.saveSocketGems(List.of(opal), file));
        loaded = ConfigUtils.searchForSocketGems(file);
        assertEquals(1, loaded.size());
        assertEquals("Opal", loaded.get(0).getName());
    }

    @Test
    public void nothingToLoadGivesNull() throws Exception {
        // A null file gives null, not an empty list.
        assertNull(ConfigUtils.searchForSocketGems(null));

        File file = dir.resolve("empty.yml").toFile();
        // A file that holds only a version and no gems also gives null.
        Files.writeString(file.toPath(), "version: 1.3\n");
        assertNull(ConfigUtils.searchForSocketGems(file));
        // Saving with no file reports failure by returning false.
        assertFalse(ConfigUtils.saveSocketGems(List.of(), null));
        // A gem without a type can't be saved, and the save says so
        assertFalse(ConfigUtils.saveSocketGems(List.of(new SocketGem("Jade")), file));
    }

    /**
     * Compares through getters field by field, and checks the list sizes first so the index loops
     * cannot run past the shorter list.
     */
    private static void assertGemEquals(SocketGem expected, SocketGem actual) {
        assertEquals(expected.getName(), actual.getName());
        assertEquals(expected.getType(), actual.getType());
        assertEquals(expected.getChance(), actual.getChance());
        assertEquals(expected.getPrefix(), actual.getPrefix());
        assertEquals(expected.getSuffix(), actual.getSuffix());
        assertEquals(expected.getLore(), actual.getLore());
        assertEquals(expected.getCommandList(), actual.getCommandList());
        assertEquals(expected.getEnchantmentList().size(), actual.getEnchantmentList().size());
        for (int i = 0; i < expected.getEnchantmentList().size(); i++) {
            assertEquals(expected.getEnchantmentList().get(i).getType(), actual.getEnchantmentList().get(i).getType());
            assertEquals(expected.getEnchantmentList().get(i).getLvl(), actual.getEnchantmentList().get(i).getLvl());
        }
        assertEquals(expected.getEffectList().size(), actual.getEffectList().size());
        for (int i = 0; i < expected.getEffectList().size(); i++) {
            Effect e = expected.getEffectList().get(i), a = actual.getEffectList().get(i);
            // Packing the four values of each effect into one List lets a single assertEquals
            // report every mismatch at once.
            assertEquals(List.of(e.getType(), e.getTarget(), e.getDuration(), e.getIntensity()),
                    List.of(a.getType(), a.getTarget(), a.getDuration(), a.getIntensity()));
        }
    }

    private static SocketGem gem(String name, SocketGem.Type type, double chance) {
        SocketGem gem = new SocketGem(name);
        gem.setType(type);
        gem.setChance(chance);
        gem.setPrefix(name + "'s");
        gem.setSuffix("of " + name);
        gem.getLore().addAll("First line", "Second line");
        gem.getCommandList().add("say " + name);

        Enchantment enchantment = new Enchantment();
        enchantment.setType(EnchantmentType.DAMAGE_ALL);
        enchantment.setLvl(3);
        gem.getEnchantmentList().add(enchantment);

        // The two effects differ only in type, so the round trip must keep both and their order.
        for (EffectType effectType : new EffectType[]{EffectType.SPEED, EffectType.POISON}) {
            Effect effect = new Effect();
            effect.setType(effectType);
            effect.setTarget(EffectTarget.OTHER);
            effect.setDuration(200);
            effect.setIntensity(2);
            gem.getEffectList().add(effect);
        }
        return gem;
    }
}
