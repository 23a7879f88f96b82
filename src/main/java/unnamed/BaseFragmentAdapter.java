package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** A pager adapter of fragments that keeps each page's fragment once it is made. */
public abstract class BaseFragmentAdapter extends FragmentPagerAdapter {

    public BaseFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
