package unnamed;

import android.view.View;

/**
 * The menu over the text that the reader selected in a UBB view: it belongs to the view that owns
 * the selection ({@link SelectionManager}) and goes with the selection.
 */
public class UbbMenuManager {
    private static final UbbMenuManager INSTANCE = new UbbMenuManager();

    public static UbbMenuManager getInstance() {
        return INSTANCE;
    }

    /** Closes the menu: the selection ends and no view owns it any more. */
    public void dismiss() {
        View owner = SelectionManager.getInstance().owner;
        if (owner != null) {
            UbbSelectorPair.getInstance(owner.getContext()).dismiss();
            SelectionManager.getInstance().setOwner(null);
        }
    }
}
