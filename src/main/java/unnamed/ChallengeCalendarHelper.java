/*
 * Adds a calendar reminder for a challenge and remembers which challenges already have one. The
 * work sits in a Runnable that runs only after calendar read and write permission is granted. The
 * Runnable reads a map of challenge id to calendar event id from SpCache, stops with a toast if
 * the id is already there, and otherwise asks for confirmation in a dialog. On confirmation it
 * adds a one-hour event starting at the challenge start time and saves the returned event id under
 * the same SpCache key.
 */
package unnamed;

import android.Manifest;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.training_camp.challege.data.Challenge;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChallengeCalendarHelper {
    private static final String CHALLENGE_SP_NAME = "com.vallenix.android.training_camp.pref";
    /**
     * Holds the map from challenge id to the id of the calendar event added for it.
     */
    private static final String KEY_CHALLENGE_NOTIFICATIONS = "KEY_CHALLENGE_NOTIFICATIONS";
    public static void addChallengeReminder(BaseActivity activity, final Challenge challenge) {
        Runnable runnable = () -> {
            // Read fresh each time the permission callback runs, and null when nothing has been
            // stored yet.
            final Map<Integer, Long> notifications =
                    (Map<Integer, Long>) SpCache.get(CHALLENGE_SP_NAME, KEY_CHALLENGE_NOTIFICATIONS,
                            new TypeToken<Map<Integer, Long>>() {
                            }.getType());
            // A second reminder for the same challenge id is refused, so one challenge maps to at
            // most one event.
            if (EmptyChecker.isNotEmptyMap(notifications) &&
                    notifications.containsKey(challenge.id)) {
                ToastUtils.showShort("已经添加过提醒");
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setDialogManager(activity.getDialogManager());
            builder.setTitle("添加到日历提醒");
            builder.setMessage("挑战前10分钟提醒入场，不错过实战机会");
            builder.setListener(new AlertDialog.Listener() {
                @Override
                public void onPositiveClick() {
                    long startTimeMillis = challenge.startTime;
                    // The event lasts one hour. For example, a start of 1,000,000 ms ends at
                    // 1,000,000 + 3,600,000 = 4,600,000 ms.
                    long oneHourMillis = TimeUnit.HOURS.toMillis(1);

                    try {
                        long id = CalendarEventUtil.addEvent(activity,
                                "星途特训挑战要开始啦!",
                                challenge.name,
                                startTimeMillis,
                                startTimeMillis + oneHourMillis,
                                10);
                        // This is the map read before the dialog opened, not a fresh read. The new
                        // entry is added to it and the whole map is written back.
                        if (notifications != null) {
                            notifications.put(challenge.id, id);
                            SpCache.put(CHALLENGE_SP_NAME,
                                    KEY_CHALLENGE_NOTIFICATIONS, notifications);
                        } else {
                            // When nothing was stored yet, the first reminder is saved as a
                            // one-entry map.
                            SpCache.put(CHALLENGE_SP_NAME,
                                    KEY_CHALLENGE_NOTIFICATIONS,
                                    Collections.singletonMap(challenge.id, id));
                        }
                        ToastUtils.showShort("提醒添加成功");
                    } catch (Exception exception) {
                        ToastUtils.showShort("添加提醒失败");
                    }
                }

                // The next three overrides only call the interface defaults.
                @Override
                public void onNegativeClick() {
                    AlertDialog.Listener.super.onNegativeClick();
                }

                @Override
                public void onCancel() {
                    AlertDialog.Listener.super.onCancel();
                }

                @Override
                public void onDismiss() {
                    AlertDialog.Listener.super.onDismiss();
                }
            });
            builder.setPositiveButton("确定");
            builder.setNegativeButton("取消");
            builder.create().show();
        };
        // Permissions are requested on every call, and the result is routed through
        // runIfCalendarGranted, so the dialog appears only after a grant.
        PermissionRequester permissionBuild = PermissionRequester.with(activity);
        permissionBuild.permissions(Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR);
        permissionBuild.request(granted -> runIfCalendarGranted(runnable, granted));
    }

    /**
     * Runs the task when permission was granted. Otherwise it shows a toast asking the user to
     * enable calendar access in settings.
     */
    public static void runIfCalendarGranted(Runnable runnable, boolean granted) {
        if (granted) {
            runnable.run();
        } else {
            ToastUtils.showShort("请到设置中开启星途教育访问日历权限");
        }
    }
}
