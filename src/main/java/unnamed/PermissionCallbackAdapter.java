/*
 * Bridges permission callbacks to EditNoteActivity: the final result goes to its
 * handlePermissionResult, and the per-permission check goes to PermissionUtils together with this
 * adapter, with PermissionUtils' return value passed straight back.
 */
package unnamed;

import com.vallenix.android.gwy.question.exercise.solution.note.EditNoteActivity;
import com.vallenix.android.permission.PermissionState;

import java.util.List;
import java.util.Map;

public final class PermissionCallbackAdapter implements PermissionListener {
    public final EditNoteActivity activity;

    public PermissionCallbackAdapter(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        activity.handlePermissionResult(granted);
    }

    @Override
    public boolean onPermissionsChecked(List<PermissionRequest> permissions, Map<String, PermissionState> states) {
        return PermissionUtils.handlePermissionsChecked(this, permissions, states);
    }
}
