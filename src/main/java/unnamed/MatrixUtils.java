package unnamed;

import android.opengl.Matrix;

/**
 * 4x4 float matrix helpers on whole arrays, through {@link Matrix}.
 */
public final class MatrixUtils {

    /** Writes the inverse of m into inv; returns false (inv untouched) when m cannot be inverted. */
    public static boolean invertM(float[] inv, float[] m) {
        return Matrix.invertM(inv, 0, m, 0);
    }
}
