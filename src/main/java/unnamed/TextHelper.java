package unnamed;

import android.content.Context;
import android.widget.TextView;

/** Text for views: resource strings, emptiness checks and keypoint names. */
public final class TextHelper {

    private TextHelper() {
    }

    public static String getText(Context context, int resId) {
        return context.getString(resId);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** Shows the keypoint's name, trimmed; a missing name shows as empty. */
    public static void setKeypointName(Context context, TextView view, String name) {
        view.setText(name == null ? "" : name.trim());
    }
}
