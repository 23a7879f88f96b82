package unnamed;

import com.vallenix.android.kjstudycenter.assist.StudyAssistActivity;

/** Hands the storage permission's result to the assist screen, which saves the QR code or explains. */
public class StoragePermissionListener implements PermissionListener {

    public final StudyAssistActivity activity;

    public StoragePermissionListener(StudyAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        activity.handlePermissionResult(granted);
    }
}
