/*
 * Handles the result of connecting to a DLNA device. On a successful connection it asks the
 * control point to play. When play succeeds, it dismisses the connecting dialog, seeks the device
 * forward to the locally saved progress if the device reports an earlier position, and opens the
 * player route on the UI thread. When play fails, it dismisses the playing dialog, shows a toast
 * and logs a cast event. When the connection fails, it clears the selected device, releases the
 * control point and logs the error.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.module.video.dlna.DLNASearchActivity;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpOperation;
import org.fourthline.cling.support.model.PositionInfo;

public class DlnaConnectCallback implements ActionCallback {
    public final DLNASearchActivity activity;
    public final ControlPoint controlPoint;
    public final RouteRequest player;

    public DlnaConnectCallback(DLNASearchActivity activity, ControlPoint controlPoint, RouteRequest player) {
        this.activity = activity;
        this.controlPoint = controlPoint;
        this.player = player;
    }

    @Override
    public void onSuccess(@Nullable ActionInvocation invocation) {
        controlPoint.play(new ActionCallback() {
            @Override
            public void onFailure(@Nullable ActionInvocation actionInvocation, UpnpOperation operation, @Nullable String errMsg) {
                // Play failure closes the playing dialog, while play success closes the connecting
                // dialog.
                DLNASearchActivity.getPlayingDialog(activity).dismiss();
                ToastUtils.showShort("播放失败:" + errMsg);
                DidlMetadataBuilder.trackLiveCastEvent("播放失败 " + (operation == null ? "null" :
                        operation.toString()) + " " + errMsg);
            }

            @Override
            public void onSuccess(@Nullable ActionInvocation invocation) {
                DLNASearchActivity.getConnectingDialog(activity).dismiss();
                // Resumes only for saved progress strictly between zero and the duration. An
                // unstarted or finished video keeps the device's own position.
                if (DLNASearchActivity.getVideoProgress(activity).getProgress() > 0 && DLNASearchActivity
                        .getVideoProgress(activity).getProgress() < DLNASearchActivity.getVideoProgress(activity).getDuration()) {
                    // Resume from the saved progress if the device is behind it
                    controlPoint.getPositionInfo(new ActionCallback() {
                        @Override
                        public void onSuccess(@Nullable ActionInvocation invocation) {
                        }

                        @Override
                        public void onReceived(@Nullable ActionInvocation invocation, Object obj) {
                            PositionInfo info = ((PositionInfo) obj);
                            // Saved progress is in milliseconds and the device reports seconds.
                            // For example, 125500 ms becomes 125 s by integer division, so a
                            // device at 30 s is sought to 125.
                            if (info.getTrackElapsedSeconds() < DLNASearchActivity.getVideoProgress(activity).getProgress() / 1000) {
                                controlPoint.seek(DLNASearchActivity.getVideoProgress(activity).getProgress() / 1000, new ActionCallback() {
                                });
                            }
                        }
                    });
                }
                // Issued without waiting for the position query or the seek, so the player opens
                // as soon as play succeeds.
                activity.runOnUiThread(() -> Router.getInstance().open(activity, player));
            }
        });
    }

    @Override
    public void onFailure(@Nullable ActionInvocation actionInvocation, UpnpOperation operation, @Nullable String errMsg) {
        ToastUtils.showShort("连接设备失败:" + errMsg);
        // Clears the device list's selection; this step is skipped when the activity has no
        // adapter.
        if (DLNASearchActivity.getDeviceAdapter(activity) != null) {
            DLNASearchActivity.getDeviceAdapter(activity).setSelected(null);
        }
        // Hands the failed control point back to the manager instead of keeping it for later
        // calls.
        ControlPointManager.getInstance().release(controlPoint);
        DidlMetadataBuilder.trackLiveCastEvent("连接设备失败 " + (operation == null ? "null" :
                operation.toString()) + " " + errMsg);
    }
}
