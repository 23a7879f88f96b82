/*
 * Holds the services that module pages reach through one shared instance; each can be replaced by
 * the app at start-up. The upgrade handler defaults to askToUpgrade, which shows an UpgradeDialog.
 * The official-account names are built from string resources on their first request, unless the
 * app has set its own before then.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vallenix.android.business.upgrade.VersionInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.setting.about.AboutActivity;

/**
 * Services that the app hands to the pages of its modules: who shows a new version, and the names
 * of its official accounts (from the app's strings unless the app sets others).
 */
public final class AppServices {
    private static final AppServices INSTANCE = new AppServices();

    /** Offers a new version to the user. */
    public interface UpgradeHandler {
        void showUpgrade(Activity activity, VersionInfo info);
    }

    /**
     * Starts as the built-in dialog, so callers always get a working handler even if the app never
     * sets one.
     */
    private UpgradeHandler upgradeHandler = AppServices::askToUpgrade;
    private AboutActivity.OfficialAccounts officialAccounts;

    public static AppServices getInstance() {
        return INSTANCE;
    }

    public UpgradeHandler getUpgradeHandler() {
        return upgradeHandler;
    }

    public void setUpgradeHandler(UpgradeHandler upgradeHandler) {
        this.upgradeHandler = upgradeHandler;
    }

    public AboutActivity.OfficialAccounts getOfficialAccounts() {
        // Built once, on the first request, and it keeps the context found at that moment; calling
        // setOfficialAccounts beforehand skips this default entirely.
        if (officialAccounts == null) {
            final Context context = AppRuntime2.getInstance().getContext();
            officialAccounts = new AboutActivity.OfficialAccounts() {
                @Override
                public String getWeiboName() {
                    return context.getString(R.string.about_official_weibo);
                }

                @Override
                public String getWechatName() {
                    return context.getString(R.string.about_official_wechat);
                }
            };
        }
        return officialAccounts;
    }

    public void setOfficialAccounts(AboutActivity.OfficialAccounts officialAccounts) {
        this.officialAccounts = officialAccounts;
    }

    /** Shows the version and what is new; confirming opens its download address. */
    static void askToUpgrade(final Activity activity, final VersionInfo info) {
        // Nothing is shown when there is no version info or the page is already closing, because a
        // dialog needs a live window.
        if (info == null || activity.isFinishing()) {
            return;
        }
        // FbActivity pages queue the dialog through their dialog manager; any other activity falls
        // through to a plain show() further down.
        com.vallenix.android.app.ui.dialog.DialogManager dialogManager = activity instanceof FbActivity
                ? ((FbActivity) activity).getDialogManager() : null;
        UpgradeDialog dialog = new UpgradeDialog(activity, dialogManager, info.getVersionName(), info.getContent(),
                new UpgradeDialog.UpgradeListener() {
                    @Override
                    public void onConfirm() {
                        // When the download address is empty, confirming only closes the dialog
                        // and no browser is opened.
                        if (!StringUtils.isEmpty(info.getUrl())) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
                        }
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
        if (dialogManager != null) {
            dialogManager.showDialog(dialog);
        } else {
            dialog.show();
        }
    }
}
