/*
 * Offers a single page, the article list of columnId, under the tab 文章. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown page's fragment reaches the resumed state.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vallenix.android.moment.article.homepage.ColumnArticlesFragment;

/**
 * The pages of a column's home: its articles, under the tab "文章".
 */
public class ColumnPagerAdapter extends FragmentPagerAdapter {

    public final int columnId;

    public ColumnPagerAdapter(FragmentManager fm, int columnId) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.columnId = columnId;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so a
        // new instance is made just then.
        return ColumnArticlesFragment.newInstance(columnId);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return "文章";
    }
}
