/*
 * Backs the new lore line dialog: continue closes the window and JFXOptionDialog then reads the
 * typed line through getLineField, treating empty text as no line.
 */
package net.brarivio.mythicdropsgui.controller.socketgem;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class NewGemLoreLineDialogController implements Initializable {
    
    @FXML
    private TextField lineField;

    public void continueFired(ActionEvent event) {
        ((Stage) lineField.getScene().getWindow()).close();
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    public TextField getLineField() {
        return lineField;
    }
}
