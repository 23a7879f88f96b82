package unnamed;

import android.view.View;

/** Short animations of a single view. */
public final class ViewAnimUtils {

    /** Type 1: the view rolls in from below, as a new name in the matching list. */
    public static final int ROLL_IN = 1;

    private ViewAnimUtils() {
    }

    public static void animate(View view, int type) {
        if (type != ROLL_IN) {
            return;
        }
        view.animate().cancel();
        view.setTranslationY(view.getHeight() / 2f);
        view.setAlpha(0f);
        view.animate().translationY(0f).alpha(1f).setDuration(300L).start();
    }
}
