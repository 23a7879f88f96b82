/*
 * Handles the positive button of a submit confirmation by preparing the exercise, logging the
 * confirm event and submitting, in that order.
 */
package unnamed;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.gwy.question.scan.SubmitExerciseActivity;

public class SubmitConfirmListener implements AlertDialog.Listener {

    public final SubmitExerciseActivity activity;

    public SubmitConfirmListener(SubmitExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        EventLogger eventLogger = EventLogger.getInstance();
        SubmitExerciseActivity.prepareSubmit(activity);
        eventLogger.onEvent(activity, "fb_sheet_confirm_submit");
        SubmitExerciseActivity.submit(activity);
    }
}
