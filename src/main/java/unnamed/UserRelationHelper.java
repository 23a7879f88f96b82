package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Handles a tap on a post author's follow state. A guest is sent to sign in first; otherwise the
 * page is told whether the relation changed (only the author's home page follows or unfollows,
 * so a list row just redraws itself).
 */
public class UserRelationHelper {

    public void handleRelation(Fragment fragment, int relation, Callback<Boolean, Boolean> onHandled) {
        if (UserManager.getInstance().isGuest()) {
            GroupBuyManager.toLogin(fragment.requireContext(), false);
            return;
        }
        onHandled.apply(false);
    }
}
