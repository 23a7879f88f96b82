/*
 * Geometry helpers for mapping rectangles under quarter-turn rotations. Rectangles pass through a
 * normalized square from -1 to 1, so that a rotation about the origin turns the content about its
 * center. isAspectRatioMatch compares width-to-height ratios and can allow one pixel of rounding.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
@RequiresApi(21)
public class TransformUtils {
    public static final RectF UNIT_RECT = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    public static boolean isAspectRatioMatch(@NonNull Size size, boolean isAccurate1, @NonNull Size size2, boolean isAccurate2) {
        float ratioMax1;
        float ratioMin1;
        float ratioMax2;
        float ratioMin2;
        // An inexact size becomes a range of ratios. Example: an inexact 640x480 covers 639/481 ≈
        // 1.3285 up to 641/479 ≈ 1.3382, and an exact 1280x960 at 1.3333 falls inside, so both
        // overlap tests pass.
        if (isAccurate1) {
            ratioMax1 = (float) size.getWidth() / size.getHeight();
            ratioMin1 = ratioMax1;
        } else {
            ratioMax1 = (size.getWidth() + 1.0f) / (size.getHeight() - 1.0f);
            ratioMin1 = (size.getWidth() - 1.0f) / (size.getHeight() + 1.0f);
        }
        if (isAccurate2) {
            ratioMin2 = (float) size2.getWidth() / size2.getHeight();
            ratioMax2 = ratioMin2;
        } else {
            ratioMax2 = (size2.getWidth() + 1.0f) / (size2.getHeight() - 1.0f);
            ratioMin2 = (size2.getWidth() - 1.0f) / (size2.getHeight() + 1.0f);
        }
        // The two ranges match when they overlap; for two exact sizes this means the ratios are
        // equal.
        return ratioMax1 >= ratioMin2 && ratioMax2 >= ratioMin1;
    }

    @NonNull
    public static Matrix getRectToRectMatrix(@NonNull RectF rectF, @NonNull RectF rectF2, int rotationDegrees) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(rectF, UNIT_RECT, Matrix.ScaleToFit.FILL);
        // The rotation happens in normalized space, after the source is mapped in and before the
        // result is mapped onto the target, so it turns about the center of each rectangle.
        matrix.postRotate(rotationDegrees);
        matrix.postConcat(getUnitToRectFMatrix(rectF2));
        return matrix;
    }

    @NonNull
    public static Matrix getUnitToRectFMatrix(@NonNull RectF rectF) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(UNIT_RECT, rectF, Matrix.ScaleToFit.FILL);
        return matrix;
    }

    @NonNull
    public static Matrix getUnitToRectMatrix(@NonNull Rect rect) {
        return getUnitToRectFMatrix(new RectF(rect));
    }

    public static boolean isSwappedRotation(int degrees) {
        // Only 0, 90, 180 and 270 are accepted, and 90 and 270 return true because they swap width
        // and height.
        if (degrees == 0 || degrees == 90 || degrees == 180 || degrees == 270) {
            return degrees == 90 || degrees == 270;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Invalid rotation degrees: ");
        sb.append(degrees);
        throw new IllegalArgumentException(sb.toString());
    }

    // Maps rotation codes 0 to 3 onto 0, 90, 180 and 270 degrees; any other code throws
    // IllegalStateException.
    public static int surfaceRotationToDegrees(int rotation) {
        if (rotation == 0) {
            return 0;
        }
        if (rotation == 1) {
            return 90;
        }
        if (rotation == 2) {
            return 180;
        }
        if (rotation == 3) {
            return 270;
        }
        StringBuilder sb = new StringBuilder("Unexpected rotation value ");
        sb.append(rotation);
        throw new IllegalStateException(sb.toString());
    }
}
