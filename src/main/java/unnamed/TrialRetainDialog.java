/*
 * Shows a dialog with a highlighted title and two buttons, and reports the user's choice to a
 * callback: true for confirm, false for the cancel button or a cancel of the dialog. Static
 * helpers keep a per-user show count and last show time in SpCache under keys ending in the user
 * id. shouldShow allows a show when none happened on the current day and the count is below 3. The
 * dialog does not update these values itself, so callers must call recordShowTime and
 * increaseShowTimes.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.training_camp.databinding.CampTrialRetainDialogBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TrialRetainDialog extends BaseDialog {
    private static final int MAX_SHOW_TIMES = 3;
    private static final String CAMP_PREF_NAME = "com.vallenix.android.training_camp.pref";
    private static final String CAMP_SHOW_TIME_PREF_NAME_PREFIX = "trial_retain_show_time_";
    private static final String CAMP_SHOW_TIMES_PREF_NAME_PREFIX = "trial_retain_show_times_";

    @ViewBinding
    public CampTrialRetainDialogBinding binding;

    public final String title;
    public final Consumer2<Boolean> callback;

    public TrialRetainDialog(@NonNull FbActivity activity, String title, Consumer2<Boolean> callback) {
        // Cancelling the dialog reports false, the same as the cancel button.
        super(activity, activity.getDialogManager(), new BaseDialog.DialogCallback() {
            @Override
            public void onCancel() {
                callback.accept(false);
            }

            @Override
            public void onDismiss() {
                DialogDismissHelper.onDismiss(this);
            }
        });
        this.title = title;
        this.callback = callback;
    }

    public static void increaseShowTimes() {
        int uid = UserManager.getInstance().getUserId();
        // Read-modify-write: the stored count, 0 if unset, plus one. For user 42 the key is the
        // prefix followed by 42.
        int showTimes = SpCache.get(CAMP_PREF_NAME, CAMP_SHOW_TIMES_PREF_NAME_PREFIX + uid, 0);
        SpCache.put(CAMP_PREF_NAME, CAMP_SHOW_TIMES_PREF_NAME_PREFIX + uid, ++showTimes);
    }

    public static boolean isShowLimitReached(long uid) {
        // Counts 0, 1 and 2 still allow a show; after the third increase the count is 3 and the
        // limit is reached.
        return SpCache.get(CAMP_PREF_NAME, CAMP_SHOW_TIMES_PREF_NAME_PREFIX + uid, 0) >= MAX_SHOW_TIMES;
    }

    public static boolean isShownToday(long uid) {
        // 0 is the default when nothing was ever stored.
        long showTime = SpCache.get(CAMP_PREF_NAME, CAMP_SHOW_TIME_PREF_NAME_PREFIX + uid, 0L);
        return TimeFormatter.isSameDay(System.currentTimeMillis(), showTime);
    }

    public static void trackConfirmClick(boolean forTry) {
        EventTracker tracker = EventTracker.getInstance();
        tracker.reset();
        tracker.putLong("camp_detainment_window_time", System.currentTimeMillis());
        // The button label sent depends on whether the user chose to try.
        tracker.putString("try_detainment_click_content", forTry ? "立即试用" : "暂不需要");
        tracker.track("camp_detainment_window_click");
    }

    public static void trackWindowShow() {
        EventTracker tracker = EventTracker.getInstance();
        tracker.reset();
        tracker.putLong("camp_detainment_window_time", System.currentTimeMillis());
        tracker.track("camp_detainment_window");
    }

    public static void recordShowTime() {
        long uid = UserManager.getInstance().getUserId();
        SpCache.put(CAMP_PREF_NAME, CAMP_SHOW_TIME_PREF_NAME_PREFIX + uid, System.currentTimeMillis());
    }

    public static boolean shouldShow() {
        long uid = UserManager.getInstance().getUserId();
        // Both the per-day check and the total limit must pass.
        return !TrialRetainDialog.isShownToday(uid) && !TrialRetainDialog.isShowLimitReached(uid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback runs before dismiss on both buttons.
        binding.confirmBtn.setOnClickListener(v -> {
            callback.accept(true);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.cancelBtn.setOnClickListener(v -> {
            callback.accept(false);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.contentView.setText(HighlightSpanHelper.highlight(title, 0x33FF6D25));
    }
}
