/*
 * Static helpers that open each of the application's dialogs and turn what the user enters into a
 * return value. Each FXML-backed helper builds a utility-styled, application-modal stage, loads
 * its layout from an absolute classpath path, takes the controller the loader created, pre-fills
 * it where there is input, and reads it back after the window closes. The FXML dialogs other than
 * the error dialog block in showAndWait, so callers get a result only once the user is done. The
 * two file choosers share ConfigUtils.lastFile to pick their starting folder.
 */
package net.brarivio.mythicdropsgui.controller;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import net.brarivio.mythicdropsgui.controller.socketgem.EditGemCommandDialogController;
import net.brarivio.mythicdropsgui.controller.socketgem.EditGemEffectDialogController;
import net.brarivio.mythicdropsgui.controller.socketgem.EditGemEnchantmentDialogController;
import net.brarivio.mythicdropsgui.controller.socketgem.NewGemDialogController;
import net.brarivio.mythicdropsgui.controller.socketgem.NewGemLoreLineDialogController;
import net.brarivio.mythicdropsgui.model.socketgem.Effect;
import net.brarivio.mythicdropsgui.model.socketgem.Enchantment;
import net.brarivio.mythicdropsgui.model.socketgem.SocketGem;
import net.brarivio.mythicdropsgui.util.ConfigUtils;

public class JFXOptionDialog {

    /**
     * Returns the edited command text, or null when the dialog was closed without pressing
     * continue. A null argument leaves the field as the FXML defines it.
     */
    public static String showEditGemCommandDialog(String cmd) {
        Stage newStage = new Stage(StageStyle.UTILITY);
        newStage.initModality(Modality.APPLICATION_MODAL);
        FXMLLoader loader = new FXMLLoader();
        URL location = JFXOptionDialog.class.getResource("/net/brarivio/mythicdropsgui/view/socketgem/EditGemCommandDialog.fxml");
        loader.setLocation(location);

        Scene scene = null;
        try {
            scene = new Scene(loader.load());
        } catch (IOException e) {
            e.printStackTrace();
        }

        newStage.setScene(scene);
        EditGemCommandDialogController controller = loader.getController();

        if (cmd != null) controller.setCommand(cmd);
        // Blocks until the window closes; the controller's aborted flag stays true unless continue
        // was pressed.
        newStage.showAndWait();
        if (controller.isAborted()) {
            return null;
        } else {
            return controller.getCommand();
        }
    }

    /**
     * Fills the dialog from an existing effect and, on confirm, writes the four values back into
     * that same object and returns it; a null argument gets a new Effect instead. On abort null is
     * returned and the given effect is left unchanged.
     */
    public static Effect showEditGemEffectDialog(Effect effect) {
        Stage newStage = new Stage(StageStyle.UTILITY);
        newStage.initModality(Modality.APPLICATION_MODAL);
        FXMLLoader loader = new FXMLLoader();
        URL location = JFXOptionDialog.class.getResource("/net/brarivio/mythicdropsgui/view/socketgem/EditGemEffectDialog.fxml");
        loader.setLocation(location);

        Scene scene = null;
        try {
            scene = new Scene(loader.load());
        } catch (IOException e) {
            e.printStackTrace();
        }

        newStage.setScene(scene);
        EditGemEffectDialogController controller = loader.getController();

        // Skipped for a new effect, so the controller's starting values apply: the first type and
        // target, and duration 1 and intensity 0 until the fields are edited.
        if (effect != null) {
            controller.setDuration(effect.getDuration());
            controller.setIntensity(effect.getIntensity());
            controller.setTarget(effect.getTarget());
            controller.setType(effect.getType());
        }

        newStage.showAndWait();
        if (controller.isAborted()) {
            return null;
        } else {
            if (effect == null) effect = new Effect();

            effect.setDuration(controller.getDuration());
            effect.setIntensity(controller.getIntensity());
            effect.setTarget(controller.getEffectTarget());
            effect.setType(controller.getEffectType());

            return effect;
        }
    }

    /**
     * Same pattern as the effect dialog for level and type: the given enchantment is updated in
     * place and returned on confirm, a new one is made when null is passed, and null comes back on
     * abort.
     */
    public static Enchantment showEditGemEnchantmentDialog(Enchantment enchantment) {
        Stage newStage = new Stage(StageStyle.UTILITY);
        newStage.initModality(Modality.APPLICATION_MODAL);
        FXMLLoader loader = new FXMLLoader();
        URL location = JFXOptionDialog.class.getResource("/net/brarivio/mythicdropsgui/view/socketgem/EditGemEnchantmentDialog.fxml");
        loader.setLocation(location);

        Scene scene = null;
        try {
            scene = new Scene(loader.load());
        } catch (IOException e) {
            e.printStackTrace();
        }

        newStage.setScene(scene);
        EditGemEnchantmentDialogController controller = loader.getController();

        if (enchantment != null) {
            controller.setLevel(enchantment.getLvl());
            controller.setType(enchantment.getType());
        }

        newStage.showAndWait();
        if (controller.isAborted()) {
            return null;
        } else {
            if (enchantment == null) enchantment = new Enchantment();

            enchantment.setLvl(controller.getLevel());
            enchantment.setType(controller.getType());

            return enchantment;
        }
    }

