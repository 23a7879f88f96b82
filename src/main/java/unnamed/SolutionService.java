package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.business.question.data.IdName;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The keypoints of questions' solutions on a question bank's server ({@link RequestUrls#baseUrl}). */
public interface SolutionService {

    /** The keypoints of each asked question (ids joined by commas), one list a question in the order asked. */
    @GET("solutions/keypoints")
    Observable<List<List<IdName>>> getSolutions(@Query("ids") String ids);
}
