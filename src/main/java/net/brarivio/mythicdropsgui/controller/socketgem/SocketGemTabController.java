/*
 * A JavaFX controller for a socket-gem editor tab. It keeps an observable list of gems that can be
 * loaded from or saved to a .yml file through ConfigUtils, and lets the user add gems, remove them
 * and edit one at a time. Picking a gem in gemListView calls setSelectedGem, which binds that
 * gem's own lore, enchantment, effect and command lists to the views and fills in the type,
 * prefix, suffix, chance and toggle controls. Change listeners registered in initialize write
 * edits straight back into selectedGem. Most handlers assume a gem is selected; the accordion of
 * editing panes stays disabled while none is.
 */
package net.brarivio.mythicdropsgui.controller.socketgem;

import java.io.File;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ListView;
import javafx.scene.control.Slider;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.control.cell.TextFieldListCell;

import net.brarivio.mythicdropsgui.controller.JFXOptionDialog;
import net.brarivio.mythicdropsgui.model.socketgem.Effect;
import net.brarivio.mythicdropsgui.model.socketgem.Enchantment;
import net.brarivio.mythicdropsgui.model.socketgem.SocketGem;
import net.brarivio.mythicdropsgui.util.ConfigUtils;
import net.brarivio.mythicdropsgui.util.GemListCell;

public class SocketGemTabController implements Initializable {
    @FXML
    private Button addEffectBtn;
    @FXML
    private Button addEnchantBtn;
    @FXML
    private Button addGemBtn;
    @FXML
    private TextField chanceField;
    @FXML
    private Slider chanceSlider;
    @FXML
    private TableView<Effect> effectsTableView;
    @FXML
    private TableColumn<Effect, Integer> effectIntensityColumn;
    @FXML
    private TableColumn<Effect, Integer> effectDurationColumn;
    @FXML
    private TableColumn<Effect, String> effectTargetColumn;
    @FXML
    private TableColumn<Effect, String> effectTypeColumn;
    @FXML
    private TableView<Enchantment> enchantsTableView;
    @FXML
    private TableColumn<Enchantment, String> enchantTypeColumn;
    @FXML
    private TableColumn<Enchantment, Integer> enchantLevelColumn;
    @FXML
    private Button editEnchantBtn;
    @FXML
    private ListView<SocketGem> gemListView;
    @FXML
    private Button loadBtn;
    @FXML
    private TextArea loreArea;
    @FXML
    private TextField prefixField;
    @FXML
    private Button removeEffectBtn;
    @FXML
    private Button removeEnchantBtn;
    @FXML
    private Button removeGemBtn;
    @FXML
    private Button saveBtn;
    @FXML
    private TextField suffixField;
    @FXML
    private ToggleButton toggleEffectsBtn;
    @FXML
    private ToggleButton toggleEnchantsBtn;
    @FXML
    private ToggleButton toggleLoreBtn;
    @FXML
    private ToggleButton togglePrefixBtn;
    @FXML
    private ToggleButton toggleSuffixBtn;
    @FXML
    private ChoiceBox<String> typeChoiceBox;
    @FXML
    private Accordion panesAcc;
    @FXML
    private Button editEffectBtn;
    @FXML
    private ListView<String> cmdsListView;
    @FXML
    private Button addCmdBtn;
    @FXML
    private Button removeCmdBtn;
    @FXML
    private ToggleButton toggleCmdsBtn;
    @FXML
    private ListView<String> loreListView;

    /**
     * Backing list of gemListView, so any add or remove here shows in the list at once; gem names
     * are kept unique ignoring case by addGemFired and loadFired.
     */
    private ObservableList<SocketGem> gemList = FXCollections.observableArrayList();
    /**
     * Set only through setSelectedGem from the gem list's selection listener; null while nothing
     * is selected, which is also when panesAcc is disabled.
     */
    private SocketGem selectedGem;
    /**
     * Selected enchantment and effect track their tables' selection listeners and are the targets
     * of the edit and remove buttons.
     */
    private Enchantment selectedEnchantment;
    private Effect selectedEffect;
    /**
     * Tracked by the list selection listeners; removal deletes the first equal string, so
     * duplicate lore lines are removed one match at a time.
     */
    private String selectedCmd;
    private String selectedLoreLine;

