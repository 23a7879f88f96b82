package unnamed;

import android.content.Intent;

/** Tells the question screens (by a local broadcast) that a material's split changed its layout. */
public class LayoutChangeNotifier {
    public static final String ACTION_LAYOUT_CHANGED = "question.layout.changed";
    private static final LayoutChangeNotifier INSTANCE = new LayoutChangeNotifier();

    public static LayoutChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged() {
        if (AppContextHolder.get() != null) {
            LocalBroadcastSender.getInstance(AppContextHolder.get()).sendBroadcast(new Intent(ACTION_LAYOUT_CHANGED));
        }
    }
}
