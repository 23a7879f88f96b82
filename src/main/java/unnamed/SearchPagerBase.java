package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vallenix.android.moment.search.post.SearchPostsFragment;
import com.vallenix.android.moment.search.zhaokao.SearchZhaokaoFragment;

/**
 * The pages of the community search: the pages it has made are kept, so the search page can hand
 * each of them the keyword.
 */
public abstract class SearchPagerBase extends FragmentPagerAdapter {

    public SearchPostsFragment postsFragment;
    public SearchZhaokaoFragment zhaokaoFragment;

    public SearchPagerBase(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** The posts page; apps may supply their own. */
    public SearchPostsFragment createPostsFragment() {
        return new SearchPostsFragment();
    }

    /** Searches the keyword on every page made so far; a page made later searches it when it opens. */
    public void search(String keyword) {
        if (postsFragment != null) {
            postsFragment.search(keyword);
        }
        if (zhaokaoFragment != null) {
            zhaokaoFragment.search(keyword);
        }
    }
}
