/*
 * Passes camera characteristics straight to the shared base class on API 28 and above, adding no
 * behaviour of its own.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(28)
public class Api28CameraCharacteristics extends CameraCharacteristicsBase {

    public Api28CameraCharacteristics(@NonNull CameraCharacteristics cameraCharacteristics) {
        super(cameraCharacteristics);
    }
}
