/*
 * Holds one socket gem effect: a type, a target and two integers, intensity and duration, each
 * integer kept in a JavaFX property. The type and target setters also store the value's text in a
 * second property, so getTypeName and getTargetName return the text of what was last set.
 */
package net.brarivio.mythicdropsgui.model.socketgem;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Effect {
    private EffectType type;
    private EffectTarget target;
    private IntegerProperty intensity = new SimpleIntegerProperty();
    private IntegerProperty duration = new SimpleIntegerProperty();
    private StringProperty targetName = new SimpleStringProperty();
    private StringProperty typeName = new SimpleStringProperty();

    public Effect() {

    }

    public int getDuration() {
        return duration.getValue();
    }

    public int getIntensity() {
        return intensity.getValue();
    }

    public EffectTarget getTarget() {
        return target;
    }

    public String getTargetName() {
        return targetName.getValue();
    }

    public EffectType getType() {
        return type;
    }

    public String getTypeName() {
        return typeName.getValue();
    }

    public void setDuration(int duration) {
        this.duration.setValue(duration);
    }

    public void setIntensity(int intensity) {
        this.intensity.setValue(intensity);
    }

    /**
     * A null target throws here, because its toString is stored in targetName at once.
     */
    public void setTarget(EffectTarget target) {
        this.target = target;
        targetName.setValue(target.toString());
    }

    public void setType(EffectType type) {
        this.type = type;
        typeName.setValue(type.toString());
    }
}
