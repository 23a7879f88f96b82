/*
 * Converts a track point to a PointF, mirroring x when rotation is 1 and EdgeProvider is present.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class PointMapper {

	@NonNull
	public final ProviderChain features;

	public PointMapper(@NonNull ProviderChain features) {
		this.features = features;
	}

	@NonNull
	public PointF mapPoint(@NonNull TrackPoint trackPoint, int imageToDisplayRotation) {
		float x = trackPoint.getX();
		if (imageToDisplayRotation == 1 && features.contains(EdgeProvider.class)) {
			// For example x 0.25 becomes 0.75; y never changes.
			x = 1 - x;
		}
		float y = trackPoint.getY();
		return new PointF(x, y);
	}

}
