package unnamed;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * A column's home as a plain list: the article page alone, with no tab title.
 */
public class ColumnListPagerAdapter extends ColumnPagerAdapter {

    public ColumnListPagerAdapter(FragmentManager fm, int columnId) {
        super(fm, columnId);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
