package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The app's own package: its name and the label it shows.
 */
public final class PackageUtils {

    private static final PackageUtils INSTANCE = new PackageUtils();

    private PackageUtils() {
    }

    public static PackageUtils getInstance() {
        return INSTANCE;
    }

    public static String getAppPackageName() {
        return AppContextHolder.getApp().getPackageName();
    }

    /** The app's label, as the launcher shows it. */
    public String getAppName() {
        Context context = AppContextHolder.getApp();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
