package unnamed;

import android.app.Application;

/**
 * The application holder under another version's shrunk name; hands on to AppContextHolder.
 */
public final class vr {

    private vr() {
    }

    public static Application a() {
        return AppContextHolder.get();
    }
}
