/*
 * Stores study mode 1, opens the detail screen for book 1 and waits for the server's title before
 * checking the learner count, card count and progress. A click on study starts the practice screen
 * asynchronously. The test builds that screen from the started intent and steps through both cards
 * with the next button until the finished message shows.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.SpCache;

/**
 * A recite book's detail (opened from the book list): its title, learners and cards from the
 * server; "start study" opens the practice at the book's start card, which goes card by card to
 * the end.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDetailActivityTest {

    @Test
    public void showsBookAndPractisesItsCards() throws Exception {
        AppServer.start();
        signInTourist();
        // The study mode is a persisted preference read by the practice screen, so it is set
        // before the screen is opened.
        SpCache.put("sp_name_zhaojiao", CardPractiseActivity.SP_STUDY_MODE, 1);

        CardDetailActivity.start(RuntimeEnvironment.getApplication(), 1L);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class, opened).setup().get();
        waitFor(() -> "行政法要点".contentEquals(detail.viewCardName.getText()));
        assertEquals("行政法要点", detail.viewCardName.getText().toString());
        assertEquals("2.3k人", detail.viewStudyPersons.getText().toString());
        assertEquals(2, detail.cardAdapter.getItemCount());
        // Progress is 50 here; the practice screen's info line later shows the same 50 percent.
        assertEquals(50, detail.viewFinishProgress.getProgress());

        detail.viewStudy.performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it after the wait.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent practice = shadowOf(detail).getNextStartedActivity();
        assertNotNull(practice);
        CardPractiseActivity activity = Robolectric.buildActivity(CardPractiseActivity.class, practice).setup().get();
        assertEquals(1L, activity.getBookId());
        assertEquals(2, activity.cards.size());
        // One card of the daily two started today.
        assertEquals("1/2 · 今日已学50%", activity.viewInfo.getText().toString());

        activity.viewNext.performClick();
        // The first press moves from 1/2 to 2/2. A second press on the last card replaces the
        // counter with the finished message for the group of 2.
        assertEquals("2/2 · 今日已学50%", activity.viewInfo.getText().toString());
        activity.viewNext.performClick();
        assertEquals("本组2张卡片已学完", activity.viewInfo.getText().toString());
    }
}
