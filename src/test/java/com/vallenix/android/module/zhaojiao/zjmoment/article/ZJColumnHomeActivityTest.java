/*
 * Builds ZJColumnHomeActivity for column 701 against the local AppServer and checks it at two
 * points. The first is right after setup, before any waiting. The second is after columnInfo is
 * set, when the name, the article count and the first article are shown. The first articles page
 * is taken from the fragment manager, and its list gets its own wait.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.article;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.module.zhaojiao.zjmoment.R;
import com.vallenix.android.moment.article.homepage.ColumnArticlesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * A column's home in the zhaojiao form: the column's name and its articles, newest first, from
 * the server; the fan and article counts and the follow button keep their place unseen.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJColumnHomeActivityTest {

    @Test
    public void showsTheColumnsArticles() throws Exception {
        AppServer.start();
        signInTourist();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJColumnHomeActivity.class)
                .putExtra("columnId", 701);
        ZJColumnHomeActivity activity = Robolectric.buildActivity(ZJColumnHomeActivity.class, intent).setup().get();
        // These checks run before any wait, so they describe the screen at setup. The views are
        // hidden but still take space (INVISIBLE, not GONE), and the first page has no title yet.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.follow_button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fan_count).getVisibility());
        assertNull(activity.viewPager.getAdapter().getPageTitle(0));

        waitFor(() -> activity.columnInfo != null);
        assertEquals("会计实务笔记", ((TextView) activity.findViewById(R.id.column_name)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.article_count)).getText().toString());

        // getFragments().get(0) assumes the articles page is the first fragment the activity
        // added.
        ColumnArticlesFragment page = (ColumnArticlesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Two rows are expected, matching the article count of 2 shown in the header.
        waitFor(() -> page.articleList.getChildCount() == 2);
        assertEquals("月末结账的五个步骤", ((TextView) page.articleList.getChildAt(0)).getText().toString());
    }
}
