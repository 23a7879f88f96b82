/*
 * Playback action callback for the DLNA control screen. When playback stops, it resets the
 * play/pause image and selection state, and it hands results and failures to
 * ActionCallbackDefaults.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.dlna.DLNAControlActivity;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpOperation;

public class DlnaPlayButtonListener implements ActionCallback {

    public final DLNAControlActivity activity;
    public final ImageView playPauseImage;
    public final View selectedView;

    public DlnaPlayButtonListener(DLNAControlActivity activity, ImageView playPauseImage, View selectedView) {
        this.activity = activity;
        this.playPauseImage = playPauseImage;
        this.selectedView = selectedView;
    }

    /**
     * Sets the image to the pause selector drawable and clears selectedView's selected state; runs
     * on whatever thread invokes the callback.
     */
    @Override
    public void onPlayStopped(@Nullable ActionInvocation invocation) {
        playPauseImage.setImageResource(R.drawable.video_control_pause_selector);
        selectedView.setSelected(false);
    }

    @Override
    public void onResult(@Nullable ActionInvocation invocation, @Nullable Object result) {
        // Passes this listener along so the shared default result handling applies unchanged.
        ActionCallbackDefaults.onResult(this, invocation, result);
    }

    @Override
    public void onFailure(@Nullable ActionInvocation invocation, UpnpOperation operation, @Nullable String message) {
        // Failures go through the same shared defaults, with the operation and message untouched.
        ActionCallbackDefaults.onFailure(this, invocation, operation, message);
    }
}
