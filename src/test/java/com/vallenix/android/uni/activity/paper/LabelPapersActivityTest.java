package com.vallenix.android.uni.activity.paper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.vallenix.android.module.account.login.tourist.TouristInfo;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.FavoriteQuizRepository;
import unnamed.LectureRouter;
import unnamed.UserManager;

/**
 * The papers page's labels: a label opens the list of the course's papers that carry it.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelPapersActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static PaperLabelsFragment labels(PapersActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaperLabelsFragment) {
                return (PaperLabelsFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aLabelListsItsPapers() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
        Application app = RuntimeEnvironment.getApplication();

        LectureRouter.toCourseActivity(app, PapersActivity.class, 1);
        PapersActivity papers = Robolectric.buildActivity(PapersActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> labels(papers) != null && labels(papers).adapter.getCount() == 1);
        assertEquals(1, labels(papers).adapter.getCount());

        shadowOf(labels(papers).listView).performItemClick(0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LabelPapersActivity.class.getName(), intent.getComponent().getClassName());
        LabelPapersActivity labelled = Robolectric.buildActivity(LabelPapersActivity.class, intent).setup().get();
        waitFor(() -> labelled.adapter.getCount() == 2);
        assertEquals(2, labelled.adapter.getCount());
    }
}
