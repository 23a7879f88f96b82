package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Adds a fragment over a page's container.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    /**
     * Adds the fragment to the container, tagged by its class name, with the enter animation
     * (0: none), and on the back stack when addToBackStack is set.
     */
    public static void add(FragmentManager manager, Fragment fragment, int containerId, int enterAnim,
            boolean addToBackStack) {
        FragmentTransaction transaction = manager.beginTransaction()
                .setCustomAnimations(enterAnim, 0)
                .add(containerId, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }
}
