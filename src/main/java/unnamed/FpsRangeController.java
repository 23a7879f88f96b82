package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Controller for setting the target fps range.
 *
 * The controller gets the target fps range from FlashProvider.
 *
 * This feature is available for API 21 and Up.
 */
@RequiresApi(21)
public class FpsRangeController {
    @Nullable
    public final Range<Integer> fpsRange;

    /**
     * The range is read once here. Without a FlashProvider it stays null and nothing is ever
     * applied.
     */
    public FpsRangeController(@NonNull ProviderChain providerChain) {
        FlashProvider flashProvider = providerChain.get(FlashProvider.class);

        if (flashProvider == null) {
            fpsRange = null;
            return;
        }
        fpsRange = flashProvider.getFpsRange();
    }

    /**
     * Set the target fps range to CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE
     *
     * If there is no fps range, the target fps property will not be configured.
     *
     * @param builder CaptureRequest builder
     */
    public void applyFpsRange(@NonNull CaptureConfig.Builder builder) {
        if (fpsRange != null) {
            // Sets the auto-exposure target range in frames per second, only when a range exists.
            // Otherwise the request keeps its default.
            builder.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
        }
    }
}
