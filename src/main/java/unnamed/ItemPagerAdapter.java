package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A pager adapter that makes a fragment for each of its items and drops those off screen
 * (androidx's FragmentStatePagerAdapter).
 */
public abstract class ItemPagerAdapter extends FragmentStatePagerAdapter {

    public ItemPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
