package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornersTransformation extends lc0 {

    public static final byte[] ID_BYTES;

    static {
        ID_BYTES = ("com.bumptech.glide.load.resource.bitmap.RoundedCorners")
                .getBytes(c80.a);
    }

    public final int radius;

    public RoundedCornersTransformation(int radius) {
        boolean isPositive = true;
        // A radius of 0 or less fails the check with the message below.
        if (radius <= 0) {
            isPositive = false;
        }
        tg0.a(isPositive, "roundingRadius must be greater than 0.");
        this.radius = radius;
    }


    @Override
    public void b(@NonNull MessageDigest digest) {
        // The cache key is the ID bytes plus the radius as 4 big-endian bytes, so different radii
        // feed different digest input.
        digest.update(ID_BYTES);
        digest.update((ByteBuffer.allocate(4)).putInt(radius).array());
    }

    @Override
    public Bitmap c(@NonNull da0 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored. Only the radius is used.
        return ed0.o(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object other) {
        // Equality rests on the radius alone, matching the digest and hashCode.
        return other instanceof RoundedCornersTransformation && this.radius == ((RoundedCornersTransformation) other).radius;
    }

    @Override
    public int hashCode() {
        return ug0.o(-569625254, ug0.n(this.radius));
    }
}
