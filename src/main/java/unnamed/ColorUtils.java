package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;

/** Colours of the app's resources and theme, and colours made lighter. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour with its alpha multiplied by factor (0 to 1). */
    public static int adjustAlpha(@ColorInt int color, float factor) {
        return setAlphaComponent(color, Math.round(Color.alpha(color) * factor));
    }

    /** The colour with its alpha set to alpha (0 to 255). */
    public static int setAlphaComponent(@ColorInt int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    /** The colour of a colour resource, read with the app's context. */
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(AppContextHolder.getContext(), id);
    }

    /** The colour that the context's theme gives the attribute, or defaultColor when it has none. */
    public static int getThemeColor(Context context, @AttrRes int attr, @ColorInt int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }
}
