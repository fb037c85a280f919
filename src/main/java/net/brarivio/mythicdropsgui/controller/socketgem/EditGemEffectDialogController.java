/*
 * Backs the effect edit dialog, turning two text fields and two choice boxes into typed values
 * held in fields. initialize fills the choice boxes from the EffectType and EffectTarget constants
 * and adds listeners that keep duration, intensity, effectType and effectTarget in step with the
 * controls, so the getters just return the latest parsed values. The setters used by
 * JFXOptionDialog change the controls, and the listeners carry the change into the fields.
 */
package net.brarivio.mythicdropsgui.controller.socketgem;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import net.brarivio.mythicdropsgui.model.socketgem.EffectTarget;
import net.brarivio.mythicdropsgui.model.socketgem.EffectType;

public class EditGemEffectDialogController implements Initializable {
    
    @FXML
    private TextField durationField;
    @FXML
    private TextField intensityField;
    @FXML
    private ChoiceBox<String> targetChoiceBox;
    @FXML
    private ChoiceBox<String> typeChoiceBox;
    
    /**
     * Intensity starts at 0 and duration at 1; they keep these until their fields are edited or
     * set.
     */
    private int intensity = 0;
    private int duration = 1;
    private EffectType effectType;
    private EffectTarget effectTarget;
    /**
     * Only continueFired sets this false; any other way of closing leaves the dialog aborted.
     */
    private boolean aborted = true;

    public void continueFired(ActionEvent event) {
        ((Stage)typeChoiceBox.getScene().getWindow()).close();
        aborted = false;
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        assert durationField != null : "fx:id=\"durationField\" was not injected: check your FXML file 'EditGemEffectDialog.fxml'.";
        assert intensityField != null : "fx:id=\"intensityField\" was not injected: check your FXML file 'EditGemEffectDialog.fxml'.";
        assert targetChoiceBox != null : "fx:id=\"targetChoiceBox\" was not injected: check your FXML file 'EditGemEffectDialog.fxml'.";
        assert typeChoiceBox != null : "fx:id=\"typeChoiceBox\" was not injected: check your FXML file 'EditGemEffectDialog.fxml'.";
        
        ObservableList<String> typeList = FXCollections.observableArrayList();
        // The list holds each constant's toString, and the selection listener maps it back with
        // valueOf, which looks up by constant name, so the two must agree.
        for (EffectType et : EffectType.values()) {
            typeList.add(et.toString());
        }
        typeChoiceBox.setItems(typeList);
        
        ObservableList<String> targetList = FXCollections.observableArrayList();
        for (EffectTarget et : EffectTarget.values()) {
            targetList.add(et.toString());
        }
        targetChoiceBox.setItems(targetList);
        
        durationField.textProperty().addListener(new ChangeListener<String>() {

            @Override
            public void changed(ObservableValue<? extends String> ov, String old, String entry) {
                // Text that Integer.parseInt rejects, empty text included, sets duration to 1 and
                // clears the field. The clear fires this listener again with empty text, which
                // again gives 1, then stops because the text no longer changes; typing 12 then 12x
                // leaves duration 1 and an empty field.
                try {
                    duration = Integer.parseInt(entry);
                } catch (Exception e) {
                    duration = 1;
                    durationField.setText("");
                }
            }
        });
        
        intensityField.textProperty().addListener(new ChangeListener<String>() {

            @Override
            public void changed(ObservableValue<? extends String> ov, String old, String entry) {
                // Same parsing as duration, so an emptied field gives 1 while an untouched one
                // still gives 0.
                try {
                    intensity = Integer.parseInt(entry);
                } catch (Exception e) {
                    intensity = 1;
                    intensityField.setText("");
                }
            }
        });
        
        typeChoiceBox.getSelectionModel().selectedItemProperty().addListener(
        new ChangeListener<String>() {
            public void changed(ObservableValue value, String oldValue, String newValue) {
                effectType = EffectType.valueOf(newValue);
            }
        });
        
        // Runs after the listener is added so effectType is set from the first item; otherwise the
        // type stays null until the user picks one.
        typeChoiceBox.getSelectionModel().selectFirst();
        
        targetChoiceBox.getSelectionModel().selectedItemProperty().addListener(
        new ChangeListener<String>() {
            public void changed(ObservableValue value, String oldValue, String newValue) {
                effectTarget = EffectTarget.valueOf(newValue);
            }
        });
        
        targetChoiceBox.getSelectionModel().selectFirst();
    }

    public int getDuration() {
        return duration;
    }

    public EffectTarget getEffectTarget() {
        return effectTarget;
    }

    public EffectType getEffectType() {
        return effectType;
    }

    public int getIntensity() {
        return intensity;
    }

    public boolean isAborted() {
        return aborted;
    }

    public void setDuration(int duration) {
        durationField.setText(duration+"");
    }

    public void setIntensity(int intensity) {
        intensityField.setText(intensity+"");
    }

    /**
     * Selects by the constant's toString, so the string must be one of the items added in
     * initialize.
     */
    public void setTarget(EffectTarget target) {
        targetChoiceBox.getSelectionModel().select(target.toString());
    }

    public void setType(EffectType type) {
        typeChoiceBox.getSelectionModel().select(type.toString());
    }

}
