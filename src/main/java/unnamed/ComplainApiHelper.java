package unnamed;

import com.vallenix.android.moment.complain.ComplainTypeInfo;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Reports of comments on the app's server: the reasons offered, and a report of one comment.
 */
public final class ComplainApiHelper {

    /** The Retrofit service. */
    public interface Api {

        @GET("/android/moment/complain/types")
        Observable<BaseRsp<List<ComplainTypeInfo>>> getComplainTypes();

        /** Reports the comment for the reason of the type code. */
        @FormUrlEncoded
        @POST("/android/moment/complain")
        Observable<BaseRsp<Object>> complain(@Field("commentId") String commentId, @Field("type") int type);
    }

    private ComplainApiHelper() {
    }

    public static Api getApi() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Api.class);
    }
}
