package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Removes a fragment from its page.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Removes the fragment, with the exit animation (0: none); nothing when it is not added. */
    public static void removeFragment(Fragment fragment, int exitAnim) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        FragmentManager manager = fragment.getParentFragmentManager();
        manager.beginTransaction().setCustomAnimations(0, exitAnim).remove(fragment).commitAllowingStateLoss();
    }
}
