package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The guide of the replay page (see {@link OrientationGuide}), shown once; when the user has gone
 * through it, onDone runs.
 */
public class PlayerGuide extends OrientationGuide {

    public final Runnable onDone;

    public PlayerGuide(Activity activity, View inputView, View videoSwitch, View orientationSwitch,
                       View fullScreenSwitch, Runnable onDone) {
        super(activity, inputView, videoSwitch, orientationSwitch, fullScreenSwitch);
        this.onDone = onDone;
    }

    /** Whether the guide has not been shown yet. */
    public static boolean shouldShow() {
        return !AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SHOWN, false);
    }

    /** Shows the guide; onDone runs once its last screen is closed. */
    @Override
    public void show() {
        if (!shouldShow()) {
            onDone.run();
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        super.show();
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // One screen of the guide replaces the other; the guide is over when neither is left.
                content.post(() -> {
                    if (content.getChildCount() <= before) {
                        content.setOnHierarchyChangeListener(null);
                        onDone.run();
                    }
                });
            }
        });
    }
}
