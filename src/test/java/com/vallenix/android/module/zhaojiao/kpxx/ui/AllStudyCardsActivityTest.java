/*
 * Signs in as a tourist and picks a subject on home, then opens the all-books route for subject id
 * 5 and builds the activity from the started intent. The test waits until the adapter holds the
 * server's single book and lays out the list so a row view exists. It then clicks that row and
 * checks that the detail screen is started for book id 1.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * All recite books of a subject ("/zj/allcard/{cardSubjectId}", from the task centre): the books
 * from the server; a tap opens the book's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AllStudyCardsActivityTest {

    @Test
    public void listsBooksAndOpensOne() throws Exception {
        AppServer.start();
        signInTourist();
        openHomeAndPickSubject("初级会计");

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zj/allcard/5");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AllStudyCardsActivity activity = Robolectric.buildActivity(AllStudyCardsActivity.class, opened).setup().get();
        // The route's path segment is parsed into cardSubjectId as the long 5.
        assertEquals(5L, activity.cardSubjectId);
        // Loading is asynchronous, so the test polls the adapter before asserting on its contents.
        waitFor(() -> activity.cardsAdapter.getItemCount() == 1);
        assertEquals(1, activity.cardsAdapter.getItemCount());
        assertEquals("行政法要点", activity.cardsAdapter.items.get(0).reciteBook.title);

        RecyclerView list = activity.viewCards;
        // Without measure and layout the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition would return null. Here it is laid out in a 1080 by
        // 1920 box.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the assertion instead of matching.
        assertEquals(1L, detail.getLongExtra(CardDetailActivity.EXTRA_RECITE_BOOK_ID, 0));
    }
}
