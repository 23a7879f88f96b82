/*
 * Builds ZJShareQuestionActivity with a CommunityInfo and a Question parsed from JSON by Gson,
 * then taps the title bar's right view twice. The first tap, with empty content, only shows a
 * toast and leaves the page open. The second, with text, finishes the page and shows a success
 * toast. The local AppServer and a tourist sign-in come first, so the publish has a server and a
 * user.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.article.share;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.business.moment.bean.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * Sharing a question: an empty post is refused, and a written one is published with the question
 * through the server, which closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJShareQuestionActivityTest {

    @Test
    public void sharesTheQuestionAsAPost() throws Exception {
        AppServer.start();
        signInTourist();
        Gson gson = new Gson();
        // Gson sets only the fields present in the JSON: community 2 with hasJoinCommunity true,
        // and question 5201. Every other field keeps the value it has without Gson.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJShareQuestionActivity.class)
                .putExtra("communityInfo", gson.fromJson("{\"id\": 2, \"hasJoinCommunity\": true}", CommunityInfo.class))
                .putExtra("question", gson.fromJson("{\"id\": 5201}", Question.class));
        ZJShareQuestionActivity activity = Robolectric.buildActivity(ZJShareQuestionActivity.class, intent).setup().get();

        // The right view of the title bar is the publish action. Tapping it with no content must
        // not finish the page.
        activity.titleBar.getRightView().performClick();
        assertEquals("帖子不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The content is set straight on the view, and the same right-view tap then publishes it.
        activity.content.setText("这道题的第二步怎么来的？");
        activity.titleBar.getRightView().performClick();
        // The wait is on isFinishing, and the toast is read only afterwards so that it shows the
        // outcome of the publish.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }
}
