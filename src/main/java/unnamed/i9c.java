package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Material's CornerTreatment under its shrunk name: {@link #a} draws the corner (angle,
 * interpolation, radius) on a {@link t9c}.
 */
public abstract class i9c extends CornerTreatment {

    public abstract void a(@NonNull t9c shapePath, float angle, float interpolation, float radius);

    @Override
    public void getCornerPath(@NonNull ShapePath shapePath, float angle, float interpolation, float radius) {
        a(new t9c(shapePath), angle, interpolation, radius);
    }
}
