package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * ButterKnife's view finders (butterknife.internal.Utils) under their shrunk name.
 */
public final class ViewBindingUtils {

    /** The view with this id under source, as this type; throws when it is missing. */
    public static <T> T findRequiredView(View source, int id, String who, Class<T> type) {
        return Utils.findRequiredViewAsType(source, id, who, type);
    }
}
