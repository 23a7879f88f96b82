/*
 * Fits content of a given size inside bounds, centred and with its aspect ratio kept, by
 * prepending a translate and a scale to the draw matrix. A zero width or height falls back to the
 * bounds size, and the smaller ratio wins: 200x100 content in 100x100 bounds gets scale 0.5.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class ScaleMatrixUtils {
    public static void applyCenteredScale(MatrixScaler imgInfo, Matrix drawMatrix, Rect bounds, float scaleWidth, float scaleHeight) {
        int boundWidth = bounds.width();
        int boundHeight = bounds.height();
        if (scaleWidth == 0.0f) {
            scaleWidth = (float) boundWidth;
        }
        if (scaleHeight == 0.0f) {
            scaleHeight = (float) boundHeight;
        }
        float s = Math.min(((float) boundWidth) / scaleWidth, ((float) boundHeight) / scaleHeight);
        drawMatrix.preTranslate(((float) bounds.centerX()) - (scaleWidth / 2.0f), ((float) bounds.centerY()) - (scaleHeight / 2.0f));
        drawMatrix.preScale(s, s, scaleWidth / 2.0f, scaleHeight / 2.0f);
    }
}
