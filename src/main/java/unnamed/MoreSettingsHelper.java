/*
 * Accessors for a MoreSettingsView callback: setValue ignores its arguments and getValue returns
 * an empty string.
 */
package unnamed;

import com.vallenix.android.module.video.play.page.common.ui.MoreSettingsView;

public final class MoreSettingsHelper {

    public static void setValue(MoreSettingsView.Callback obj, String str, boolean z) {
    }

    public static String getValue(MoreSettingsView.Callback obj) {
        return "";

    }
}
