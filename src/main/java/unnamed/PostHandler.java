package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Posts work to the main thread: the toasts that background callbacks show, and the handler of a
 * post page (its right view type) that a page subclass may replace.
 */
public class PostHandler {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The kind of view at the right of the post page's title bar. */
    protected final int rightViewType;

    public PostHandler(int rightViewType) {
        this.rightViewType = rightViewType;
    }

    /** Shows a short toast from any thread. */
    public static void toast(String message) {
        toast(AppContext.get(), message);
    }

    /** Shows a short toast from any thread. */
    public static void toast(final Context context, final String message) {
        final Context app = context.getApplicationContext();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
