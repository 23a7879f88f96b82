package unnamed;

/**
 * A list's drag-to-reorder callback whose drag and swipe can each be turned off; the moves and
 * swipes go to the listener as in {@link SwipeDeleteCallback}.
 */
public class ItemDragCallback extends SwipeDeleteCallback {

    public boolean dragEnabled = true;
    public boolean swipeEnabled = true;

    public ItemDragCallback(ItemTouchListener listener) {
        super(listener);
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }
}
