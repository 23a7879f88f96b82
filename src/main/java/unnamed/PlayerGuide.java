package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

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
        super.show();
    }

    @Override
    protected void onFinished() {
        onDone.run();
    }
}
