package com.vallenix.android.uni.activity.paper;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import com.vallenix.android.uni.data.paper.Paper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.ApiRequest;
import unnamed.PaperListRequest;

/**
 * The label's paper list (LabelPapersActivity asks for it page by page): only the label's papers
 * of the course come back, and a page past the end is empty, which finishes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperListRequestTest {

    private static List<Paper> load(int page) throws InterruptedException {
        AtomicReference<List<Paper>> result = new AtomicReference<>();
        new PaperListRequest(101, "labelId", 1, page, new ApiRequest.Callback<List<Paper>>() {
            @Override
            public void onSuccess(List<Paper> papers) {
                result.set(papers);
            }
        }) {
        }.execute(null);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loadsTheLabelsPapersPageByPage() throws Exception {
        AppServer.start();
        List<Paper> first = load(0);
        assertEquals(2, first.size());
        assertEquals("2025年初级会计实务真题", first.get(0).getName());
        assertEquals(0, load(1).size());
    }
}