    /**
     * Uses show rather than showAndWait, so it returns at once and the caller keeps running while
     * the message is up.
     */
    public static void showErrorDialog(String message) {
        Stage newStage = new Stage(StageStyle.UTILITY);
        newStage.initModality(Modality.APPLICATION_MODAL);
        FXMLLoader loader = new FXMLLoader();
        URL location = JFXOptionDialog.class.getResource("/net/brarivio/mythicdropsgui/view/ErrorDialog.fxml");
        loader.setLocation(location);

        Scene scene = null;
        try {
            scene = new Scene(loader.load());
        } catch (IOException e) {
            e.printStackTrace();
        }

        newStage.setScene(scene);
        ErrorDialogController controller = loader.getController();
        controller.setMessage(message);

        newStage.show();
    }

    /**
     * Opens a blocking open-file chooser limited to .yml files and returns the chosen file, or
     * null if cancelled. It starts in ConfigUtils.lastFile when that is a folder, else in the
     * folder holding it; this class only reads lastFile.
     */
    public static File showGemLoadSelectFileDialog(Window parent) {
        FileChooser chooser = new FileChooser();
        chooser.getExtensionFilters().add(new FileChooser.ExtensionFilter(".yml files", "*.yml"));
        if (ConfigUtils.lastFile != null) {
            if (ConfigUtils.lastFile.isDirectory()) chooser.setInitialDirectory(ConfigUtils.lastFile);
            else chooser.setInitialDirectory(ConfigUtils.lastFile.getParentFile());
        }
        chooser.setTitle("Import a socket gem config file");
        return chooser.showOpenDialog(parent);
    }

    /**
     * Save-side twin of the load chooser with the same .yml filter and starting folder; returns
     * null if the user cancels.
     */
    public static File showGemSaveSelectFileDialog(Window parent) {
        FileChooser chooser = new FileChooser();
        chooser.getExtensionFilters().add(new FileChooser.ExtensionFilter(".yml files", "*.yml"));
        if (ConfigUtils.lastFile != null) {
            if (ConfigUtils.lastFile.isDirectory()) chooser.setInitialDirectory(ConfigUtils.lastFile);
            else chooser.setInitialDirectory(ConfigUtils.lastFile.getParentFile());
        }
        chooser.setTitle("Save your socket gems to a file");
        return chooser.showSaveDialog(parent);
    }

    /**
     * Returns a SocketGem named after the entered text, or null for null or empty text. The field
     * is read after the window closes, however it was closed, so the result depends only on what
     * was typed.
     */
    public static SocketGem showNewGemDialog() {
        Stage newStage = new Stage(StageStyle.UTILITY);
        newStage.initModality(Modality.APPLICATION_MODAL);
        FXMLLoader loader = new FXMLLoader();
        URL location = JFXOptionDialog.class.getResource("/net/brarivio/mythicdropsgui/view/socketgem/NewGemDialog.fxml");
        loader.setLocation(location);

        Scene scene = null;
        try {
            scene = new Scene(loader.load());
        } catch (IOException e) {
            e.printStackTrace();
        }

        newStage.setScene(scene);
        newStage.showAndWait();

        NewGemDialogController controller = loader.getController();
        String entered = controller.getNameField().getText();

        if (entered == null || entered.isEmpty()) {
            return null;
        }

        return new SocketGem(entered);
    }

    /**
     * Returns the entered lore line, or null when the field is empty; like showNewGemDialog it
     * reads the field after the window closes, however it was closed.
     */
    public static String showNewLoreLineDialog() {
        Stage newStage = new Stage(StageStyle.UTILITY);
        newStage.initModality(Modality.APPLICATION_MODAL);
        FXMLLoader loader = new FXMLLoader();
        URL location = JFXOptionDialog.class.getResource("/net/brarivio/mythicdropsgui/view/socketgem/NewGemLoreLineDialog.fxml");
        loader.setLocation(location);

        Scene scene = null;
        try {
            scene = new Scene(loader.load());
        } catch (IOException e) {
            e.printStackTrace();
        }

        newStage.setScene(scene);
        newStage.showAndWait();

        NewGemLoreLineDialogController controller = loader.getController();
        String entered = controller.getLineField().getText();

        if (entered == null || entered.isEmpty()) {
            return null;
        }

        return entered;
    }
}
