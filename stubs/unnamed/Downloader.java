/*
 * Stand-in for the file download SDK's setup, which no Maven registry serves: it keeps what it is
 * given.
 */
package unnamed;

import android.app.Application;

public final class Downloader {

    private static final Downloader INSTANCE = new Downloader();

    private Application application;
    private int maxTasks;
    private boolean debug;

    private Downloader() {
    }

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void configure(int maxTasks, boolean debug) {
        this.maxTasks = maxTasks;
        this.debug = debug;
    }
}
