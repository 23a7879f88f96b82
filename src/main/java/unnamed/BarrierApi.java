package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zjbarrier.ui.list.bean.ZJBarrierBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The barrier levels: which question banks have them, and each bank's keypoint barriers. */
public interface BarrierApi {

    /** The service on the app's server. */
    static BarrierApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), BarrierApi.class);
    }

    /** Of these question-bank prefixes (joined with commas), the ones that have barriers, in the server's order. */
    @GET("/android/zjbarrier/prefixes")
    Observable<BaseRsp<List<String>>> getBarrierPrefixes(@Query("prefixes") String prefixes);

    /** The keypoint barriers of a question bank for this quiz, with the user's progress. */
    @GET("/android/{prefix}/zjbarrier/list")
    Observable<BaseRsp<List<ZJBarrierBean>>> listBarriers(@Path("prefix") String prefix, @Query("quizId") int quizId);
}
