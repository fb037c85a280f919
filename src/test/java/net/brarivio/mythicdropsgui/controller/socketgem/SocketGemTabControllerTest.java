/*
 * Drives the running application through its socket gem tab with TestFX and checks both the
 * controls and the SocketGem objects behind the gem list. Each test starts from a window that Main
 * builds and adds gems through the add dialog. It then reads the selected SocketGem straight from
 * the list view and compares its fields with what was typed or chosen. Helpers at the bottom wrap
 * the dialog flow: fill replaces a text field's content, fillDialog also presses Continue, and
 * addGem, addEnchantment and addEffect chain these. Later steps rely on a gem being selected right
 * after it is added, which newGemIsAddedAndSelected pins down.
 */
package net.brarivio.mythicdropsgui.controller.socketgem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.stage.Stage;

import net.brarivio.mythicdropsgui.Main;
import net.brarivio.mythicdropsgui.model.socketgem.EffectTarget;
import net.brarivio.mythicdropsgui.model.socketgem.SocketGem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.testfx.api.FxRobot;
import org.testfx.framework.junit5.ApplicationExtension;
import org.testfx.framework.junit5.Start;

@ExtendWith(ApplicationExtension.class)
public class SocketGemTabControllerTest extends FxRobot {
    /**
     * Kept so a test can read the window title that Main set on it.
     */
    private Stage stage;

    @Start
    public void start(Stage stage) throws Exception {
        this.stage = stage;
        // Main builds the whole scene on the given stage, and the tests then find its controls by
        // CSS id through lookup.
        new Main().start(stage);
    }

    @Test
    public void startShowsTheSocketGemTab() {
        assertEquals("MythicDrops - Config Manager", stage.getTitle());
        assertEquals("Socket Gems", lookup(".tab-pane").queryAs(TabPane.class).getTabs().get(0).getText());
        // The gem detail accordion stays disabled while no gem is selected.
        assertTrue(lookup("#panesAcc").query().isDisabled());
    }

    @Test
    public void newGemIsAddedAndSelected() {
        addGem("Ruby");
        // An empty name must not create a second gem, so the count below stays at one and Ruby
        // stays selected.
        addGem("");

        assertEquals(1, gemListView().getItems().size());
        // Adding a gem also selects it, which selectedGem relies on in the later tests.
        assertEquals("Ruby", selectedGem().getName());
        assertFalse(lookup("#panesAcc").query().isDisabled());
    }

    @Test
    public void removeGemTakesTheSelectedOne() {
        addGem("Ruby");
        addGem("Opal");
        // Opal was just added and so is selected, which means remove takes Opal and leaves Ruby.
        clickOn("#removeGemBtn");

        assertEquals(1, gemListView().getItems().size());
        assertEquals("Ruby", gemListView().getItems().get(0).getName());
    }

    @Test
    public void errorDialogsShowTheirMessage() {
        addGem("Ruby");
        // Names are compared ignoring case, so rUBY clashes with Ruby, and the message quotes the
        // name as it was typed.
        addGem("rUBY");
        assertErrorDialog("Can't create a second \"rUBY\" socket gem!");

        // Each pair is the accordion pane title to open and the control to press, with Lore's
        // button found by its text and the others by id; a fresh gem has nothing selected in any
        // of these lists, so each press must report the error.
        String[][] removeButtons = {{"Lore", "Remove line"}, {"Enchantments", "#removeEnchantBtn"}, {"Effects", "#removeEffectBtn"}, {"Commands", "#removeCmdBtn"}};
        for (String[] removeButton : removeButtons) {
            expand(removeButton[0]);
            clickOn(removeButton[1]);
            assertErrorDialog("You have to select something first!");
        }

        // The first click removes the selected gem and leaves nothing selected, so the second
        // click must show the error.
        clickOn("#removeGemBtn");
        clickOn("#removeGemBtn");
        assertErrorDialog("You have to select something first!");
    }

