/*
 * Backs the new gem dialog: continue just closes the window, and JFXOptionDialog reads the name
 * through getNameField afterwards to decide whether to build a gem.
 */
package net.brarivio.mythicdropsgui.controller.socketgem;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class NewGemDialogController implements Initializable {
    
    @FXML
    private TextField nameField; // Value injected by FXMLLoader

    /**
     * Closes the stage found through the field's scene, since no stage is stored.
     */
    public void continueFired(ActionEvent event) {
        ((Stage) nameField.getScene().getWindow()).close();
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        assert nameField != null : "fx:id=\"nameField\" was not injected: check your FXML file 'NewGemDialog.fxml'.";
    }

    public TextField getNameField() {
        return nameField;
    }
}
