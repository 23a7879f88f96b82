package unnamed;

import android.app.Activity;

/**
 * Moves a registration page on once its account is ready; the same way as {@link RegisterRouter}.
 */
public class UiStyleUtils {

    public static void apply(Activity activity) {
        RegisterRouter.route(activity);
    }
}
