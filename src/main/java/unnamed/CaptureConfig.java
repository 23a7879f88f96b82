package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of one capture request (CameraX's CaptureConfig), made with its {@link Builder}:
 * the Camera2 request options to set.
 */
@RequiresApi(21)
public class CaptureConfig {

    private final Map<CaptureRequest.Key<?>, Object> captureRequestOptions;

    protected CaptureConfig(Map<CaptureRequest.Key<?>, Object> captureRequestOptions) {
        this.captureRequestOptions = Collections.unmodifiableMap(new LinkedHashMap<>(captureRequestOptions));
    }

    /** The Camera2 request options, in the order they were first set. */
    @NonNull
    public Map<CaptureRequest.Key<?>, Object> getCaptureRequestOptions() {
        return captureRequestOptions;
    }

    /** Collects request options; a later value for the same key replaces the earlier one. */
    public static final class Builder {

        private final Map<CaptureRequest.Key<?>, Object> captureRequestOptions = new LinkedHashMap<>();

        public <T> Builder setCaptureRequestOption(@NonNull CaptureRequest.Key<T> key, @NonNull T value) {
            captureRequestOptions.put(key, value);
            return this;
        }

        @NonNull
        public CaptureConfig build() {
            return new CaptureConfig(captureRequestOptions);
        }
    }
}
