package unnamed;

import com.vallenix.android.business.upgrade.UpgradeLogic;

/**
 * The app's version state under its older name: the update service's latest report, kept by
 * {@link UpgradeLogic}.
 */
public final class VersionManager {

    private VersionManager() {
    }

    public static UpgradeLogic getInstance() {
        return UpgradeLogic.getInstance();
    }
}
