/*
 * Splits a user's home screen into tabs: a posts tab for everyone, plus notifications, favorites,
 * interactions and browse-history tabs when the viewed userId equals the signed-in user's id.
 * buildTabs fixes the tab list once, in the constructor. getItem builds a new fragment for a
 * position from its tab type, passes the user id (and, for type 3, the replier flag) as arguments,
 * and records it in a weak cache that setFragmentsVisible walks. The posts fragment is also kept
 * in postsFragment so that notifyPostUpdated can reach it.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.notifications.list.NotificationsFragment;
import com.vallenix.android.moment.post.homepage.browsehistory.BrowseHistoryFragment;
import com.vallenix.android.moment.post.homepage.favorite.UserFavoritesFragment;
import com.vallenix.android.moment.post.homepage.post.UserPostsFragment;
import com.vallenix.android.moment.post.homepage.question.UserQuestionsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class UserHomePagerAdapter extends BaseFragmentPagerAdapter {
    /**
     * Keyed by position; getItem replaces the entry each time it builds a fragment for that
     * position.
     */
    public Map<Integer, PageFragment> fragmentCache = new WeakHashMap<>();
    /**
     * Set only when getItem builds the type-0 tab, so it is null until then and notifyPostUpdated
     * does nothing.
     */
    public UserPostsFragment postsFragment;
    public final int userId;
    public final boolean isReplier;
    public List<TabInfo2> tabs;

    public UserHomePagerAdapter(FragmentManager fragmentManager, int userId, boolean isReplier) {
        super(fragmentManager);
        this.userId = userId;
        this.isReplier = isReplier;
        tabs = buildTabs(userId == UserManager.getInstance().getUserId());
    }

    public void setFragmentsVisible(boolean isVisible) {
        for (PageFragment fragment : fragmentCache.values()) {
            fragment.setPageVisible(isVisible);
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        TabInfo2 tabInfo = tabs.get(position);
        return tabInfo != null ? tabInfo.getTitle() : null;
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo2 tabInfo = tabs.get(position);
        if (tabInfo == null) {
            return null;
        }
        Bundle arguments = new Bundle();
        arguments.putLong("user.id", (long) userId);
        FbFragment fragment;
        // Type 0 and any unknown type fall through to the default branch and get a posts fragment.
        switch (tabInfo.getType()) {
            case 1:
                fragment = new NotificationsFragment();
                break;
            case 2:
                fragment = new UserFavoritesFragment();
                break;
            case 3:
                fragment = new UserQuestionsFragment();
                arguments.putBoolean("is.replier", isReplier);
                break;
            case 4:
                fragment = new BrowseHistoryFragment();
                break;
            default:
                postsFragment = new UserPostsFragment();
                fragment = postsFragment;
                break;
        }
        fragment.setArguments(arguments);
        ((Map) this.fragmentCache).put(position, fragment);
        return fragment;
    }

    /**
     * Falls back to 0, the posts tab, when no tab has the type; on another user's page, where only
     * type 0 exists, indexOfTabType(4) returns 0, while on the user's own page it returns 4.
     */
    public int indexOfTabType(int tabType) {
        for (int index = 0; index < this.tabs.size(); index++) {
            if (this.tabs.get(index).getType() == tabType) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Returns -1 for a null entry; a position out of range throws from List.get.
     */
    public int getTabType(int position) {
        TabInfo2 tabInfo = this.tabs.get(position);
        return tabInfo != null ? tabInfo.getType() : -1;
    }

    /**
     * Tabs are added in type order, so on the user's own page each position equals its type, 0
     * through 4.
     */
    public List<TabInfo2> buildTabs(boolean isSelf) {
        List<TabInfo2> tabs = new ArrayList<>();
        TabInfo2 tabPost = new TabInfo2();
        tabPost.setType(0);
        tabPost.setTitle("动态");
        tabs.add(tabPost);
        if (isSelf) {
            TabInfo2 tabNotification = new TabInfo2();
            tabNotification.setType(1);
            tabNotification.setTitle("消息");
            tabs.add(tabNotification);

            TabInfo2 tabFavorite = new TabInfo2();
            tabFavorite.setType(2);
            tabFavorite.setTitle("赞/收藏");
            tabs.add(tabFavorite);

            TabInfo2 tabAnswer = new TabInfo2();
            tabAnswer.setType(3);
            tabAnswer.setTitle("互动");
            tabs.add(tabAnswer);

            TabInfo2 tabHistory = new TabInfo2();
            tabHistory.setType(4);
            tabHistory.setTitle("浏览记录");
            tabs.add(tabHistory);
        }
        return tabs;
    }

    public void notifyPostUpdated(Post post) {
        if (postsFragment != null) {
            postsFragment.updatePost(post);
        }
    }

    public class TabInfo2 {
        public int type;
        public String title;

        public String getTitle() {
            return this.title;
        }

        public int getType() {
            return this.type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
