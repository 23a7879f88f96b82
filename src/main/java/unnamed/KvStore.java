package unnamed;

import android.app.Application;

/** A key-value store over the app's table; its dao is set after {@link #init(Application)}. */
public final class KvStore {

    private static final KvStore INSTANCE = new KvStore();

    private Application application;
    private DbFactory dao;

    private KvStore() {
    }

    public static KvStore getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        this.application = application;
    }

    public synchronized void setDao(DbFactory dao) {
        this.dao = dao;
    }
}