    @Test
    public void gemBasicsFollowTheSelectedGem() {
        ChoiceBox<String> typeBox = lookup("#typeChoiceBox").query();
        addGem("Ruby");
        SocketGem ruby = selectedGem();
        expand("Gem");
        // ChoiceBox values are set on the FX thread through interact instead of clicking through
        // the popup.
        interact(() -> typeBox.setValue("ARMOR"));
        // The test expects 150 to be held as 100 in the gem, which is checked after switching back
        // to Ruby.
        fill("#chanceField", "150");
        fill("#prefixField", "Fiery");

        addGem("Opal");
        SocketGem opal = selectedGem();
        // Selecting the new gem clears the shared controls instead of keeping Ruby's values.
        assertNull(typeBox.getValue());
        // Changes go only to the selected gem: Opal becomes ARMOR and then TOOL, while Ruby keeps
        // ARMOR.
        interact(() -> typeBox.setValue("ARMOR"));
        assertEquals(SocketGem.Type.ARMOR, opal.getType());
        interact(() -> typeBox.setValue("TOOL"));

        // Clicking the Ruby cell selects it again, and the controls are refilled from Ruby's
        // fields.
        clickOn("Ruby");
        assertEquals("ARMOR", typeBox.getValue());
        assertEquals(SocketGem.Type.ARMOR, ruby.getType());
        assertEquals(100D, ruby.getChance());
        assertEquals("Fiery", ruby.getPrefix());
        assertEquals(SocketGem.Type.TOOL, opal.getType());
        // Opal never got a prefix, so Ruby's text must not have carried over to it.
        assertNull(opal.getPrefix());
    }

    @Test
    public void sectionTogglesSwitchTheGemsSections() {
        addGem("Ruby");
        SocketGem gem = selectedGem();
        // Firing each toggle once must leave it labelled Disabled and turn the matching section
        // flag off on the gem.
        String[] toggles = {"#togglePrefixBtn", "#toggleSuffixBtn", "#toggleLoreBtn", "#toggleEnchantsBtn", "#toggleEffectsBtn", "#toggleCmdsBtn"};
        for (String toggle : toggles) {
            ToggleButton button = lookup(toggle).query();
            interact(button::fire);
            assertEquals("Disabled", button.getText());
        }

        assertFalse(gem.hasPrefixEnabled() || gem.hasSuffixEnabled() || gem.hasLoreEnabled()
                || gem.hasEnchantmentsEnabled() || gem.hasEffectsEnabled() || gem.hasCommandsEnabled());

        addGem("Opal");
        // A new gem shows its lore section as enabled, so the toggle's label follows the selected
        // gem and not the last press.
        assertEquals("Enabled", lookup("#toggleLoreBtn").queryAs(ToggleButton.class).getText());
        clickOn("Ruby");
        ToggleButton loreButton = lookup("#toggleLoreBtn").query();
        assertEquals("Disabled", loreButton.getText());
        // Firing the toggle again on Ruby turns lore back on in the model.
        interact(loreButton::fire);
        assertTrue(gem.hasLoreEnabled());
    }

    @Test
    public void loreLinesAreAddedEditedAndRemoved() {
        addGem("Ruby");
        SocketGem gem = selectedGem();
        expand("Lore");
        clickOn("Add line");
        // Continue appends the typed line, so the lore keeps the order in which the lines were
        // added.
        fillDialog("#lineField", "Old");
        clickOn("Add line");
        fillDialog("#lineField", "Second");
        assertEquals(List.of("Old", "Second"), gem.getLore());

        editCell("#loreListView", 0, "New");
        assertEquals(List.of("New", "Second"), gem.getLore());
        // Committing an empty text removes the row instead of storing a blank line.
        editCell("#loreListView", 0, "");
        assertEquals(List.of("Second"), gem.getLore());

        clickOn("Second");
        clickOn("Remove line");
        assertTrue(gem.getLore().isEmpty());
    }

    @Test
    public void enchantmentsAreAddedReplacedEditedAndRemoved() {
        addGem("Ruby");
        SocketGem gem = selectedGem();
        expand("Enchantments");
        addEnchantment("DAMAGE_ALL", "3");
        addEnchantment("DURABILITY", "1");
        // Adding a type that is already there replaces it: the count stays at two, and the new
        // DAMAGE_ALL entry with level 5 sits at the end after DURABILITY.
        addEnchantment("DAMAGE_ALL", "5");
        assertEquals(2, gem.getEnchantmentList().size());
        assertEquals("DURABILITY", gem.getEnchantmentList().get(0).getTypeName());
        assertEquals(5, gem.getEnchantmentList().get(1).getLvl());

        clickOn("DAMAGE_ALL");
        clickOn("#editEnchantBtn");
        fillDialog("#levelField", "7");
        assertEquals(7, gem.getEnchantmentList().get(1).getLvl());
        // The table itself must show the new level, not only the model.
        assertTrue(lookup("#enchantsTableView .table-cell").lookup("7").tryQuery().isPresent());

        // Remove acts on the row still selected from the edit, so no further click is needed.
        clickOn("#removeEnchantBtn");
        assertEquals(1, gem.getEnchantmentList().size());
    }

