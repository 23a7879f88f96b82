/*
 * Turns a CaptureConfig into a camera2 CaptureRequest. buildRequestWithSurfaces maps each of the
 * config's DeferrableSurfaces to its configured Surface and creates a builder from the device with
 * the config's template type. It then copies every option through applyConfig, sets JPEG rotation
 * and quality when the config has them, adds the surfaces as targets and attaches the tag.
 * buildCaptureRequest does the same without targets, JPEG settings or tag. Both return null when
 * no device is given.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RequiresApi(21)
public class CaptureRequestBuilder {

    @OptIn(markerClass = {LiveCourseRequiresOptIn.class})
    public static void applyConfig(CaptureRequest.Builder builder, Config config) {
        RequestOptionBundle build = CaptureRequestConfig.Builder.from(config).build();
        for (Config.Option<?> next : build.listOptions()) {
            CaptureRequest.Key key = (CaptureRequest.Key) next.d();
            try {
                builder.set(key, build.retrieveOption(next));
            } catch (IllegalArgumentException e) {
                CameraLogger.log("CaptureRequestBuilder", "CaptureRequest.Key is not supported: " + key);
            }
        }
    }

    @Nullable
    public static CaptureRequest buildRequestWithSurfaces(@NonNull CaptureConfig captureConfig, @Nullable CameraDevice device, @NonNull Map<DeferrableSurface, Surface> configuredSurfaceMap) throws CameraAccessException {
        if (device == null) {
            return null;
        }
        List<Surface> configuredSurfaces = getConfiguredSurfaces(captureConfig.getSurfaces(), configuredSurfaceMap);
        // A request with no targets is not built; null is returned, the same as for a missing
        // device.
        if (configuredSurfaces.isEmpty()) {
            return null;
        }
        CaptureRequest.Builder captureRequestBuilder = device.createCaptureRequest(captureConfig.getTemplateType());
        applyConfig(captureRequestBuilder, captureConfig.getOptions());
        // These sets run after applyConfig, so they overwrite any JPEG orientation or quality the
        // generic copy may have set.
        if (captureConfig.getOptions().b(CaptureConfig.OPTION_ROTATION)) {
            captureRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, captureConfig.getOptions().a(CaptureConfig.OPTION_ROTATION));
        }
        if (captureConfig.getOptions().b(CaptureConfig.OPTION_JPEG_QUALITY)) {
            // JPEG_QUALITY takes a Byte, so the stored Integer is narrowed with byteValue; for
            // example, 95 stays 95.
            captureRequestBuilder.set(CaptureRequest.JPEG_QUALITY, Byte.valueOf(captureConfig.getOptions().a(CaptureConfig.OPTION_JPEG_QUALITY).byteValue()));
        }
        for (Surface surface : configuredSurfaces) {
            captureRequestBuilder.addTarget(surface);
        }
        captureRequestBuilder.setTag(captureConfig.getTag());
        return captureRequestBuilder.build();
    }

    @Nullable
    public static CaptureRequest buildCaptureRequest(@NonNull CaptureConfig captureConfig, @Nullable CameraDevice device) throws CameraAccessException {
        if (device == null) {
            return null;
        }
        CaptureRequest.Builder captureRequestBuilder = device.createCaptureRequest(captureConfig.getTemplateType());
        applyConfig(captureRequestBuilder, captureConfig.getOptions());
        return captureRequestBuilder.build();
    }

    @NonNull
    public static List<Surface> getConfiguredSurfaces(List<DeferrableSurface> list, Map<DeferrableSurface, Surface> map) {
        ArrayList arrayList = new ArrayList();
        for (DeferrableSurface next : list) {
            Surface surface = map.get(next);
            if (surface != null) {
                arrayList.add(surface);
            } else {
                throw new IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap");
            }
        }
        return arrayList;
    }
}
