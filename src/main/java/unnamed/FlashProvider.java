package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Camera quirk for LEGACY cameras (CameraX's AeFpsRangeLegacyQuirk): they need the auto-exposure
 * target fps range set, so this picks one from the camera's available ranges for
 * {@link FpsRangeController}.
 */
@RequiresApi(21)
public class FlashProvider implements ProviderItem {

    private static final int MAX_FPS = 30;

    @Nullable
    private final Range<Integer> fpsRange;

    public FlashProvider(@NonNull CameraInfoAdapter cameraInfo) {
        fpsRange = pickFpsRange(cameraInfo.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES));
    }

    /** Whether the camera has the LEGACY hardware level. */
    public static boolean isSupported(@NonNull CameraInfoAdapter cameraInfo) {
        Integer level = cameraInfo.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return level != null && level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }

    /** The range to use, or null when the camera lists none of at most 30 fps. */
    @Nullable
    public Range<Integer> getFpsRange() {
        return fpsRange;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    /**
     * Of the ranges whose upper bound is at most 30 fps, the one with the highest upper bound, and
     * of those the widest (lowest lower bound). Some cameras give fps times 1000; those are
     * divided first.
     */
    @Nullable
    private static Range<Integer> pickFpsRange(@Nullable Range<Integer>[] ranges) {
        if (ranges == null) {
            return null;
        }
        Range<Integer> picked = null;
        for (Range<Integer> range : ranges) {
            range = corrected(range);
            if (range.getUpper() > MAX_FPS) {
                continue;
            }
            if (picked == null || range.getUpper() > picked.getUpper()
                    || (range.getUpper().equals(picked.getUpper()) && range.getLower() < picked.getLower())) {
                picked = range;
            }
        }
        return picked;
    }

    private static Range<Integer> corrected(Range<Integer> range) {
        int lower = range.getLower();
        int upper = range.getUpper();
        if (lower >= 1000) {
            lower /= 1000;
        }
        if (upper >= 1000) {
            upper /= 1000;
        }
        return new Range<>(lower, upper);
    }
}
