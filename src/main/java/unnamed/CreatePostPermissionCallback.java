/*
 * Passes a permission result straight to the CreateRichPostActivity it was built with, whose
 * handlePermissionResult decides what happens next.
 */
package unnamed;

import com.vallenix.android.moment.post.richpost.CreateRichPostActivity;

public final class CreatePostPermissionCallback implements PermissionListener {

    public final CreateRichPostActivity activity;

    public CreatePostPermissionCallback(CreateRichPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        activity.handlePermissionResult(granted);
    }
}
