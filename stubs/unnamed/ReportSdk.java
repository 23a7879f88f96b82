/*
 * Stand-in for the report (analytics) SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

import android.app.Application;

public final class ReportSdk {

    private static final ReportSdk INSTANCE = new ReportSdk();

    private Application context;

    private ReportSdk() {
    }

    public static ReportSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }
}