    /**
     * Adds a command from the dialog to the selected gem; a cancelled dialog (null) or an empty
     * string is ignored, and a command already in the list is not added twice.
     */
    public void addCmdFired(ActionEvent event) {
        String cmd = JFXOptionDialog.showEditGemCommandDialog(null);
        if (cmd != null) {
            if (cmd.isEmpty()) {
                return;
            }

            if (!selectedGem.getCommandList().contains(cmd)) {
                selectedGem.getCommandList().add(cmd);
            }
        }
    }

    /**
     * Adds the dialog's effect, first removing at most one existing effect whose type compares
     * equal, so a gem holds one effect per type. The loop walks an array copy so removing from the
     * live list does not disturb iteration.
     */
    public void addEffectFired(ActionEvent event) {
        Effect effect = JFXOptionDialog.showEditGemEffectDialog(null);
        if (effect != null) {
            for (Effect existingEffect : selectedGem.getEffectList().toArray(new Effect[]{})) {
                if (existingEffect.getType().compareTo(effect.getType()) == 0) {
                    selectedGem.getEffectList().remove(existingEffect);
                    break;
                }
            }

            selectedGem.getEffectList().add(effect);
        }
    }

    /**
     * Same replace-by-type rule as addEffectFired, applied to the gem's enchantment list.
     */
    public void addEnchantFired(ActionEvent event) {
        Enchantment enchantment = JFXOptionDialog.showEditGemEnchantmentDialog(null);
        if (enchantment != null) {
            for (Enchantment existingEnchantment : selectedGem.getEnchantmentList().toArray(new Enchantment[]{})) {
                if (existingEnchantment.getType().compareTo(enchantment.getType()) == 0) {
                    selectedGem.getEnchantmentList().remove(existingEnchantment);
                    break;
                }
            }

            selectedGem.getEnchantmentList().add(enchantment);
        }
    }

    /**
     * A new gem whose name matches an existing one, ignoring case, is rejected with an error
     * dialog; otherwise it is appended and selected, which runs the selection listener and opens
     * the panes for it.
     */
    public void addGemFired(ActionEvent event) {
        SocketGem gem = JFXOptionDialog.showNewGemDialog();
        if (gem != null) {
            for (SocketGem existingGem : gemList) {
                if (existingGem.getName().equalsIgnoreCase(gem.getName())) {
                    JFXOptionDialog.showErrorDialog(String.format("Can't create a second \"%s\" socket gem!", gem.getName()));
                    return;
                }
            }

            gemList.add(gem);

            // Selecting it here fires setSelectedGem, so the editor shows the new gem straight
            // away.
            gemListView.getSelectionModel().select(gem);
        }
    }

    /**
     * Appends a lore line to the selected gem unless the dialog returned null; because the lore
     * list is bound to loreListView the line appears immediately.
     */
    public void addLoreLineFired(ActionEvent event) {
        String line = JFXOptionDialog.showNewLoreLineDialog();
        if (line != null) {
            selectedGem.getLore().add(line);
        }
    }

    /**
     * Commit handler for in-place editing of a command cell: an emptied cell deletes the command
     * at the edited index, any other text replaces it at that index.
     */
    public void editCmdCommitFired(ListView.EditEvent<String> stringEditEvent) {
        if (stringEditEvent.getNewValue() == null || stringEditEvent.getNewValue().isEmpty() || stringEditEvent.getNewValue().equalsIgnoreCase("")) {
            selectedGem.getCommandList().remove(stringEditEvent.getIndex());
        } else {
            selectedGem.getCommandList().set(stringEditEvent.getIndex(), stringEditEvent.getNewValue());
        }
    }

