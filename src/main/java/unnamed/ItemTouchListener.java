package unnamed;

/**
 * Told what the user did to a list item by touch: swiped it away, or dragged it to another place.
 */
public interface ItemTouchListener {

    /** The item at the adapter position was swiped away. */
    void onItemSwiped(int position);

    /** The item at fromPosition was dragged to toPosition. */
    void onItemMoved(int fromPosition, int toPosition);
}
