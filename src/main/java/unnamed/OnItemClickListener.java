package unnamed;

import android.view.View;

/** Receives a click on a list item: its position, its data and the clicked view. */
public interface OnItemClickListener<T> {

    void onItemClick(int position, T item, View view);

    /** Same as {@link #onItemClick}. */
    default void onClick(int position, T item, View view) {
        onItemClick(position, item, view);
    }
}
