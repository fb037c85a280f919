/*
 * Backs the enchantment edit dialog: a choice box of EnchantmentType names and a level text field,
 * each with a listener that keeps enchantmentType and enchantmentLevel current for the getters.
 * JFXOptionDialog pre-fills through setLevel and setType after loading and reads isAborted once
 * the window closes.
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

import net.brarivio.mythicdropsgui.model.socketgem.EnchantmentType;

public class EditGemEnchantmentDialogController implements Initializable {

    @FXML
    private TextField levelField;
    @FXML
    private ChoiceBox<String> typeChoiceBox;
    private EnchantmentType enchantmentType;
    /**
     * Level starts at 1 and falls back to 1 whenever the field holds text that does not parse as
     * an int.
     */
    private int enchantmentLevel = 1;
    /**
     * Stays true unless continueFired runs, so closing the window by other means counts as an
     * abort.
     */
    private boolean aborted = true;

    public void continueFired(ActionEvent event) {
        ((Stage)levelField.getScene().getWindow()).close();
        aborted = false;
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        assert levelField != null : "fx:id=\"levelField\" was not injected: check your FXML file 'EditGemEnchantmentDialog.fxml'.";
        assert typeChoiceBox != null : "fx:id=\"typeChoiceBox\" was not injected: check your FXML file 'EditGemEnchantmentDialog.fxml'.";
        
        ObservableList<String> typeList = FXCollections.observableArrayList();
        for (EnchantmentType eType : EnchantmentType.values()) {
            typeList.add(eType.toString());
        }
        typeChoiceBox.setItems(typeList);

        typeChoiceBox.getSelectionModel().selectedItemProperty().addListener(
        new ChangeListener<String>() {
            public void changed(ObservableValue value, String oldValue, String newValue) {
                enchantmentType = EnchantmentType.valueOf(newValue);
            }
        });
        
        // The selection listener is registered first so this call sets enchantmentType to the
        // first constant.
        typeChoiceBox.getSelectionModel().selectFirst();

        levelField.textProperty().addListener(new ChangeListener<String>() {

            @Override
            public void changed(ObservableValue<? extends String> ov, String old, String entry) {
                try {
                    // A rejected entry clears the field, which fires this listener once more with
                    // empty text and leaves the level at 1; typing 3 gives 3, typing 3a gives 1
                    // and an empty field.
                    enchantmentLevel = Integer.parseInt(entry);
                } catch (Exception e) {
                    enchantmentLevel = 1;
                    levelField.setText("");
                }
            }
        });
    }

    public int getLevel() {
        return enchantmentLevel;
    }

    public EnchantmentType getType() {
        return enchantmentType;
    }

    public boolean isAborted() {
        return aborted;
    }

    public void setLevel(int level) {
        levelField.setText(level+"");
    }

    public void setType(EnchantmentType type) {
        typeChoiceBox.getSelectionModel().select(type.toString());
    }

}
