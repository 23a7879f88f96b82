package unnamed;

import android.content.Context;

/**
 * Back to the uni home page once the user's exam is chosen; see {@link LectureRouter}.
 */
public class HomeNavigator {

    public static boolean openHome(Context context) {
        return LectureRouter.openHome(context);
    }

    /** The home page, with the pages above it closed. */
    public static boolean toHome(Context context) {
        return LectureRouter.toHome(context);
    }
}
