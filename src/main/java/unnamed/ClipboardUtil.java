/*
 * Places text as a labelled plain-text clip on the system clipboard, replacing the primary clip,
 * through the activity's clipboard service.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;

public class ClipboardUtil {
    public static void copyToClipboard(Activity activity, String text, String label) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(label,text));
    }
}
