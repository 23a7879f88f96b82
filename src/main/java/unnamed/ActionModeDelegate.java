/*
 * Action mode delegate whose custom view is an ActionButtonsView; showing or hiding the buttons
 * updates the base delegate first and then that view.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;

/**
 * An ActionModeDelegate that includes an ActionButtonsView.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ActionModeDelegate extends BaseActionModeDelegate {

    public ActionModeDelegate(Context context, ActionModeCallback callback, ActionModeConfig config) {
        super(context, callback, config);
    }

    @Override
    public void setActionButtonsVisible(boolean visible) {
        super.setActionButtonsVisible(visible);
        // The cast needs getCustomView to return an ActionButtonsView; any other view throws
        // ClassCastException here.
        ActionButtonsView actionButtonsView = (ActionButtonsView) this.getCustomView();
        actionButtonsView.setActionButtonsVisible(visible);
    }
}
