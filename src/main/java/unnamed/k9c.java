package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Material's EdgeTreatment under its shrunk name: {@link #c} draws the edge (length, centre,
 * interpolation) on a {@link t9c}; {@link #b} is forceIntersection.
 */
public abstract class k9c extends EdgeTreatment {

    public abstract boolean b();

    public abstract void c(float length, float center, float interpolation, @NonNull t9c shapePath);

    @Override
    public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath shapePath) {
        c(length, center, interpolation, new t9c(shapePath));
    }
}
