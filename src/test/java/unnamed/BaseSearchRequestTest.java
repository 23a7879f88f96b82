/*
 * The helper builds a SearchRequest whose callback stores the result, then starts it and, if
 * asked, cancels it at once. It then polls up to 60 times, sleeping 50 ms and draining the main
 * looper each time, which is where the callback is delivered. That gives about three seconds. The
 * result is null if nothing arrived, and a cancelled search always waits out the full time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallenix.android.uni.data.list.SearchResult;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The question search of the search screen: a page holds the questions of the chosen courses
 * whose text holds the keyword, from the server; a cancelled search answers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSearchRequestTest {

    private static List<SearchResult> search(int[] courseIds, String keyword, boolean cancel) throws Exception {
        AtomicReference<List<SearchResult>> found = new AtomicReference<>();
        BaseSearchRequest request = new BaseSearchRequest.SearchRequest(courseIds, keyword, "", 0,
                new ApiRequest.Callback<List<SearchResult>>() {
                    @Override
                    public void onSuccess(List<SearchResult> result) {
                        found.set(result);
                    }
                });
        // The call only starts the request. The cancel that may follow runs before the main looper
        // is drained, so it gets in ahead of any callback.
        request.call(null);
        if (cancel) {
            request.cancel();
        }
        for (int i = 0; i < 60 && found.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return found.get();
    }

    @Test
    public void findsTheChosenCoursesQuestionsWithTheKeyword() throws Exception {
        AppServer.start();
        List<SearchResult> results = search(new int[]{1}, "行政", false);
        assertEquals(2, results.size());
        assertEquals(9101, results.get(0).getQuestionId());
        // With two courses chosen, a different keyword yields exactly one question.
        assertEquals(1, search(new int[]{1, 2}, "材料", false).size());
        assertEquals(null, search(new int[]{1}, "行政", true));
    }
}
