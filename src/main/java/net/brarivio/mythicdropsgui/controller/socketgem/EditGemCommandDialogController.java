/*
 * Backs the command edit dialog: JFXOptionDialog pre-fills the text field with setCommand, waits
 * for the window to close, then checks isAborted before reading the text with getCommand.
 */
package net.brarivio.mythicdropsgui.controller.socketgem;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class EditGemCommandDialogController implements Initializable {
    
    @FXML
    private TextField commandField;
    /**
     * Starts true and only continueFired clears it, so closing the window any other way counts as
     * an abort.
     */
    private boolean aborted = true;

    public void continueFired(ActionEvent event) {
        ((Stage)commandField.getScene().getWindow()).close();
        aborted = false;
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        assert commandField != null : "fx:id=\"commandField\" was not injected: check your FXML file 'EditGemCommandDialog.fxml'.";
    }

    public boolean isAborted() {
        return aborted;
    }

    public String getCommand() {
        return commandField.getText();
    }

    public void setCommand(String cmd) {
        commandField.setText(cmd);
    }
}
