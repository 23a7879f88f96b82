/*
 * Static pass-throughs to ResourcesCompat for colours and drawables, so callers get theme-aware
 * lookups without checking the platform version themselves.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

/** Reads resources the same way on every Android version; hands on to {@link ResourcesCompat}. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * A null theme resolves the colour without any theme attributes.
     */
    public static int getColor(Resources resources, @ColorRes int id, @Nullable Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, id, theme);
    }

    public static Drawable getDrawable(Resources resources, @DrawableRes int id, @Nullable Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
