/*
 * Boots the JavaFX runtime through launch, which calls start to load the main FXML layout and show
 * it in the primary window.
 */
package net.brarivio.mythicdropsgui;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class Main extends Application {
    
    public static void main(String args[]){
        launch(args);
    }
        
    @Override
    public void start(Stage primaryStage) throws Exception {        
        // The relative path resolves against this class's package, so the file sits under
        // net/brarivio/mythicdropsgui/view.
        Parent root = FXMLLoader.load(getClass().getResource("view/MainGUI.fxml"));
        Scene scene = new Scene(root);
        primaryStage.setTitle("MythicDrops - Config Manager");
        primaryStage.setScene(scene);
        primaryStage.show();
    }
    
}
