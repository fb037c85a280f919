/*
 * A list cell that shows a SocketGem by its name and any other item by its toString, with no
 * graphic; forListView supplies a factory that makes a new cell on each call.
 */
package net.brarivio.mythicdropsgui.util;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

import net.brarivio.mythicdropsgui.model.socketgem.SocketGem;

public class GemListCell<T> extends ListCell<T> {
    public static <T> Callback<ListView<T>, ListCell<T>> forListView() {
        return forListView(null);
    }

    public static <T> Callback<ListView<T>, ListCell<T>> forListView(Callback<ListView<T>, ListCell<T>> callback) {
        return new Callback<ListView<T>, ListCell<T>>() {
            @Override
            public ListCell<T> call(ListView<T> listView) {
                return new GemListCell<>();
            }
        };
    }

    @Override
    public void updateIndex(int i) {
        super.updateIndex(i);
    }

    @Override
    protected void updateItem(T t, boolean empty) {
        // Empty cells are cleared so a reused cell doesn't keep the text of its previous item; a
        // null item in a cell that is not empty shows the text null.
        if (empty) {
            setText(null);
            setGraphic(null);
        } else if (t instanceof SocketGem) {
            setText(((SocketGem) t).getName());
            setGraphic(null);
        } else {
            setText(t == null ? "null" : t.toString());
            setGraphic(null);
        }
        super.updateItem(t, empty);
    }
}
