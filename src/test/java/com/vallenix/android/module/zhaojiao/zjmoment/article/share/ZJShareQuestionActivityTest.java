package com.vallenix.android.module.zhaojiao.zjmoment.article.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.module.account.login.tourist.TouristInfo;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.FavoriteQuizRepository;
import unnamed.UserManager;

/**
 * Sharing a question: an empty post is refused, and a written one is published with the question
 * through the server, which closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJShareQuestionActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sharesTheQuestionAsAPost() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
        Gson gson = new Gson();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJShareQuestionActivity.class)
                .putExtra("communityInfo", gson.fromJson("{\"id\": 2, \"hasJoinCommunity\": true}", CommunityInfo.class))
                .putExtra("question", gson.fromJson("{\"id\": 5201}", Question.class));
        ZJShareQuestionActivity activity = Robolectric.buildActivity(ZJShareQuestionActivity.class, intent).setup().get();

        activity.titleBar.getRightView().performClick();
        assertEquals("帖子不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.content.setText("这道题的第二步怎么来的？");
        activity.titleBar.getRightView().performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }
}
