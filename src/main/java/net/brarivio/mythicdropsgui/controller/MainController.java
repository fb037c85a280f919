/*
 * Sets up the main window: after FXMLLoader injects the socket gem tab, initialize loads the
 * socket gem editor layout and installs it as that tab's content.
 */
package net.brarivio.mythicdropsgui.controller;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Tab;
import javafx.scene.layout.AnchorPane;

public class MainController implements Initializable {

    @FXML
    private Tab sgTab;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        assert sgTab != null : "fx:id=\"sgTab\" was not injected: check your FXML file 'MainGUI.fxml'.";

        // A load failure is printed to the console and the tab is left with whatever content the
        // main FXML gave it.
        try {
            AnchorPane sgtPane = FXMLLoader.load(getClass().getResource("/net/brarivio/mythicdropsgui/view/socketgem/SocketGemTab.fxml"));
            AnchorPane.setBottomAnchor(sgtPane, 14d);
            AnchorPane.setRightAnchor(sgtPane, 14d);
            sgtPane.setPrefSize(8000d, 6000d);
            sgTab.setContent(sgtPane);
        } catch (IOException e) {
            System.out.println("Can't load socket gem pane! Please report this.");
            e.printStackTrace();
        }
    }
}
