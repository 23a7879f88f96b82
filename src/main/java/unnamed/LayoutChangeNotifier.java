package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Tells the question screens (by a local broadcast) that a material's split changed its layout. */
public class LayoutChangeNotifier {
    public static final String ACTION_LAYOUT_CHANGED = "question.layout.changed";
    private static final LayoutChangeNotifier INSTANCE = new LayoutChangeNotifier();

    public static LayoutChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged() {
        if (AppContextHolder.get() != null) {
            LocalBroadcastManager.getInstance(AppContextHolder.get()).sendBroadcast(new Intent(ACTION_LAYOUT_CHANGED));
        }
    }
}
