package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.tauth.Tencent;

/**
 * The QQ open SDK's helpers: the SDK's permission to run, and whether a QQ app is installed.
 */
public final class QqUtils {

    /** The packages of the QQ apps that take the SDK's links. */
    private static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.qqlite",
            "com.tencent.mobileqqi", "com.tencent.minihd.qq", "com.tencent.qq.kddi"};

    private QqUtils() {
    }

    /** Lets the SDK run: the user has agreed to the app's terms by the time QQ is offered. */
    public static void prepare() {
        Tencent.setIsPermissionGranted(true);
    }

    public static boolean isInstalled(Context context) {
        PackageManager manager = context.getPackageManager();
        for (String name : QQ_PACKAGES) {
            try {
                manager.getApplicationInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not this one
            }
        }
        return false;
    }
}
