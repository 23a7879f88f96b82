package unnamed;

import android.view.View;

/** {@link ViewBinder} under another name: sets the views under a root by id. */
public class ViewHolderHelper extends ViewBinder {

    public ViewHolderHelper(View root) {
        super(root);
    }
}