    /**
     * The dialog edits the selected effect in place, so the table gets no list change event and is
     * refreshed by hand afterwards.
     */
    public void editEffectFired(ActionEvent event) {
        JFXOptionDialog.showEditGemEffectDialog(selectedEffect);
        refreshEffectsTable();
    }

    /**
     * Enchantment counterpart of editEffectFired, editing selectedEnchantment in place and then
     * refreshing its table.
     */
    public void editEnchantFired(ActionEvent event) {
        JFXOptionDialog.showEditGemEnchantmentDialog(selectedEnchantment);
        refreshEnchantsTable();
    }

    /**
     * Lore counterpart of editCmdCommitFired: empty text removes the line at the edited index,
     * other text replaces it.
     */
    public void editLoreCommitFired(ListView.EditEvent<String> stringEditEvent) {
        if (stringEditEvent.getNewValue() == null || stringEditEvent.getNewValue().isEmpty() || stringEditEvent.getNewValue().equalsIgnoreCase("")) {
            selectedGem.getLore().remove(stringEditEvent.getIndex());
        } else {
            selectedGem.getLore().set(stringEditEvent.getIndex(), stringEditEvent.getNewValue());
        }
    }

    /**
     * Wires the view once after FXML injection: fills the type choices, binds the gem list, maps
     * table columns to model properties, and registers every listener that keeps the selected*
     * fields and the gem's values in sync with the controls.
     */
    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        /* Disable user input to prevent a NullPointerException */
        panesAcc.setDisable(true);

        /* Fill the type choiceBox with all types from the enum class */
        ObservableList<String> typeList = FXCollections.observableArrayList();
        // Choices are the Type constants' toString values, and the type listener turns them back
        // with valueOf, so toString must return the constant's name.
        for (SocketGem.Type type : SocketGem.Type.values()) {
            typeList.add(type.toString());
        }

        typeChoiceBox.setItems(typeList);

        /* Set the GemList */
        gemListView.setItems(gemList);

        // GemListCell supplies how each gem is rendered in the list.
        gemListView.setCellFactory(GemListCell.forListView());

        /* Initialize TableViews */
        enchantTypeColumn.setCellValueFactory(new PropertyValueFactory<Enchantment, String>("typeName"));
        // PropertyValueFactory looks up the named property or getter on each row object, for
        // example "lvl" reads the enchantment's lvl property.
        enchantLevelColumn.setCellValueFactory(new PropertyValueFactory<Enchantment, Integer>("lvl"));

        effectDurationColumn.setCellValueFactory(new PropertyValueFactory<Effect, Integer>("duration"));
        effectIntensityColumn.setCellValueFactory(new PropertyValueFactory<Effect, Integer>("intensity"));
        effectTargetColumn.setCellValueFactory(new PropertyValueFactory<Effect, String>("targetName"));
        effectTypeColumn.setCellValueFactory(new PropertyValueFactory<Effect, String>("typeName"));

        /* Change Listener for the gemListView */
        gemListView.getSelectionModel().selectedItemProperty().addListener(
                new ChangeListener<SocketGem>() {
                    @Override
                    public void changed(ObservableValue<? extends SocketGem> observableValue, SocketGem oldValue, SocketGem newValue) {
                        // Set the selectedGem
                        if (newValue != null) {
                            // Fills all controls from the new gem; setting their text fires the
                            // field listeners below, which write the same values back into it.
                            setSelectedGem(newValue);
                            // Enable the panes disabled before
                            if (panesAcc.isDisable()) {
                                // Enabled only on the first selection after none, so editing
                                // controls cannot act on a null selectedGem.
                                panesAcc.setDisable(false);
                            }
                        } else { // If no value was selected...
                            // Reset the selectedGem
                            setSelectedGem(null);
                            // Disable the panes since the selectedGem is null now
                            panesAcc.setDisable(true);
                        }
                    }
                }
        );

