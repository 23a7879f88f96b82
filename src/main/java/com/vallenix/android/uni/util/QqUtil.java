/*
 * Lets an activity open the QQ group join flow through the Tencent SDK after checking that some QQ
 * client is installed, recording an analytics event for every attempt. A lazily created shared
 * instance is the entry point; isQqInstalled probes known QQ package names one after another, and
 * joinQqGroup shows a toast and stops when none is found.
 */
package com.vallenix.android.uni.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.vallenix.android.common.util.UIUtils;
import com.vallenix.android.uni.R;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

public class QqUtil {
    private static QqUtil instance;

    public static QqUtil getInstance() {
        // Double-checked creation: the lock is taken only while instance is still null, and the
        // inner check keeps two threads that both saw null from each creating one.
        if(instance == null) {
            synchronized(QqUtil.class) {
                if(instance == null) {
                    instance = new QqUtil();
                }
            }
        }
        return instance;
    }

    public void joinQqGroup(Activity activity, String key) {
        // The event is logged before the install check, so attempts are counted even when QQ is
        // missing.
        MobclickAgent.onEvent(activity, "lecture_join_qq_group");
        if (!isQqInstalled(activity)){
            UIUtils.toast(activity.getString(R.string.episode_qq_not_installed));
            return;
        }
        Tencent mTencent = Tencent.createInstance("tencentYOUR_QQ_APP_ID", activity);
        // key identifies the group and is passed to the SDK unchanged.
        mTencent.joinQQGroup(activity, key);
    }

    private boolean isQqInstalled(Context context) {
        // Tries five QQ package names in a fixed order; the first one found returns true, and
        // false comes only after all five lookups throw NameNotFoundException, with
        // GET_UNINSTALLED_PACKAGES also matching apps that were removed but kept their data.
        try {
            context.getPackageManager().getApplicationInfo("com.tencent.mobileqq",
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            try {
                context.getPackageManager().getApplicationInfo("com.tencent.qqlite",
                        PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e2) {
                try {
                    context.getPackageManager().getApplicationInfo("com.tencent.mobileqqi",
                            PackageManager.GET_UNINSTALLED_PACKAGES);

                } catch (PackageManager.NameNotFoundException e3) {
                    try {
                        context.getPackageManager().getApplicationInfo("com.tencent.minihd.qq",
                                PackageManager.GET_UNINSTALLED_PACKAGES);

                    } catch (PackageManager.NameNotFoundException e4) {
                        try {
                            context.getPackageManager().getApplicationInfo("com.tencent.qq.kddi",
                                    PackageManager.GET_UNINSTALLED_PACKAGES);

                        } catch (PackageManager.NameNotFoundException e5) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
