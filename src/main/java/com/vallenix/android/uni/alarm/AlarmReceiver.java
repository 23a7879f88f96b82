/*
 * Handles alarm broadcasts and device boot. For the fire action it looks up the stored alarm by
 * the alarm_id extra, removes it from AlarmDb once its time has passed unless its type is 1, and
 * closes system dialogs. It then rings or vibrates unless AlarmDb reports silent mode. Type 2
 * alarms post a notification and, when not silent, also open the alarm intent directly; type 3
 * alarms open MkdsNotifyActivity for the matching user. On boot AlarmDb reschedules its alarms,
 * and any other action is only logged.
 */
package com.vallenix.android.uni.alarm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.question.QuestionActivity;
import com.vallenix.android.uni.data.alarm.AlarmInfo;
import com.vallenix.android.uni.feature.mkds.activity.MkdsNotifyActivity;
import com.vallenix.android.uni.feature.mkds.activity.MkdsQuestionActivity;
import com.vallenix.truman.activity.base.VideoActivity;

import java.util.Arrays;

import unnamed.AlarmDb;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.NotificationHelper;
import unnamed.NotificationStatistics;
import unnamed.PayResultNotifier;
import unnamed.RingtonePlayer;
import unnamed.UserSession;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Defaults to 0 when the extra is absent; it also appears in the log lines below.
        int alarmId = intent.getIntExtra("alarm_id", 0);
        if (action == null) {
            Logger.log(this, "No Action: %d", alarmId);
        } else if (action.equals("com.vallenix.android.uni.alarm.Fire.kuaiji")) {
            AlarmDb alarmDb = AlarmDb.getInstance();
            // An id with no stored alarm gives null, and the fire is then ignored.
            AlarmInfo info = AlarmDb.findAlarm(alarmDb.getAlarms(), alarmId);
            long now = System.currentTimeMillis();
            if (info != null) {
                int hour = info.getHour();
                int minute = info.getMinute();
                // Type 1 alarms stay stored even when past; any other alarm whose time is already
                // behind now is deleted, while the info read above still drives the rest of this
                // handler.
                if (info.getAlarmTime() < now && info.getType() != 1) {
                    alarmDb.delete(alarmId);
                }
                // Closes system dialogs such as an expanded notification shade.
                Intent intent1 = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                alarmDb.context.sendBroadcast(intent1);
                if (!AlarmDb.isSilent()) {
                    if (info.isRing()) {
                        RingtonePlayer.getInstance().play();
                    } else {
                        // 以 500ms 为间隔交替振动与停顿
                        long[] pattern = new long[81];
                        Arrays.fill(pattern, 500L);
                        // 81 entries of 500ms with repeat -1 play once: a 500ms initial delay,
                        // then 40 on/off pairs, about 40.5 seconds in all.
                        alarmDb.vibrator.vibrate(pattern, -1);
                    }
                }
                // Lights are always requested; the vibrate default is added only in silent mode,
                // when the direct vibration above is skipped.
                int defaults = Notification.DEFAULT_LIGHTS;
                if (AlarmDb.isSilent()) {
                    defaults |= Notification.DEFAULT_VIBRATE;
                }
                Notification n = null;

                // Only type 2 builds a notification; for any other type n stays null and nothing
                // is posted.
                switch (info.getType()) {
                    case 2: {
                        String title =
                                alarmDb.context.getResources().getString(
                                        R.string.alarm_notification_title_live);
                        String content =
                                alarmDb.context.getResources().getString(
                                        R.string.alarm_notification_content_live);
                        Intent alarmIntent =
                                alarmDb.createAlarmIntent(info.getId(), 0, hour, minute);
                        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching
                        // PendingIntent so the new alarm's extras are used; FLAG_IMMUTABLE is
                        // required when targeting Android 12 and later.
                        PendingIntent pendingIntent =
                                PendingIntent.getActivity(alarmDb.context, 0, alarmIntent,
                                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        NotificationCompat.Builder nb = new NotificationCompat.Builder(alarmDb.context, NotificationHelper.ensureDefaultChannel(alarmDb.context));

                        NotificationStatistics.getInstance().recordShown();
                        n = nb.setSmallIcon(R.drawable.notification_icon).setContentTitle(title)
                                .setContentText(content).setContentIntent(pendingIntent).setOngoing(false)
                                .setDefaults(defaults).build();
                    } break;
                }

                if (n != null) {
                    // A single fixed notification id means each new alarm notification replaces
                    // the previous one.
                    AlarmDb.notificationManager.notify(AlarmDb.notificationId, n);
                }

                switch (info.getType()) {
                    case 2: {
                        if (!AlarmDb.isSilent()) {
                            Intent alarmIntent =
                                    alarmDb.createAlarmIntent(info.getId(), 0, hour, minute);
                            // setPackage keeps the intent within this app; NEW_TASK is needed
                            // because a receiver context has no task to start an activity in.
                            alarmIntent.setPackage(alarmDb.context.getPackageName());
                            alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LectureRouter.open(alarmDb.context, alarmIntent);
                        }
                    } break;

                    case 3: {
                        // The check below goes ahead only when the first "||" segment of extraInfo
                        // equals the logged-in user id and currentActivity is not an
                        // MkdsQuestionActivity. For "123||abc" that segment is "123"; the pipes
                        // are escaped because split takes a regex.
                        FbActivity activity = PayResultNotifier.getInstance().currentActivity;
                        // extraInfo 以 "||" 分隔，第一段为用户 id
                        if (UserSession.getInstance().getUserId().equals(info.getExtraInfo().split("\\|\\|")[0]) && !(activity instanceof MkdsQuestionActivity)) {
                            // Tags the current screen: a QuestionActivity gives "practice", a
                            // VideoActivity gives "video", and anything else, including no
                            // activity at all, stays "normal".
                            String from = "normal";
                            if (activity instanceof QuestionActivity) {
                                from = "practice";
                            } else if (activity instanceof VideoActivity) {
                                from = "video";
                            }

                            intent1 = new Intent(alarmDb.context, MkdsNotifyActivity.class);
                            intent1.putExtra("from", from);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LectureRouter.open(alarmDb.context, intent1);
                        }
                    } break;
                }
            }
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            // Pending system alarms do not survive a reboot, so AlarmDb reschedules them here.
            AlarmDb.getInstance().rescheduleAll();
        } else {
            Logger.log(this, "Other Action: %s/%d", action, alarmId);
        }
    }
}
