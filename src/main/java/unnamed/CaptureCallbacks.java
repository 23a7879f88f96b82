/*
 * Turns a capture config, which may be a tree of composite configs, into one camera2 capture
 * callback by collecting one callback for each leaf config.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(21)
public final class CaptureCallbacks {
    public static CameraCaptureSession.CaptureCallback createCallback(CaptureConfig captureConfig) {
        // A null config gives a null callback, not an empty aggregate.
        if (captureConfig == null) {
            return null;
        }
        List<CameraCaptureSession.CaptureCallback> captureCallbacks = new ArrayList<>();
        addCallbacks(captureConfig, captureCallbacks);
        // A single collected callback is returned as is; for example a composite of two holder
        // configs yields two callbacks, and those go to the aggregator.
        return captureCallbacks.size() == 1
                ? captureCallbacks.get(0) :
                CaptureCallbackAggregator.aggregate(captureCallbacks);
    }

    // Flattens composite configs into a single list of callbacks.
    public static void addCallbacks(CaptureConfig config, List<CameraCaptureSession.CaptureCallback> captureCallbacks) {
        if (config instanceof CompositeCaptureConfig) {
            for (CaptureConfig captureConfig : ((CompositeCaptureConfig) config).getConfigs()) {
                addCallbacks(captureConfig, captureCallbacks);
            }
        } else if (config instanceof CaptureCallbackHolder) {
            captureCallbacks.add(((CaptureCallbackHolder) config).getCallback());
        } else {
            // Leaf configs that carry no callback of their own are wrapped, so each leaf still
            // adds one entry.
            captureCallbacks.add(new CaptureConfigCallback(config));
        }
    }
}
