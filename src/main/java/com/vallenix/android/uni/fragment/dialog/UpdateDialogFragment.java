/*
 * Shows an upgrade prompt built from cached version info, at most once every ten days unless
 * forced. showUpdateDialog reads the last-check time and the VersionInfo from the DiskCache
 * settings and passes the title and change log to the dialog as arguments. The time is recorded
 * only when a dialog is actually shown. Dismissing the dialog also calls
 * UpdateManager.cancelUpdate after the base dismissal.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.os.Bundle;

import com.vallenix.android.common.data.VersionInfo;

import unnamed.AppSettings;
import unnamed.DiskCache;
import unnamed.FragmentLauncher;
import unnamed.UpdateManager;
import unnamed.Strings.StringUtils;

/**
 * 新版本更新提示的对话框.<br> 标题与更新日志通过参数中的title与desc传入.
 */
public class UpdateDialogFragment extends CommonDialogFragment
{
    @Override
    protected final String getPositiveText()
    {
        return "去升级";
    }

    @Override
    protected final void dismissDialog()
    {
        super.dismissDialog();
        UpdateManager.get().cancelUpdate();
    }

    /**
     * 显示当前的升级对话框.
     * 
     * @param launcher
     *            用于显示对话框
     * @param force
     *            true表示强制显示，false表示每隔10天最多显示一次
     */
    public static void showUpdateDialog(FragmentLauncher launcher, boolean force)
    {
        DiskCache.init();
        AppSettings settings = DiskCache.getSettings();
        long current = System.currentTimeMillis();
        long last = settings.getLastUpdateCheck();
        // Ten days is 864,000,000 ms; the L suffix keeps the product in long arithmetic.
        final long msIn10Day = 10 * 24 * 60 * 60 * 1000L;
        if (force || current - last > msIn10Day)
        {
            VersionInfo versionInfo = settings.getVersionInfo();
            if (versionInfo != null)
            {
                String title = "发现新版本 " + versionInfo.getCurrentVersion();
                String log = versionInfo.getChangeLog();
                if (StringUtils.isNotEmpty(log))
                {
                    // The change log holds line breaks as a backslash followed by n, and these are
                    // turned into real newlines for display.
                    log = log.replace("\\n", "\n");
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("desc", log);
                launcher.show(UpdateDialogFragment.class, bundle);

                // The timestamp is updated only when a prompt is shown, so missing VersionInfo
                // does not start the ten-day wait.
                settings.setLastUpdateCheck(current);
            }
        }
    }
}
