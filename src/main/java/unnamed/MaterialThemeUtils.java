package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialThemeUtils {

    @Nullable
    public static TypedValue resolveTypedValue(@NonNull Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so references are followed to the final value. null means the theme
        // does not define attr.
        boolean defined = context.getTheme().resolveAttribute(attr, value, true);
        return defined ? value : null;
    }


    public static boolean getBooleanThemeValue(
            @NonNull Context context, @AttrRes int attributeResourceId, boolean resolved) {
        TypedValue tv = resolveTypedValue(context, attributeResourceId);
        // Falls back to the given default when the attribute is missing or is not a boolean.
        return tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN
                ? (tv.data != 0)
                : resolved;
    }

    public static int getRequiredThemeValue(
            @NonNull Context context, @AttrRes int attributeResourceId, @NonNull String msg) {
        TypedValue value = resolveTypedValue(context, attributeResourceId);
        // A missing attribute throws. The message names the component and the attribute's resource
        // name.
        if (value == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    msg, context.getResources().getResourceName(attributeResourceId)));
        }

        // Returns the raw data without checking its type.
        return value.data;
    }

    /**
     * Helper to find a themed value from your activity's theme and throw a {@link
     * IllegalArgumentException} if required for the certain type of component.
     *
     * @param view the view passed to reference the theme and class
     * @param attr the attribute to find in the theme
     * @return the data value of the TypedValue found for the attribute
     */
    public static int getThemeValueForView(@NonNull View view, @AttrRes int attr) {
        Context context = view.getContext();
        Class<?> viewClass = view.getClass();
        // The canonical name identifies the component in the error. It is null for anonymous
        // classes, and then "null" is printed.
        return getRequiredThemeValue(
                context, attr, viewClass.getCanonicalName());
    }
}
