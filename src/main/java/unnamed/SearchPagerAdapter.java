/*
 * Supplies a two-page search pager: page 0 shows posts through an overridable posts fragment, and
 * page 1 shows SearchZhaokaoFragment. Each fragment is created on first request and cached in
 * fields held by SearchPagerBase. Repeated getItem calls for a position therefore return the same
 * instance.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.module.zhaojiao.zjmoment.search.ZJSearchPostsFragment;
import com.vallenix.android.moment.search.post.SearchPostsFragment;
import com.vallenix.android.moment.search.zhaokao.SearchZhaokaoFragment;

public class SearchPagerAdapter extends SearchPagerBase {


    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The pager asks only for positions 0 and 1, even though getPageTitle has titles for
        // positions up to 4.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (postsFragment == null) {
                    // Creation goes through createPostsFragment, so this override decides the
                    // posts fragment type.
                    postsFragment = createPostsFragment();
                }
                return postsFragment;
            case 1:
                if (zhaokaoFragment == null) {
                    zhaokaoFragment = new SearchZhaokaoFragment();
                }
                return zhaokaoFragment;
        }
        // Any position other than 0 or 1 yields null.
        return null;
    }

    @Override
    public SearchPostsFragment createPostsFragment() {
        return new ZJSearchPostsFragment();
    }

    @Nullable
    @Override
    public String getPageTitle(int position) {
        // Only cases 0 and 1 are reached through getCount; any position above 4 gets no title.
        switch (position) {
            case 0:
                return "动态";
            case 1:
                return "招聘信息";
            case 2:
                return "干货";
            case 3:
                return "用户";
            case 4:
                return "话题";
            default:
                return null;
        }
    }

    public static int getItemIdOf(int position) {
        return 0;
    }
}
