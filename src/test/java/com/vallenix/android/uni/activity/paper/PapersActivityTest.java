package com.vallenix.android.uni.activity.paper;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * The papers page as the function list opens it: the built-in config gives it the recommended
 * papers and the papers by label, and the recommended list shows the course's papers.
 */
@RunWith(RobolectricTestRunner.class)
public class PapersActivityTest {

    /** The page's fragment of this type, or null before it is added. */
    static <T extends Fragment> T page(PapersActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Signs in as a tourist and opens the papers page of course 1 as the function list does. */
    static PapersActivity openPapers() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();

        LectureRouter.toCourseActivity(app, PapersActivity.class, 101);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PapersActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheRecommendedPapers() throws Exception {
        PapersActivity papers = openPapers();
        waitFor(() -> page(papers, RecommendPapersFragment.class) != null
                && page(papers, RecommendPapersFragment.class).adapter.getCount() == 3);
        assertEquals(3, page(papers, RecommendPapersFragment.class).adapter.getCount());
    }
}
