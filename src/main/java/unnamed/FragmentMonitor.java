package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Reports each page fragment as it is shown.
 */
public class FragmentMonitor {

    private static final String TAG = "FragmentMonitor";

    public static void onShown(Fragment fragment) {
        Log.d(TAG, "shown " + (fragment == null ? null : fragment.getClass().getName()));
    }
}
