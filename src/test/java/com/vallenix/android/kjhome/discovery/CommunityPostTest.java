package com.vallenix.android.kjhome.discovery;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.zhaojiao.zjmoment.post.ZJCreatePostActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.Router;
import unnamed.UserManager;

/**
 * A user signed in with a phone number, 初级会计 picked, writes a post from the community of the KJ
 * discovery: back on the discovery, its feed shows the post under the user's name.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostTest {

    /** The texts of the feed's rows now laid out. */
    private static List<String> rows(RecyclerView feed) {
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (feed.getChildAt(i) instanceof TextView) {
                rows.add(((TextView) feed.getChildAt(i)).getText().toString());
            }
        }
        return rows;
    }

    @Test
    public void aPublishedPostShowsInTheFeedUnderItsAuthor() throws Exception {
        signInByCode("13800000027");
        // Signed in, the login's next screen is left for home: 初级会计 is picked.
        HomeActivity home = openHomeAndPickSubject("初级会计");

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/kjdiscovery/home");
        ActivityController<KJDiscoveryActivity> controller = Robolectric.buildActivity(KJDiscoveryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        KJDiscoveryActivity discovery = controller.get();
        waitFor(() -> discovery.viewModel.getCommunityInfo() != null);
        discovery.binding.createPost.performClick();
        waitFor(() -> shadowOf(discovery).peekNextStartedActivity() != null);
        Intent opened = shadowOf(discovery).getNextStartedActivity();
        ZJCreatePostActivity editor = Robolectric.buildActivity(ZJCreatePostActivity.class, opened).setup().get();
        editor.content.setText("借贷记账法怎么记最快？");
        editor.titleBar.getRightImgageView().performClick();
        waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());

        // Back on the discovery, the feed is loaded again, with the direction's recommendation before it.
        controller.pause().resume();
        RecyclerView feed = discovery.recommendFragment.recyclerView;
        List<String> shown = List.of("初级会计零基础班", "用户0027：借贷记账法怎么记最快？");
        waitFor(() -> rows(feed).containsAll(shown));
        UserManager.getInstance().clear();
        assertTrue(rows(feed).toString(), rows(feed).containsAll(shown));
    }
}
