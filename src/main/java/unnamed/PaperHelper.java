/*
 * Static helpers for exam papers. They build a per-user local PDF file path and a remote paper
 * URL, pick the default course, and open an exercise screen through the router. openExercise
 * builds one of two routes depending on where the call came from, and both carry from=14 and
 * request code 18.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.business.tiku.common.paper.data.Paper;
import com.vallenix.android.question.common.CreateExerciseApi;

public class PaperHelper {
    public static String getPaperPdfUrl(String prefix, long paperId, String title) {
        // The directory is keyed by the current user id, the "paper_pdf_download" folder and the
        // prefix. The file name comes from the paper id and title with the default format.
        return DownloadKeys.buildFile(DownloadKeys.buildDir(UserManager.getInstance().getUserId(), "paper_pdf_download", prefix),
                String.valueOf(paperId), title, DownloadKeys.DEFAULT_FORMAT);
    }

    public static String getPaperUrl(String prefix, long paperId) {
        // For example, paperId 42 yields the prefix's URL followed by "/paper/42".
        return String.format("%s/paper/%s", Paper.getUrlPrefix(prefix), paperId);
    }

    /**
     * Returns the first course in the manager's order whose typeCommon is 2, or null if none
     * matches.
     */
    public static CourseWithConfig findDefaultCourse() {
        for (CourseWithConfig courseWithConfig : CourseManager.getInstance().getCourses()) {
            if (courseWithConfig.typeCommon == 2) {
                return courseWithConfig;
            }
        }
        return null;
    }

    public static void openExercise(Context context, String prefix, long id, long paperId, int from) {
        RouteRequest route;
        // A from value of 1 opens the existing exercise by id. Any other value ignores id and asks
        // the create route to build one from paperId.
        if (from == 1) {
            RouteRequest.Builder builder = new RouteRequest.Builder();
            builder.path(String.format("/%s/exercise/%s", prefix, id));
            builder.param("from", 14);
            builder.requestCode(18);
            route = builder.build();
        } else {
            RouteRequest.Builder builder = new RouteRequest.Builder();
            builder.path(String.format("/%s/exercise/create", prefix));
            // The cast keeps only the low 32 bits of the long paperId.
            builder.param("createForm", CreateExerciseApi.CreateExerciseForm.genPaperForm((int) paperId));
            builder.param("from", 14);
            builder.requestCode(18);
            route = builder.build();
        }
        Router.getInstance().open(context, route);
    }
}
