/*
 * Walks a context's chain of wrappers to find its activity. The view and dialog forms pass their
 * context into the same walk, and the last two methods only forward to them.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Finds the activity behind a context, a view or a dialog.
 */
public class ContextUtils {

    /** Unwraps context wrappers down to the activity; null when there is none. */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that is neither an activity nor a wrapper ends the walk, because there is
            // nothing further to unwrap.
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the walk stops there.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    public static Activity getActivity(View view) {
        return view == null ? null : getActivity(view.getContext());
    }

    public static Activity getActivity(Dialog dialog) {
        return dialog == null ? null : getActivity(dialog.getContext());
    }

    public static Activity findActivity(View view) {
        return getActivity(view);
    }

    public static Activity from(Context context) {
        return getActivity(context);
    }
}
