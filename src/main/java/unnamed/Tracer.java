package unnamed;

import android.util.Log;

/** Logs which method was reached, when verbose logging is on for the "Tracer" tag. */
public final class Tracer {

    private static final String TAG = "Tracer";

    private Tracer() {
    }

    /** Logs the calling class, method and line. */
    public static void trace() {
        if (!Log.isLoggable(TAG, Log.VERBOSE)) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            StackTraceElement caller = stack[1];
            Log.v(TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }
}
