package com.vallenix.android.module.zhaojiao.zjmoment.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.module.zhaojiao.zjmoment.R;
import com.vallenix.android.moment.article.homepage.ColumnArticlesFragment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.FavoriteQuizRepository;
import unnamed.UserManager;

/**
 * A column's home in the zhaojiao form: the column's name and its articles, newest first, from
 * the server; the fan and article counts and the follow button keep their place unseen.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJColumnHomeActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheColumnsArticles() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJColumnHomeActivity.class)
                .putExtra("columnId", 701);
        ZJColumnHomeActivity activity = Robolectric.buildActivity(ZJColumnHomeActivity.class, intent).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.follow_button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fan_count).getVisibility());
        assertNull(activity.viewPager.getAdapter().getPageTitle(0));

        waitFor(() -> activity.columnInfo != null);
        assertEquals("会计实务笔记", ((TextView) activity.findViewById(R.id.column_name)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.article_count)).getText().toString());

        ColumnArticlesFragment page = (ColumnArticlesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.articleList.getChildCount() == 2);
        assertEquals("月末结账的五个步骤", ((TextView) page.articleList.getChildAt(0)).getText().toString());
    }
}
