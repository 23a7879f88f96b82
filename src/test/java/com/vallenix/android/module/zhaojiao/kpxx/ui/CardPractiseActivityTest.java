package com.vallenix.android.module.zhaojiao.kpxx.ui;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallenix.android.module.zhaojiao.kpxx.data.CardContentBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.SpCache;

/**
 * Reciting a card (study mode 2): the key words are typed into the input bar; a right word
 * fills its place and the rest of the input goes on to the next words and lines, a wrong one
 * fills nothing; when every line of the card is done, the next card shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPractiseActivityTest {

    private static CardContentBean card(long id, String title, String content) {
        CardContentBean card = new CardContentBean();
        card.id = id;
        card.title = title;
        card.content = content;
        card.isStudy = true;
        return card;
    }

    @Test
    public void typedKeyWordsCompleteTheCard() throws Exception {
        AppServer.start();
        signInTourist();
        SpCache.put("sp_name_zhaojiao", CardPractiseActivity.SP_STUDY_MODE, 2);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardPractiseActivity.startPractise(host, Arrays.asList(
                card(101, "行政行为的效力", "行政行为具有<kg>公定力</kg>、<kg>确定力</kg>\n还具有<kg>拘束力</kg>和<kg>执行力</kg>"),
                card(102, "行政复议的期限", "申请人应自知道之日起<kg>60日</kg>内提出")), 1L, 0.5f, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CardPractiseActivity activity = Robolectric.buildActivity(CardPractiseActivity.class, intent).setup().get();
        assertEquals(2, activity.getStudyMode());
        assertEquals(View.VISIBLE, activity.viewInputContainer.getVisibility());

        activity.viewInput.setText("公定力");
        activity.viewInputSend.performClick();
        assertEquals(0, activity.cardViews.get(0).currentIndex);
        activity.viewInput.setText("司法力");
        activity.viewInputSend.performClick();
        assertEquals(0, activity.cardViews.get(0).currentIndex);
        assertEquals(0, activity.currentIndex);

        // The rest of one input goes on to the next word and the next line.
        activity.viewInput.setText("确定力拘束力执行力");
        activity.viewInputSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.cardViews.get(0).currentIndex);
        assertEquals(1, activity.currentIndex);
        assertEquals("2/2 · 今日已学50%", activity.viewInfo.getText().toString());
        SpCache.put("sp_name_zhaojiao", CardPractiseActivity.SP_STUDY_MODE, 1);
    }

    /**
     * From a book's detail, by finger: 开始学习, the mode button to recite, then each key word of
     * the first card typed and sent; after each right word the typing row closes and 键盘 opens it
     * again, and the last word moves on to the next card.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void recitesACardToItsEndByTyping() throws Exception {
        signInTourist();
        CardDetailActivity.start(RuntimeEnvironment.getApplication(), 1L);
        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> "行政法要点".contentEquals(detail.viewCardName.getText()));
        tap(detail, detail.viewStudy);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        CardPractiseActivity activity = Robolectric.buildActivity(CardPractiseActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        tap(activity, activity.viewStudyMode);
        assertEquals(2, activity.getStudyMode());

        for (String key : new String[]{"公定力", "确定力", "拘束力", "执行力"}) {
            if (!activity.viewInput.isShown()) {
                tap(activity, activity.viewKeyBoard);
            }
            assertTrue(activity.viewInput.isShown());
            activity.viewInput.setText(key);
            tap(activity, activity.viewInputSend);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.cardViews.get(0).currentIndex);
        assertEquals(1, activity.currentIndex);
    }
}
