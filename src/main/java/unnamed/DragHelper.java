package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/** androidx's ItemTouchHelper: drags and swipes the items of the list it is attached to. */
public class DragHelper extends ItemTouchHelper {

    public DragHelper(Callback callback) {
        super(callback);
    }
}