    @Test
    public void effectsAreAddedReplacedEditedAndRemoved() {
        addGem("Ruby");
        SocketGem gem = selectedGem();
        expand("Effects");
        addEffect("SPEED", "OTHER", "100", "2");
        // The same effect type replaces the earlier entry even though the target differs, leaving
        // one SPEED effect with SELF and 50.
        addEffect("SPEED", "SELF", "50", "1");
        assertEquals(1, gem.getEffectList().size());
        assertEquals(EffectTarget.SELF, gem.getEffectList().get(0).getTarget());
        assertEquals(50, gem.getEffectList().get(0).getDuration());

        clickOn("SPEED");
        clickOn("#editEffectBtn");
        fillDialog("#intensityField", "4");
        assertEquals(4, gem.getEffectList().get(0).getIntensity());
        assertTrue(lookup("#effectsTableView .table-cell").lookup("4").tryQuery().isPresent());

        clickOn("#removeEffectBtn");
        assertTrue(gem.getEffectList().isEmpty());
    }

    @Test
    public void commandsAreAddedOnceEditedAndRemoved() {
        addGem("Ruby");
        SocketGem gem = selectedGem();
        expand("Commands");
        // The inputs include an empty command and a duplicate, and the expected result keeps only
        // the first say hi and heal.
        for (String cmd : new String[]{"say hi", "", "say hi", "heal"}) {
            clickOn("#addCmdBtn");
            fillDialog("#commandField", cmd);
        }
        assertEquals(List.of("say hi", "heal"), gem.getCommandList());

        editCell("#cmdsListView", 0, "say bye");
        assertEquals(List.of("say bye", "heal"), gem.getCommandList());
        editCell("#cmdsListView", 0, "");
        assertEquals(List.of("heal"), gem.getCommandList());

        clickOn("heal");
        clickOn("#removeCmdBtn");
        assertTrue(gem.getCommandList().isEmpty());
    }

    private void addEffect(String type, String target, String duration, String intensity) {
        clickOn("#addEffectBtn");
        // The dialog's choice box is reached through its #durationField, because a plain
        // #typeChoiceBox lookup can also hit the gem type box in the main window.
        choose("#durationField", "#typeChoiceBox", type);
        choose("#durationField", "#targetChoiceBox", target);
        fill("#durationField", duration);
        fillDialog("#intensityField", intensity);
    }

    private void addEnchantment(String type, String level) {
        clickOn("#addEnchantBtn");
        // Scoped through the level field's scene for the same reason as in addEffect, so the Gem
        // pane's type box is not chosen.
        choose("#levelField", "#typeChoiceBox", type);
        fillDialog("#levelField", level);
    }

    private void addGem(String name) {
        clickOn("#addGemBtn");
        fillDialog("#nameField", name);
    }

    // The error dialog shows the message, and OK closes it
    private void assertErrorDialog(String message) {
        // The label is fetched before OK is clicked so that its window can still be checked
        // afterwards.
        Label label = lookup("#messageLabel").query();
        assertEquals(message, label.getText());
        clickOn("OK");
        assertFalse(label.getScene().getWindow().isShowing());
    }

    // Chooses a value in a choice box of the dialog that holds the field
    private void choose(String fieldQuery, String boxQuery, String value) {
        ChoiceBox<String> box = from(lookup(fieldQuery).query().getScene().getRoot()).lookup(boxQuery).query();
        interact(() -> box.setValue(value));
    }

    // Edits a row of an editable list in its cell's text field, whose action commits the edit
    private void editCell(String listQuery, int index, String newText) {
        ListView<String> listView = lookup(listQuery).queryListView();
        // ListView.edit turns the row's cell into a TextField, which the next lookup finds under
        // .list-cell.
        interact(() -> listView.edit(index));
        TextField field = lookup(".list-cell .text-field").query();
        interact(() -> {
            // Setting the text and firing the action in one interact makes sure the new text is in
            // place before the commit runs.
            field.setText(newText);
            field.fireEvent(new ActionEvent());
        });
    }

    private void expand(String title) {
        clickOn(title);
        // The pause gives the accordion time to expand, so the next click lands on the pane's
        // content.
        sleep(500);
    }

    private void fill(String query, String text) {
        TextField field = lookup(query).query();
        clickOn(field);
        // Selecting all first makes write replace the text rather than append to it, so fill also
        // works on fields that already hold a value.
        interact(field::selectAll);
        write(text);
    }

    private void fillDialog(String query, String text) {
        fill(query, text);
        // Continue confirms the dialog whose field was just filled.
        clickOn("Continue");
    }

    private ListView<SocketGem> gemListView() {
        return lookup("#gemListView").queryListView();
    }

    private SocketGem selectedGem() {
        // Gives null when nothing is selected in the gem list.
        return gemListView().getSelectionModel().getSelectedItem();
    }
}
