/*
 * Opens the app's online customer service page for an activity, passing the configured app name; a
 * null activity is ignored.
 */
package unnamed;

import android.app.Activity;

import com.vallenix.android.common.FbAppConfig;

/** Opens the online customer service of this app. */
public final class CustomerServiceHelper {

    private CustomerServiceHelper() {
    }

    public static void open(Activity activity) {
        if (activity == null) {
            return;
        }
        Navigator.toCustomerService(activity, FbAppConfig.getInstance().getAppName());
    }
}
