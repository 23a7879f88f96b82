package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View finders for the generated {@code _ViewBinding} classes; hands on to ButterKnife's
 * {@link Utils}.
 */
public final class ViewBindingUtils {

    private ViewBindingUtils() {
    }

    /** The view with the id; throws when the layout lacks it. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findRequiredView(View source, int id, String who) {
        return (T) Utils.findRequiredView(source, id, who);
    }

    /** The view with the id as the given type; throws when it is missing or of another type. */
    public static <T> T findRequiredView(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** The view with the id as the given type; throws when it is missing or of another type. */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** Same as {@link #findRequiredViewAsType}. */
    public static <T> T findRequiredViewAs(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** Same as {@link #findRequiredView(View, int, String)}. */
    public static <T extends View> T findView(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    /** Same as {@link #findRequiredViewAsType}. */
    public static <T> T findTypedView(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
