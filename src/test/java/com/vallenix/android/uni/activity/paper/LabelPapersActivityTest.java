/*
 * Checks the papers page's label flow against the local app server. The test polls the labels
 * fragment until its one label loads, then clicks it. The click must start LabelPapersActivity.
 * That activity, built from the started intent, must list two papers.
 */
package com.vallenix.android.uni.activity.paper;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The papers page's labels: a label opens the list of the course's papers that carry it.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelPapersActivityTest {

    /**
     * Looks the fragment up again on each call because it is null until the page adds it. The
     * waitFor condition checks for null before it reads the adapter.
     */
    private static PaperLabelsFragment labels(PapersActivity activity) {
        return PapersActivityTest.page(activity, PaperLabelsFragment.class);
    }

    @Test
    public void aLabelListsItsPapers() throws Exception {
        PapersActivity papers = PapersActivityTest.openPapers();
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> labels(papers) != null && labels(papers).adapter.getCount() == 1);
        assertEquals(1, labels(papers).adapter.getCount());

        // The click only records the started intent. The activity is then built by hand from that
        // intent.
        shadowOf(labels(papers).listView).performItemClick(0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LabelPapersActivity.class.getName(), intent.getComponent().getClassName());
        LabelPapersActivity labelled = Robolectric.buildActivity(LabelPapersActivity.class, intent).setup().get();
        waitFor(() -> labelled.adapter.getCount() == 2);
        assertEquals(2, labelled.adapter.getCount());
    }
}
