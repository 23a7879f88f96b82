/*
 * Signs in by code, opens the user's own home through the router and builds the activity from the
 * captured intent. One test checks the five tabs, the hidden follow button, the first post row and
 * the user's name. The other moves to the tab of type 2 and checks the likes list and then the
 * favourites list. It then takes the favourite back by long click and dialog, and checks the list
 * empties and the result reports the removed id. Each test clears the UserManager singleton before
 * it ends.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.user;

import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.post.homepage.favorite.UserFavoritesFragment;
import com.vallenix.android.moment.post.homepage.post.UserPostsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.Router;
import unnamed.UserManager;

/**
 * One's own community home page, opened from its route: the own name and posts and, on the
 * likes / favourites tab what the user liked and what they favoured.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJUserHomeActivityTest {

    /**
     * Measures and lays out on every call, so the rows reflect the adapter's latest data. It then
     * reads the row at the given position as a TextView.
     */
    private static String row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    /**
     * signInByCode returns the signed-in user's id, which forms the home route. The router only
     * starts an intent, so the activity is built from the intent the shadow application captured.
     */
    private static ZJUserHomeActivity openOwnHome() throws Exception {
        // The community's 会计小白 signs in and opens the own page.
        int me = signInByCode("13800000007");
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/moment/home/" + me);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ZJUserHomeActivity.class, opened).setup().get();
    }

    @Test
    public void showsTheUsersPosts() throws Exception {
        ZJUserHomeActivity activity = openOwnHome();
        // The own home page has five tabs.
        assertEquals(5, activity.pagerAdapter.getCount());
        // No follow button on one's own page.
        assertEquals(View.GONE, activity.findViewById(R.id.follow_button).getVisibility());

        UserPostsFragment posts = activity.pagerAdapter.postsFragment;
        waitFor(() -> posts.adapter.getItem(0) != null);
        assertEquals("会计小白：资产负债表的三个要素怎么记？", row(posts.recyclerView, 0));
        // The name loads separately from the posts, so it has its own wait.
        waitFor(() -> activity.binding.name.length() > 0);
        assertEquals("会计小白", activity.binding.name.getText().toString());
        // Signs out at the end, as the other test does.
        UserManager.getInstance().clear();
    }

    /** Lists the likes, then the favours; taking the favour back removes the post and tells the opener. */
    @Test
    public void favouritesTabListsWhatWasLikedAndFavoured() throws Exception {
        ZJUserHomeActivity activity = openOwnHome();
        // indexOfTabType maps tab type 2 to its pager position. Idling the main looper lets the
        // pager create that page's fragment before it is read from the cache.
        activity.binding.homeViewPager.setCurrentItem(activity.pagerAdapter.indexOfTabType(2));
        shadowOf(Looper.getMainLooper()).idle();
        // fragmentCache is keyed here by the same type 2.
        UserFavoritesFragment favorites = (UserFavoritesFragment) activity.pagerAdapter.fragmentCache.get(2);
        // The tab opens on the likes list first, which holds one item.
        waitFor(() -> favorites.adapter.getItemCount() == 1);
        assertEquals("问答 · 9赞", row(favorites.recyclerView, 0));

        favorites.switcher.check(R.id.switcher_favorite);
        // The count alone would already be 1 from the likes list. Requiring type 3 at index 0
        // waits until the favourites have replaced it.
        waitFor(() -> favorites.adapter.getItemCount() == 1 && favorites.adapter.list.get(0).getType() == 3);
        assertEquals("记账小能手：分录怎么写才不会借贷不平？", row(favorites.recyclerView, 0));

        // A long click opens the item's dialog, and item 0 takes the favourite back.
        favorites.recyclerView.getChildAt(0).performLongClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        // The signed-in user outlives this test in the UserManager singleton.
        UserManager.getInstance().clear();
        // Removal goes through the server, so the list empties asynchronously.
        waitFor(() -> favorites.adapter.getItemCount() == 0);
        assertEquals(0, favorites.adapter.getItemCount());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result hands the opener the removed post ids, here just 5101.
        assertArrayEquals(new long[]{5101}, shadowOf(activity).getResultIntent().getLongArrayExtra("canceled.ids"));
    }
}
