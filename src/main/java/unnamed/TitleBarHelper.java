/*
 * Stub hooks for TitleBar callbacks: shouldHandle always answers false, and onAttach and onDetach
 * do nothing.
 */
package unnamed;

import com.vallenix.android.app.ui.titlebar.TitleBar;

public final class TitleBarHelper {
    public static boolean shouldHandle(TitleBar.Callback item) {
        return false;
    }

    public static void onAttach(TitleBar.Callback item){}

    public static void onDetach(TitleBar.Callback item){}

}
