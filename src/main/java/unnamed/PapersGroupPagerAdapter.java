package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.paper.PaperLabelsFragment;
import com.vallenix.android.uni.activity.paper.RecommendPapersFragment;

/**
 * The pages of the paper group screen, as PapersActivity's pager: the recommended papers, then
 * (with two pages) all papers by label. A filter that is a category id narrows the recommended
 * papers to that category. The pages read their course from the screen's intent, as in
 * PapersActivity.
 */
public class PapersGroupPagerAdapter extends FragmentPagerAdapter {
    private final String filter;
    private final int count;

    public PapersGroupPagerAdapter(FragmentManager fragmentManager, String tiCourse, String filter, int count) {
        super(fragmentManager);
        this.filter = filter;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        if (position != 0) {
            return new PaperLabelsFragment();
        }
        int categoryId = filter != null && filter.matches("\\d{1,9}") ? Integer.parseInt(filter) : -1;
        return categoryId > 0 ? RecommendPapersFragment.newInstance(categoryId) : new RecommendPapersFragment();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppContextHolder.get().getString(position == 0 ? R.string.recommend_practice : R.string.all_practice);
    }
}
