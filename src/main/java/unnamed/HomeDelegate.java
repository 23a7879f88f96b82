package unnamed;

import com.vallenix.android.uni.activity.portal.HomeActivity;
import com.vallenix.android.uni.fragment.dialog.ForceUpdateDialogFragment;
import com.vallenix.android.uni.logic.CourseManager;

/**
 * The delegate of the uni home screen: the screen hears the course loads of the
 * {@link CourseManager} from the moment the delegate is made.
 */
public class HomeDelegate extends BaseHomeDelegate {
    public final CourseManager courseManager;

    public HomeDelegate(HomeActivity activity) {
        super(activity);
        courseManager = CourseManager.getInstance();
        if (!courseManager.listeners.contains(activity)) {
            courseManager.listeners.add(activity);
        }
    }

    /** Asks the user to update the app before going on; the dialog cannot be cancelled. */
    public void showForceUpdateDialog() {
        showDialog(ForceUpdateDialogFragment.class, null);
    }
}
