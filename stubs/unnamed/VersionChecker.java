/*
 * Stand-in for the version check SDK, which no Maven registry serves: it keeps the listener and
 * never reports a new version.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.business.upgrade.VersionInfo;

public final class VersionChecker {

    /** Where to ask for the latest version, and how to offer it. */
    public interface Listener {
        String getHost();

        String getApiHost();

        int getEnv();

        void showUpgrade(Context context, VersionInfo info);
    }

    private static final VersionChecker INSTANCE = new VersionChecker();

    private Listener listener;

    private VersionChecker() {
    }

    public static VersionChecker getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
