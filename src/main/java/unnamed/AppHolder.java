package unnamed;

import android.content.Context;

/** The running application's context, as {@link AppContext} finds it. */
public final class AppHolder {

    private static final AppHolder INSTANCE = new AppHolder();

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContext.get();
    }
}
