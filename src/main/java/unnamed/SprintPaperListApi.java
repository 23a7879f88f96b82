package unnamed;

import com.vallenix.android.uni.data.paper.Paper;

import java.util.List;

/**
 * A page of the papers of one sprint (the papers whose "sprintId" is the sprint's).
 */
public class SprintPaperListApi extends PaperListRequest {

    public SprintPaperListApi(int courseId, int sprintId, int page, ApiRequest.Callback<List<Paper>> callback) {
        super(courseId, "sprintId", sprintId, page, callback);
    }
}
