package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Asks the screens above the given one to close, so that it is in front again. */
public class BackToActivityEvent extends Intent {
    public static final String ACTION = "app.back_to_activity";

    public BackToActivityEvent(Class<? extends Activity> activityClass) {
        super(ACTION);
        putExtra("activity", activityClass.getName());
    }
}
