package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * The zhaojiao user home's tabs: the same tabs as {@link UserHomePagerAdapter}.
 */
public class ZJUserHomePagerAdapter extends UserHomePagerAdapter {

    public ZJUserHomePagerAdapter(FragmentManager fragmentManager, int userId, boolean isMyself) {
        super(fragmentManager, userId, isMyself);
    }
}
