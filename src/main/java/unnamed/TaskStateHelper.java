package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.vallenix.android.module.accountcommon.R;

/**
 * Shows a task's status for the user on its status label: 2 can be claimed, 3 is done (its reward
 * claimed), anything else still has to be done.
 */
public final class TaskStateHelper {

    private TaskStateHelper() {
    }

    public static void updateStatusView(Context context, TextView statusView, int status) {
        if (status == 2) {
            statusView.setText(R.string.account_mission_claim);
            statusView.setEnabled(true);
        } else if (status == 3) {
            statusView.setText(R.string.account_mission_done);
            statusView.setEnabled(false);
        } else {
            statusView.setText(R.string.account_mission_go);
            statusView.setEnabled(true);
        }
    }
}
