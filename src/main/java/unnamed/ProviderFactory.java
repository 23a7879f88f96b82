/*
 * Builds the camera provider chain for one camera. It asks each provider type whether the camera
 * info supports it, and wraps the matching providers in a ProviderChain. The checks run in a fixed
 * order, and the chain receives the providers in that same order.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class ProviderFactory {
    @NonNull
    public static ProviderChain createProviders(
            @NonNull String cameraId,
            @NonNull CameraInfoAdapter cameraInfo) {

        // Only supported providers are added, so the list is empty when the camera supports none
        // of them.
        List<ProviderItem> providers = new ArrayList<>();

        if (FlashProvider.isSupported(cameraInfo)) {
            providers.add(new FlashProvider(cameraInfo));
        }
        // Camera2LegacyQuirk is added only for legacy devices, and sits after flash and before
        // white balance in the chain.
        if (Camera2LegacyQuirk.isLegacyDevice(cameraInfo)) {
            providers.add(new Camera2LegacyQuirk());
        }
        if (WhiteBalanceProvider.isSupported(cameraInfo)) {
            providers.add(new WhiteBalanceProvider());
        }
        if (AeLockProvider.isSupported(cameraInfo)) {
            providers.add(new AeLockProvider(cameraInfo));
        }
        if (OisProvider.isSupported(cameraInfo)) {
            providers.add(new OisProvider());
        }
        if (NoiseProvider.isSupported(cameraInfo)) {
            providers.add(new NoiseProvider());
        }
        if (ToneMapProvider.isSupported(cameraInfo)) {
            providers.add(new ToneMapProvider());
        }
        if (HdrProvider.isSupported(cameraInfo)) {
            providers.add(new HdrProvider());
        }

        if (EdgeProvider.isSupported(cameraInfo)) {
            providers.add(new EdgeProvider());
        }
        // The chain gets the list in insertion order, which is the order of the checks above.
        return new ProviderChain(providers);
    }
}
