package unnamed;

import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.kuaiji.R;

/**
 * Updates the app: asks the server for the newest version, keeps the answer in the disk cache, and
 * tells the user whether a newer one is offered. There is no download here.
 */
public class AppUpdater extends UpdateManager {
    private static final AppUpdater INSTANCE = new AppUpdater();

    public static AppUpdater getInstance() {
        return INSTANCE;
    }

    /** Checks the server's newest version; says "up to date" when it is not newer than this one. */
    public void startUpdate() {
        new VersionCheckTask() {
            @Override
            protected void onSuccess(VersionInfo versionInfo) {
                DiskCache.getInstance().saveVersionInfo(versionInfo);
                if (versionInfo.hasNewVersion()) {
                    DensityUtils.showToast("发现新版本 " + versionInfo.getCurrentVersion());
                } else {
                    DensityUtils.showToast(R.string.user_version_no_new_tip);
                }
            }

            @Override
            protected void onError(ApiError error) {
                DensityUtils.showToast("检查更新失败");
            }
        }.execute(null);
    }
}
