package unnamed;

import android.view.View;

/** ButterKnife's view finders under the names some bindings use; hands on to {@link ViewBindingUtils}. */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findRequiredView(View source, int id, String who) {
        return ViewBindingUtils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return ViewBindingUtils.findRequiredViewAsType(source, id, who, cls);
    }
}
