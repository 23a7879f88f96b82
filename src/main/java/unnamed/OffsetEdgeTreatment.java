package unnamed;

import androidx.annotation.NonNull;

/**
 * Wraps another k9c and forwards b() unchanged.
 */
public final class OffsetEdgeTreatment extends k9c {

    public final k9c delegate;
    public final float offset;

    public OffsetEdgeTreatment(@NonNull k9c delegate, float offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public boolean b() {
        return delegate.b();
    }

    @Override
    public void c(
            float length,
            float interpolation,
            float radius,
            @NonNull t9c shapePath) {
        // Only interpolation is shifted, by subtracting offset; the other arguments pass through.
        delegate.c(length, interpolation - offset, radius, shapePath);
    }
}
