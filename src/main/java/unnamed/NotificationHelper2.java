/*
 * Sends the user to the system notification settings for this app. While notifications are off, it
 * offers that through a dialog at most once every seven days. Prompt timing is kept in SpCache
 * under one preference key, and both entry points report an event to EventTracker.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.one_to_one.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.concurrent.TimeUnit;

public class NotificationHelper2 {
    public static void goToNotificationSettings(Activity activity) {
        openNotificationSettings(activity);
    }

    /**
     * 跳转到系统推送设置页面
     */
    public static void openNotificationSettings(final Activity activity) {
        // The fallback reuses this same Intent, so the extras added in the first attempt stay on
        // it.
        Intent intent = new Intent();
        String pkg = PackageUtils.getAppPackageName();

        try {
            // The package lookup sits inside the try, so its failure, like a missing settings
            // screen, falls through to the app details page.
            PackageInfo info = AppContext.get().getPackageManager().getPackageInfo(pkg, 0);
            int uid = info.applicationInfo.uid;

            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
            intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
            intent.putExtra("app_package", pkg);
            intent.putExtra("app_uid", uid);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Fall back to the application details page.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.putExtra("package", pkg);
            intent.setData(Uri.fromParts("package", pkg, null));
            // If no activity can show the details page either, the request is dropped silently;
            // the event below is still tracked.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }

        EventTracker.track(20017068L);
    }

    public static void showNotificationPrompt(Activity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }

        // A missing key reads as 0, so a first-time user is prompted at once.
        long lastTime = SpCache.get("com.vallenix.android.one_to_one.pref", "key_last_prompt_time", 0L);
        // Seven days is 604800000 ms. A stored Long.MAX_VALUE makes the difference negative, so
        // the prompt never shows again.
        if (System.currentTimeMillis() - lastTime < TimeUnit.DAYS.toMillis(7L)) {
            return;
        }
        // The dialog manager is passed only when the activity is a BaseActivity; otherwise null is
        // passed.
        BaseDialog dialog = new BaseDialog(activity, activity instanceof BaseActivity ? ((BaseActivity) activity).getDialogManager() : null, null) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.o2o_notification_prompt_view, null);
                setContentView(dialogView);
                ViewHolderHelper helper = new ViewHolderHelper(dialogView);
                helper.setOnClickListener(R.id.close, v -> {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                helper.setOnClickListener(R.id.grant, v -> {
                    goToNotificationSettings(activity);
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                helper.setOnClickListener(R.id.quiet, v -> {
                    // This runs after the show-time write below, so choosing quiet overrides it.
                    SpCache.put("com.vallenix.android.one_to_one.pref", "key_last_prompt_time", Long.MAX_VALUE);
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        };
        dialog.show();
        // Stored right after showing, so a dismissed prompt waits another seven days.
        SpCache.put("com.vallenix.android.one_to_one.pref", "key_last_prompt_time", System.currentTimeMillis());

        EventTracker.track(20017067L);
    }

}
