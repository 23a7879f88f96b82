/*
 * Toggles a view between visible and gone, so a hidden view takes no layout space.
 */
package unnamed;

import android.view.View;

public class VisibilityController {

    public final View view;

    public VisibilityController(View view) {
        this.view = view;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
