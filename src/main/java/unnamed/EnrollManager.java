package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.gwy.mkds.data.JamEnrollItem;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.uni.data.RemoteConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Enrolment of the mock exams: the alarms set for their start (kept per question bank and exam)
 * and the refresh of one exam's enrolment from the server.
 */
public final class EnrollManager {

    private static final String SP_NAME = "mkds_enroll_alarm";
    /** An alarm rings this long (5 minutes) before the exam starts. */
    private static final long ALARM_AHEAD = 300000L;

    private static final EnrollManager INSTANCE = new EnrollManager();

    /** The remote config whose positionInfo switch says whether enrolment asks for a position; null until loaded. */
    public RemoteConfig current;

    public static EnrollManager getInstance() {
        return INSTANCE;
    }

    /** True when the position-info switch holds at least one non-blank entry. */
    public static boolean isPositionComplete(List<String> positionInfo) {
        if (positionInfo == null || positionInfo.isEmpty()) {
            return false;
        }
        for (String entry : positionInfo) {
            if (entry == null || entry.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static String alarmKey(String tiCourse, int jamId) {
        return tiCourse + "_" + jamId;
    }

    /** Whether an alarm is stored for this exam of this question bank. */
    public boolean isAlarmSet(String tiCourse, int jamId) {
        return SpCache.getLong(SP_NAME, alarmKey(tiCourse, jamId), 0L) > 0L;
    }

    /**
     * Stores (set true) or removes the alarm for the exam's start, 5 minutes ahead of it (the item
     * holds the time left to its start), then tells the callback whether an alarm is now set.
     */
    public void setAlarm(FbActivity activity, String tiCourse, JamEnrollItem item, boolean set, Callback2<Boolean> callback) {
        String key = alarmKey(tiCourse, item.getJamId());
        if (set) {
            long ringAt = System.currentTimeMillis() + item.getDeltaTime() - ALARM_AHEAD;
            SpCache.putLong(SP_NAME, key, Math.max(ringAt, 1L));
        } else {
            SpCache.remove(SP_NAME, key);
        }
        if (callback != null) {
            callback.accept(isAlarmSet(tiCourse, item.getJamId()));
        }
    }

    /**
     * Reloads the exam's enrolment from the server into the item (status and position); the
     * callback gets true when the item was updated, false on a failure.
     */
    public void refreshEnrollState(FbActivity activity, String tiCourse, JamEnrollItem item, boolean showProgress, Callback2<Boolean> callback) {
        if (showProgress) {
            activity.getDialogManager().showProgress(activity, "");
        }
        JamApi.create(tiCourse)
                .getEnrollItem(item.getJamId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<JamEnrollItem>(activity) {
                    @Override
                    public void onSuccess(JamEnrollItem fresh) {
                        if (showProgress) {
                            activity.getDialogManager().dismissProgress();
                        }
                        item.setStatus(fresh.getStatus());
                        if (fresh.getJamEnrollPosition() != null) {
                            item.setJamEnrollPosition(fresh.getJamEnrollPosition());
                        }
                        if (callback != null) {
                            callback.accept(true);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        if (showProgress) {
                            activity.getDialogManager().dismissProgress();
                        }
                        if (callback != null) {
                            callback.accept(false);
                        }
                    }
                });
    }
}
