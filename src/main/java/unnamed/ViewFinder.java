package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/** ButterKnife's view finders under the names some bindings use; hands on to ButterKnife's {@link Utils}. */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findRequiredView(View source, int id, String who) {
        return (T) Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
