/*
 * Controls the error dialog: FXMLLoader injects the label, JFXOptionDialog then calls setMessage
 * to fill it, and the OK handler closes the dialog.
 */
package net.brarivio.mythicdropsgui.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class ErrorDialogController implements Initializable {

    @FXML // fx:id="messageLabel"
    private Label messageLabel; // Value injected by FXMLLoader

    /**
     * No stage is stored, so the window to close is found through the label's scene.
     */
    public void okFired(ActionEvent event) {
        ((Stage) messageLabel.getScene().getWindow()).close();
    }

    /**
     * Only usable after loading, since the label is null until FXMLLoader injects it.
     */
    public void setMessage(String message) {
        messageLabel.setText(message);
    }

    @Override // This method is called by the FXMLLoader when initialization is complete
    public void initialize(URL fxmlFileLocation, ResourceBundle resources) {
        assert messageLabel != null : "fx:id=\"messageLabel\" was not injected: check your FXML file 'ErrorDialog.fxml'.";
    }
}
