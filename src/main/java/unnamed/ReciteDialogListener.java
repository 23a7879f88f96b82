package unnamed;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.zixi.bszx.room.BszxRoomActivity;

/**
 * The recitation notice's button: takes the student into the recitation room.
 */
public final class ReciteDialogListener implements AlertDialog.Listener {

    private final BszxRoomActivity activity;

    public ReciteDialogListener(BszxRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.launchStudyRoom();
    }
}
