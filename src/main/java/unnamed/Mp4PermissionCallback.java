/*
 * Passes a permission result straight to the Mp4Activity it was built with, which handles it in
 * handlePermissionResult.
 */
package unnamed;

import com.vallenix.android.module.video.play.page.mp4.Mp4Activity;

public final class Mp4PermissionCallback implements PermissionListener {

    public final Mp4Activity activity;

    public Mp4PermissionCallback(Mp4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        activity.handlePermissionResult(granted);
    }
}
