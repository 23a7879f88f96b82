package unnamed;

import android.app.Application;

/** A key-value store over the app's table; its dao is set after {@link #init(Application)}. */
public final class StoreManager {

    private static final StoreManager INSTANCE = new StoreManager();

    private Application application;
    private DbFactory dao;

    private StoreManager() {
    }

    public static StoreManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        this.application = application;
    }

    public synchronized void setDao(DbFactory dao) {
        this.dao = dao;
    }
}
