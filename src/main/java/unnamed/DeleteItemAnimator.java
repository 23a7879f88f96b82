package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The animator of rows deleted from a list: removed rows fade out, the others close the gap,
 * each over 200 ms.
 */
public class DeleteItemAnimator extends DefaultItemAnimator {

    public DeleteItemAnimator() {
        setRemoveDuration(200);
        setMoveDuration(200);
    }
}
