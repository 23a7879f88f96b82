/*
 * Starts the scanner's capture activity with an explicit intent that carries no extras or flags.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.vallenix.android.uni.activity.scan.CaptureActivity;

/**
 * Opens the app's scanner page.
 */
public final class ScanUtils {

    private ScanUtils() {
    }

    public static void startScan(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }
}
