/*
 * Holds the current and next snackbar Records under one lock and times them out through a Handler
 * on the main looper. scheduleTimeout posts a message carrying the record, the handler routes it
 * to onTimeout, and onTimeout dismisses the record only if it is still current or next. Records
 * hold their callbacks weakly, so dismissing a record whose callback was collected does nothing.
 * Pausing removes the pending message; resuming posts a new one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

// Tracks snackbar records and dismisses them when their timeout fires on the main thread.
public class SnackbarManager {
    /**
     * Created by getInstance on first use; later calls return the same manager.
     */
    public static SnackbarManager instance = null;

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }

        return instance;
    }

    public interface Callback {
        void onDismiss(int event);
    }

    public static class Record {
        @NonNull
        public WeakReference<Callback> callbackRef;
        public int duration;
        /**
         * True while pauseTimeout holds the record's timeout back; resumeTimeout clears it.
         */
        public boolean paused;

        public Record() {
        }

        public boolean matches(@Nullable Callback callback) {
            // Compares by identity with the weakly held callback; a null callback or a collected
            // one never matches.
            return callback != null && this.callbackRef.get() == callback;
        }
    }

    @NonNull
    public final Object lock = new Object();
    @NonNull
    public final Handler handler;
    @Nullable
    public Record current;
    @Nullable
    public Record next;

    public SnackbarManager() {
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // Only what 0, the timeout posted by scheduleTimeout, is handled here; anything
                // else returns false.
                switch(message.what) {
                    case 0:
                        SnackbarManager.this.onTimeout((SnackbarManager.Record)message.obj);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    // Dismisses the record with event 2 if it is still the current or the next one.
    public void onTimeout(@NonNull SnackbarManager.Record record) {
        synchronized(this.lock) {
            if (this.current == record || this.next == record) {
               this.dismiss(record, 2);
            }

        }
    }

    // Notifies the record's callback, if it is still alive, and drops its pending timeout.
    public final boolean dismiss(@NonNull SnackbarManager.Record record, int event) {
        SnackbarManager.Callback callback = record.callbackRef.get();
        if (callback != null) {
            // The record is the message token, so this drops its pending timeout before the
            // callback runs. If the callback was collected, the timeout stays and false is
            // returned.
            this.handler.removeCallbacksAndMessages(record);
            callback.onDismiss(event);
           return true;
        } else {
            return false;
        }
    }

    public final boolean isCurrent(SnackbarManager.Callback callback) {
        return this.current != null && this.current.matches(callback);
    }

    // Pauses the timeout of the current record.
    public void pauseTimeout(SnackbarManager.Callback callback) {
        synchronized(this.lock) {
            if (this.isCurrent(callback) && !this.current.paused) {
                this.current.paused = true;
                this.handler.removeCallbacksAndMessages(this.current);
            }

        }
    }

    // Resumes the timeout of the current record.
    public void resumeTimeout(SnackbarManager.Callback callback) {
        synchronized(this.lock) {
            if (this.isCurrent(callback) && this.current.paused) {
                this.current.paused = false;
                // The timeout restarts with the whole duration, not the part left when paused.
                this.scheduleTimeout(this.current);
            }

        }
    }

    // A duration of -2 never times out, -1 is short and other non-positive values are long.
    public final void scheduleTimeout(@NonNull SnackbarManager.Record record) {
        if (record.duration != -2) {
            int delay = 2750;
            // A duration of 4000 gives a 4000 ms delay; -1 gives 1500; 0 or -3 keep 2750.
            if (record.duration > 0) {
                delay = record.duration;
            } else if (record.duration == -1) {
                delay = 1500;
            }

            // Removing first keeps at most one pending timeout per record.
            this.handler.removeCallbacksAndMessages(record);
            Handler timeoutHandler = this.handler;
            timeoutHandler.sendMessageDelayed(Message.obtain(timeoutHandler, 0, record), delay);
        }

    }
}
