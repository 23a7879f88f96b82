package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A sheet of actions built item by item; shown as an {@link ActionMenu}. */
public class ActionSheet {

    /** One action of the sheet. */
    public static class Item {
        public final String text;

        public Item(String text) {
            this.text = text;
        }
    }

    /** Told which item was chosen: its position and the item. */
    public interface OnItemClickListener {
        void onItemClick(int index, Item item);
    }

    private final List<Item> items = new ArrayList<>();
    private String cancelText;
    private OnItemClickListener listener;

    public ActionSheet addItem(String text) {
        items.add(new Item(text));
        return this;
    }

    public ActionSheet setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ActionSheet setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the sheet in the window of the given view. */
    public void show(View anchor) {
        ActionMenu menu = new ActionMenu();
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).text;
        }
        menu.setItems(texts);
        menu.setCancelText(cancelText);
        menu.setOnItemClickListener((position, text) -> {
            if (listener != null) {
                listener.onItemClick(position, items.get(position));
            }
        });
        menu.show(anchor);
    }
}
