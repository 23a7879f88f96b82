package unnamed;

import com.vallenix.android.uni.data.protal.SimpleUserReport;

/**
 * The user's report of a course as a step of a {@link ProgressTask}: the kept report first, then
 * the server's.
 */
public class ApiDataTask {

    protected final int courseId;
    protected final int userId;

    public ApiDataTask(int courseId, int userId) {
        this.courseId = courseId;
        this.userId = userId;
    }

    /** The report shown before the fresh one arrives; the kept one by default. */
    public Object loadCache() {
        return loadCachedReport();
    }

    /** The report kept from the last fetch, or null. */
    public SimpleUserReport loadCachedReport() {
        return PreferenceStore.getInstance().getCourseStore(courseId).getUserReport();
    }

    /** Fetches the report on the calling thread; it is kept for next time. */
    Object fetch() throws ApiError, NetworkException {
        return PreferenceStore.getInstance().fetchUserReport(courseId);
    }

    /** A fresh report arrived; it is handed on to onSuccess. */
    protected void onDataLoaded(Object result) {
        onSuccess(result);
    }

    /** Shows a report, kept or fresh. */
    protected void onSuccess(Object result) {
    }
}
