/*
 * A corner size equal to an inner size plus a fixed offset, never below zero. Nested offsets are
 * merged at construction, so equals and hashCode see only the innermost size and the summed
 * offset.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/** A {@link CornerSize} which adds an offset to an inner {@link CornerSize}. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetCornerSize implements CornerSize {
  @NonNull public final CornerSize inner;
  public final float offset;

  public OffsetCornerSize(float offset, @NonNull CornerSize inner) {
    // E.g. offset 2 around OffsetCornerSize(3, base) becomes one OffsetCornerSize(5, base).
    while (inner instanceof OffsetCornerSize) {
      offset += ((OffsetCornerSize) inner).offset;
      inner = ((OffsetCornerSize) inner).inner;
    }
    this.inner = inner;
    this.offset = offset;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    // E.g. inner 4 with offset -6 gives 0, not -2.
    return Math.max(0.0F, inner.getCornerSize(bounds) + offset);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OffsetCornerSize)) {
      return false;
    }
    OffsetCornerSize that = (OffsetCornerSize) o;
    return inner.equals(that.inner) && offset == that.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{inner, offset});
  }
}
