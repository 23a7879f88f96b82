/*
 * Static helpers that read colors, dimensions, drawables and text appearances from styled
 * attribute arrays. The color and drawable readers first try the attribute as a resource id
 * through AppCompatResources, and fall back to the array's own getters.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

/**
 * 参数获取的工具类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StyleableAttrUtils {

    /**
     * Returns the {@link ColorStateList} from the attributes at the index.
     */
    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, @NonNull TypedArray a,
        @StyleableRes int index) {
        // A resource id is tried first so that color state list resources can be loaded through
        // AppCompatResources; an id of 0 means the attribute holds no resource.
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        // On API 15 and below the attribute is also read as a plain color, with -1 as the no-color
        // sentinel; otherwise the array's own color state list is returned.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            int color = a.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return a.getColorStateList(index);
    }

    /**
     * Returns the {@link ColorStateList} from the tinted attributes at the index.
     */
    @Nullable
    public static ColorStateList getColorStateListFromTint(@NonNull Context context,
        @NonNull TintTypedArray a, @StyleableRes int index) {
        // Same lookup order as getColorStateList, for AppCompat's TintTypedArray.
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            int color = a.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return a.getColorStateList(index);
    }

    /**
     * Returns the dimension from the given index, resolving theme attributes.
     */
    public static int getDimensionPixelSize(@NonNull Context context, @NonNull TypedArray a,
        @StyleableRes int index, int defValue) {
        TypedValue value = new TypedValue();
        // A TYPE_ATTRIBUTE value holds a theme attribute id in data, so the size is read from the
        // theme; the temporary array is recycled right after reading.
        if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray attrA = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int attribute = attrA.getDimensionPixelSize(0, defValue);
            attrA.recycle();
            return attribute;
        }
        // Plain dimensions and missing values take the normal path, which returns defValue when
        // nothing is set.
        return a.getDimensionPixelSize(index, defValue);
    }

    /**
     * Returns the {@link Drawable} from the attributes at the index.
     */
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @NonNull TypedArray a,
        @StyleableRes int index) {
        // Resource ids go through AppCompatResources first; if that yields nothing, the array
        // loads the drawable itself.
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return a.getDrawable(index);
    }

    /**
     * Returns the index if the attributes have a value there, otherwise the default index.
     */
    @StyleableRes
    public static int getResourceIdOrDefault(
        @NonNull TypedArray a, @StyleableRes int index, @StyleableRes int defValue) {
        // Returns a styleable index, not a value read from it: for example, index 5 with no value
        // and default 2 returns 2.
        if (a.hasValue(index)) {
            return index;
        }
        return defValue;
    }

    /**
     * Returns a {@link TextAppearance} from the attributes at the index.
     */
    @Nullable
    public static TextAppearance getTextAppearance(@NonNull Context context, @NonNull TypedArray a,
        @StyleableRes int index) {
        // Builds a new TextAppearance on each call; it returns null when the attribute is missing
        // or is not a resource reference.
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }

    /**
     * Returns whether the font scale is >= 1.3.
     */
    public static boolean isLargeFontScale(@NonNull Context context) {
        // For example, a font scale of 1.3 or more returns true and 1.15 returns false.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Returns whether the font scale is >= 2.
     */
    public static boolean isExtraLargeFontScale(@NonNull Context context) {
        // A scale of exactly 2.0 counts as extra large.
        return context.getResources().getConfiguration().fontScale >= 2f;
    }

}
