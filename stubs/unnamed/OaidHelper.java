/*
 * Stand-in for the device id (OAID) SDK, which no Maven registry serves: it keeps what it is given
 * and reads no id.
 */
package unnamed;

import android.app.Application;

public final class OaidHelper {

    private static final OaidHelper INSTANCE = new OaidHelper();

    private Application application;
    private String certAsset;
    private boolean debug;

    private OaidHelper() {
    }

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String certAsset, boolean debug) {
        this.application = application;
        this.certAsset = certAsset;
        this.debug = debug;
    }
}
