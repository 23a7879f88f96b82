package com.vallenix.android.gwy.mkds.position;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;

/**
 * The mock-exam position picker of the question banks: the picker of
 * {@link com.vallenix.android.uni.feature.mkds.activity.MkdsPositionSelectActivity}, with the
 * progress dialogs that the position pages show while they enrol or add a position.
 */
public class MkdsPositionSelectActivity extends com.vallenix.android.uni.feature.mkds.activity.MkdsPositionSelectActivity {

    /** Shown while the user is enrolled (and the position sent). */
    public static class EnrollDialog extends FbProgressDialogFragment {
        @Override
        protected String getProgressText() {
            return getString(R.string.mkds_dialog_enroll);
        }
    }

    /** Shown while a position is added to an enrolment made already. */
    public static class AddPositionDialog extends FbProgressDialogFragment {
        @Override
        protected String getProgressText() {
            return getString(R.string.mkds_dialog_add_position);
        }
    }
}
