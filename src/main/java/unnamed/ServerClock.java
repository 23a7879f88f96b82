package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's time, as the device's clock plus the offset the last server answer showed; and a
 * tick each second, on the main thread, to the listeners added (timed screens such as the mock
 * exam count with it).
 */
public class ServerClock {

    /** Told the server time (ms) each second while added. */
    public interface TickListener {
        void onTick(long curTimestamp);
    }

    private static ServerClock instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TickListener> listeners = new ArrayList<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = getCurrentTime();
            for (TickListener listener : new ArrayList<>(listeners)) {
                listener.onTick(now);
            }
            if (!listeners.isEmpty()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static synchronized ServerClock getInstance() {
        if (instance == null) {
            instance = new ServerClock();
        }
        return instance;
    }

    /** Server time minus device time, in ms. */
    public void setTimeOffset(long offset) {
        ServerTime.getInstance().setTimeOffset(offset);
    }

    public long getCurrentTime() {
        return ServerTime.getInstance().currentTimeMillis();
    }

    /** Adds the listener; the first one starts the ticks, at once. Call on the main thread. */
    public void addListener(TickListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    /** Removes the listener; the ticks stop with the last one. Call on the main thread. */
    public void removeListener(TickListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            handler.removeCallbacks(tick);
        }
    }
}
