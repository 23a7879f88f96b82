package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Counts quick successive clicks on a view: a click within a second of the one before adds to the
 * count, a later one starts it again at 1. Each click tells the callback the count so far.
 */
public class MultiClickListener implements View.OnClickListener {
    private static final long INTERVAL = 1000L;

    /** Told of each click with the number of quick clicks so far. */
    public interface Callback {
        void onClicked(View v, int clickCount);
    }

    private final Callback callback;
    private long lastClickTime;
    private int clickCount;

    public MultiClickListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        clickCount = now - lastClickTime <= INTERVAL ? clickCount + 1 : 1;
        lastClickTime = now;
        callback.onClicked(v, clickCount);
    }
}
