package unnamed;

import android.view.View;

/** ButterKnife's view finders under their short names; hands on to {@link ViewBindingUtils}. */
public final class u10 {

    private u10() {
    }

    /** findRequiredView */
    public static <T extends View> T c(View source, int id, String who) {
        return ViewBindingUtils.findRequiredView(source, id, who);
    }

    /** findRequiredViewAsType */
    public static <T> T d(View source, int id, String who, Class<T> cls) {
        return ViewBindingUtils.findRequiredViewAsType(source, id, who, cls);
    }
}
