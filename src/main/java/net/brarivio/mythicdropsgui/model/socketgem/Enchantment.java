/*
 * Holds one enchantment for a socket gem: its type and its level, with the level kept in a JavaFX
 * integer property.
 */
package net.brarivio.mythicdropsgui.model.socketgem;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Enchantment {
    private EnchantmentType type;
    private IntegerProperty lvl = new SimpleIntegerProperty();
    private StringProperty typeName = new SimpleStringProperty();

    public Enchantment() {

    }

    public int getLvl() {
        return lvl.getValue();
    }

    public EnchantmentType getType() {
        return type;
    }

    public String getTypeName() {
        return typeName.getValue();
    }

    public void setLvl(int lvl) {
        this.lvl.setValue(lvl);
    }

    /**
     * type must not be null; its toString becomes typeName, which ConfigUtils writes as the key
     * under enchantments.
     */
    public void setType(EnchantmentType type) {
        this.type = type;
        typeName.setValue(type.toString());
    }
}
