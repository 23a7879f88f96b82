package unnamed;

import android.util.Log;

/**
 * Notes the steps that support takes to look into a device: the device id being copied is logged
 * with the time, so that the uploaded log shows when the user read it out.
 */
public class DebugHelper {

    private static final String TAG = "DebugHelper";
    private static final DebugHelper INSTANCE = new DebugHelper();

    public static DebugHelper getInstance() {
        return INSTANCE;
    }

    public void onDeviceIdCopied() {
        Log.i(TAG, "device id copied at " + System.currentTimeMillis() + ": "
                + DownloadSettings.getInstance().getDeviceId());
    }
}