        /* Change Listener for the typeChoiceBox */
        typeChoiceBox.getSelectionModel().selectedItemProperty().addListener(
                new ChangeListener<String>() {
                    @Override
                    public void changed(ObservableValue<? extends String> observableValue, String oldValue, String newValue) {
                        // If we have a selected entry set the gems type to it
                        // We don't need to set it to null since every gem will have a Type
                        if (observableValue.getValue() != null) {
                            // Fires whenever setSelectedGem sets the choice, writing the gem's own
                            // type back to it unchanged.
                            selectedGem.setType(SocketGem.Type.valueOf(newValue));
                        }
                    }
                }
        );

        /* Change Listener for the chance Slider */
        chanceSlider.valueProperty().addListener(
                new ChangeListener<Number>() {
                    @Override
                    public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                        // Don't overwrite the chance field while the user types into it
                        if (chanceField.isFocused()) {
                            // Skipped while the field has focus so typing is not overwritten by
                            // the slider update that the field's own listener causes.
                            return;
                        }

                        // Object/method to create the decimal from the Slider
                        NumberFormat format = new DecimalFormat("#0.0000000");

                        // Set the chance field to the double from the slider
                        chanceField.setText(format.format(newValue.doubleValue()));
                    }
                }
        );

        /* Change Listener to the chance TextField */
        chanceField.textProperty().addListener(
                new ChangeListener<String>() {
                    @Override
                    public void changed(ObservableValue<? extends String> observableValue, String oldValue, String newValue) {
                        // Parses the text, caps it at 100, moves the slider and stores the chance.
                        // For example "12,5" becomes 12.5; the slider change then rewrites the
                        // field as "12.5000000" if it is not focused, which parses to the same
                        // value, so setValue raises no further change and the loop ends.
                        try {
                            if (newValue == null || newValue.isEmpty()) {
                                // Empty text counts as zero rather than failing to parse.
                                newValue = "0.000";
                            }

                            // Parse the parameter as String to a Double
                            Double chance = Double.parseDouble(newValue.replace(',', '.').trim());

                            // If it's more than 100 we have to cut it
                            if (chance > 100) {
                                // Only the upper end is clamped; values below 100 pass through as
                                // parsed.
                                chance = 100D;
                            }

                            // Move the slider to the parsed double
                            chanceSlider.setValue(chance);

                            // Set the selectedGem's chance to the double parsed before
                            selectedGem.setChance(chance);
                        } catch (IllegalFormatException | NumberFormatException ex) {
                            // Reset the format if something went wrong
                            if (oldValue == null || oldValue.equals("")) {
                                // Writing new text fires this listener again with that value, so a
                                // bad entry is replaced by the previous text, parsed on the next
                                // pass.
                                chanceField.setText("0,000");
                            } else {
                                chanceField.setText(oldValue.replace(',', '.'));
                            }
                        }
                    }
                }
        );

        /* Change Listener to the prefix TextField */
        prefixField.textProperty().addListener(
                new ChangeListener<String>() {
                    @Override
                    public void changed(ObservableValue<? extends String> observableValue, String oldValue, String newValue) {
                        // Don't change the prefix to null or an empty String
                        if (newValue == null || newValue.isEmpty()) {
                            return;
                        }

                        // Clearing the field leaves the gem's previous prefix in place, since
                        // empty text is never stored.
                        selectedGem.setPrefix(newValue);
                    }
                }
        );

        /* Change Listener to the suffix TextField */
        suffixField.textProperty().addListener(
                new ChangeListener<String>() {
                    @Override
                    public void changed(ObservableValue<? extends String> observableValue, String oldValue, String newValue) {
                        // Don't change the suffix to null or an empty String
                        if (newValue == null || newValue.isEmpty()) {
                            return;
                        }

                        // Same rule as the prefix: an empty suffix field does not change the gem.
                        selectedGem.setSuffix(newValue);
                    }
                }
        );

        /* Change Listener to the enchants TableView(/enchantment list) */
        enchantsTableView.getSelectionModel().selectedItemProperty().addListener(
                new ChangeListener<Enchantment>() {
                    @Override
                    public void changed(ObservableValue<? extends Enchantment> observableValue, Enchantment oldValue, Enchantment newValue) {
                        // The edit button is enabled only while a row is selected, so
                        // editEnchantFired normally gets a non-null enchantment.
                        if (newValue == null) { // If something got deselected or nothing was selected...
                            editEnchantBtn.setDisable(true); // Disable the edit button
                            selectedEnchantment = null; // Reset the selectedEnchantment
                        } else { // If we selected something...
                            editEnchantBtn.setDisable(false); // Enable the edit button, if it's disabled
                            selectedEnchantment = newValue; // Set the selectedEnchantment to the new value
                        }
                    }
                }
        );

        /* Change Listener to the/an effects TableView(/effect list) */
        effectsTableView.getSelectionModel().selectedItemProperty().addListener(
                new ChangeListener<Effect>() {
                    @Override
                    public void changed(ObservableValue<? extends Effect> observableValue, Effect oldValue, Effect newValue) {
                        // Mirrors the enchantment listener for the effects table and its edit
                        // button.
                        if (newValue == null) { // If something got deselected or nothing was selected...
                            editEffectBtn.setDisable(true); // Disable the edit button
                            selectedEffect = null; // Reset the selectedEffect
                        } else { // If we selected something...
                            editEffectBtn.setDisable(false); // Enable the edit button, if it's disabled
                            selectedEffect = newValue; // Set the selectedEffect to the new value
                        }
                    }
                }
        );

        /* Change Listener to the/an commands list */
        cmdsListView.getSelectionModel().selectedItemProperty().addListener(
                new ChangeListener<String>() {
                    @Override
                    public void changed(ObservableValue<? extends String> observableValue, String oldValue, String newValue) {
                        // Keeps selectedCmd in step with the commands list for removeCmdFired; the
                        // else branch and the null branch both just copy newValue.
                        if (newValue == null) { // If something got deselected or nothing was selected...
                            selectedCmd = null; // Reset the selectedCmd
                        } else { // If we selected something...
                            selectedCmd = newValue; // Set the selectedCmd to the new value
                        }
                    }
                }
        );

        // Text-field cells make commands editable in place; commits reach editCmdCommitFired.
        cmdsListView.setCellFactory(TextFieldListCell.forListView());

        /* Change Listener to the/an lore lines list */
        loreListView.getSelectionModel().selectedItemProperty().addListener(
                new ChangeListener<String>() {
                    @Override
                    public void changed(ObservableValue<? extends String> observableValue, String oldValue, String newValue) {
                        if (newValue == null) { // If something got deselected or nothing was selected...
                            selectedLoreLine = null; // Reset the selectedLoreLine
                        } else { // If we selected something...
                            selectedLoreLine = newValue; // Set the selectedLoreLine to the new value
                        }
                    }
                }
        );

        // Lore lines get editable text cells too, handled by editLoreCommitFired.
        loreListView.setCellFactory(TextFieldListCell.forListView());
    }

    /**
     * Merges gems from a chosen file into the list, dropping any loaded gem whose upper-cased name
     * matches an existing one. When nothing loads and no file was chosen no error is shown.
     */
    public void loadFired(ActionEvent event) {
        File socketGemFile = JFXOptionDialog.showGemLoadSelectFileDialog(gemListView.getScene().getWindow());

        ObservableList<SocketGem> loadedGemList = ConfigUtils.searchForSocketGems(socketGemFile);
        if (loadedGemList != null) {
            List<String> existingGemNameList = new ArrayList<>();

            for (SocketGem gem : this.gemList) {
                existingGemNameList.add(gem.getName().toUpperCase());
            }

            // Iterates an array copy because loaded duplicates are removed from the list being
            // walked.
            for (SocketGem gem : loadedGemList.toArray(new SocketGem[]{})) {
                if (existingGemNameList.contains(gem.getName().toUpperCase())) {
                    loadedGemList.remove(gem);
                }
            }

            this.gemList.addAll(loadedGemList);
        } else if (socketGemFile != null) {
            JFXOptionDialog.showErrorDialog("Can't load gems from file: " + socketGemFile.getAbsolutePath());
        }
    }

    /**
     * Hiding and reshowing a column makes the table redraw its cells, so values changed in place
     * by the edit dialog become visible.
     */
    private void refreshEffectsTable() {
        effectDurationColumn.setVisible(false);
        effectDurationColumn.setVisible(true);
    }

    private void refreshEnchantsTable() {
        enchantLevelColumn.setVisible(false);
        enchantLevelColumn.setVisible(true);
    }

    /**
     * Removes the first command equal to the selected string, or reports that nothing is selected.
     */
    public void removeCmdFired(ActionEvent event) {
        if (selectedCmd != null) {
            selectedGem.getCommandList().remove(selectedCmd);
        } else { // nothing is selected at the moment
            JFXOptionDialog.showErrorDialog("You have to select something first!");
        }
    }

    /**
     * Removal from the bound list updates the table, and its selection listener then resets
     * selectedEffect.
     */
    public void removeEffectFired(ActionEvent event) {
        if (selectedEffect != null) {
            selectedGem.getEffectList().remove(selectedEffect);
        } else { // nothing is selected at the moment
            JFXOptionDialog.showErrorDialog("You have to select something first!");
        }
    }

    public void removeEnchantFired(ActionEvent event) {
        if (selectedEnchantment != null) {
            selectedGem.getEnchantmentList().remove(selectedEnchantment);
        } else { // Nothing is selected at the time
            JFXOptionDialog.showErrorDialog("You have to select something first!");
        }
    }

    /**
     * Removing the selected gem from gemList changes the list selection, whose listener updates
     * selectedGem and the panes.
     */
    public void removeGemFired(ActionEvent event) {
        if (selectedGem != null) {
            gemList.remove(selectedGem);
        } else { // Nothing is selected at the time
            JFXOptionDialog.showErrorDialog("You have to select something first!");
        }
    }

    /**
     * Lore counterpart of removeCmdFired.
     */
    public void removeLoreLineFired(ActionEvent event) {
        if (selectedLoreLine != null) {
            selectedGem.getLore().remove(selectedLoreLine);
        } else { // nothing is selected at the moment
            JFXOptionDialog.showErrorDialog("You have to select something first!");
        }
    }

    /**
     * Asks for a target file and adds the .yml extension when it is missing, for example "gems"
     * becomes "gems.yml". An empty gem list is reported as an error when a file was chosen;
     * otherwise ConfigUtils writes the list and a false result is reported.
     */
    public void saveFired(ActionEvent event) {
        File socketGemFile = JFXOptionDialog.showGemSaveSelectFileDialog(gemListView.getScene().getWindow());

        if ((socketGemFile != null) && (!socketGemFile.getName().endsWith(".yml"))) {
            socketGemFile = new File(socketGemFile.getAbsoluteFile() + ".yml");
        }

        if (gemList.size() > 0) {
            if (!ConfigUtils.saveSocketGems(gemList, socketGemFile)) {
                JFXOptionDialog.showErrorDialog("Can't save gems. See log for details!");
            }
        } else if (socketGemFile != null) {
            JFXOptionDialog.showErrorDialog("Can't save gems to file: " + socketGemFile.getAbsolutePath());
        }
    }

    // Sets the toggle's label; the selected state is inverted, so an enabled toggle is shown unselected
    private void setButtonEnabled(ToggleButton btn, boolean b) {
        // Enabled shows as unselected, so a click that selects the button means disabling;
        // toggleButton relies on this inversion.
        if (b) {
            btn.setText("Enabled");
        } else {
            btn.setText("Disabled");
        }

        btn.setSelected(!b);
    }

    /**
     * Points selectedGem at the given gem and copies its values into the controls. For null it
     * returns right after clearing the field, leaving the previous gem's lists displayed behind
     * the disabled panes.
     */
    private void setSelectedGem(SocketGem socketGem) {
        this.selectedGem = socketGem;

        if (socketGem == null) {
            return;
        }

        // Lets update the fields
        typeChoiceBox.setValue(socketGem.getType() == null ? null : socketGem.getType().toString());
        prefixField.setText(socketGem.getPrefix());
        suffixField.setText(socketGem.getSuffix());
        // Goes through the chance field listener, which also moves the slider.
        chanceField.setText("" + socketGem.getChance());

        // The views share the gem's own observable lists, so the add and remove handlers that
        // change those lists update the views directly.
        loreListView.setItems(socketGem.getLore());
        enchantsTableView.setItems(socketGem.getEnchantmentList());
        effectsTableView.setItems(socketGem.getEffectList());
        cmdsListView.setItems(socketGem.getCommandList());

        // Set toggles
        setButtonEnabled(toggleCmdsBtn, socketGem.hasCommandsEnabled());
        setButtonEnabled(toggleEffectsBtn, socketGem.hasEffectsEnabled());
        setButtonEnabled(toggleEnchantsBtn, socketGem.hasEnchantmentsEnabled());
        setButtonEnabled(toggleLoreBtn, socketGem.hasLoreEnabled());
        setButtonEnabled(togglePrefixBtn, socketGem.hasPrefixEnabled());
        setButtonEnabled(toggleSuffixBtn, socketGem.hasSuffixEnabled());
    }

    /**
     * ToggleButton flips its selected state before firing the action, so this reads the new state.
     * Worked case: shown "Enabled" and unselected, a click selects it, isSelected is true, the
     * label becomes "Disabled" and false is returned for the gem.
     */
    private boolean toggleButton(ToggleButton b) {
        if (b.isSelected()) {
            setButtonEnabled(b, false);
            return false;
        } else {
            setButtonEnabled(b, true);
            return true;
        }
    }

    /**
     * Each toggle handler stores toggleButton's result in the matching flag of the selected gem.
     */
    public void toggleCommandsFired(ActionEvent event) {
        selectedGem.setCommandsEnabled(toggleButton(toggleCmdsBtn));
    }

    /**
     * Effects flag of the selected gem, set from the button state read after the click.
     */
    public void toggleEffectsFired(ActionEvent event) {
        selectedGem.setEffectsEnabled(toggleButton(toggleEffectsBtn));
    }

    /**
     * Enchantments flag, same pattern as the other toggle handlers.
     */
    public void toggleEnchantsFired(ActionEvent event) {
        selectedGem.setEnchantmentsEnabled(toggleButton(toggleEnchantsBtn));
    }

    /**
     * Lore flag, same pattern as the other toggle handlers.
     */
    public void toggleLoreFired(ActionEvent event) {
        selectedGem.setLoreEnabled(toggleButton(toggleLoreBtn));
    }

    /**
     * Prefix flag, same pattern as the other toggle handlers.
     */
    public void togglePrefixFired(ActionEvent event) {
        selectedGem.setPrefixEnabled(toggleButton(togglePrefixBtn));
    }

    /**
     * Suffix flag, same pattern as the other toggle handlers.
     */
    public void toggleSuffixFired(ActionEvent event) {
        selectedGem.setSuffixEnabled(toggleButton(toggleSuffixBtn));
    }
}
