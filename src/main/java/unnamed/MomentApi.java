package unnamed;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.post.create.PostRequest;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The community's requests on the app's server.
 */
public final class MomentApi {

    /** The Retrofit service. */
    public interface Service {

        /** Publishes a post; the answer is the post as stored. */
        @POST("/android/moment/post/create")
        Observable<BaseRsp<Post>> createPost(@Body PostRequest request);

        /** The post of the id. */
        @GET("/android/moment/post/detail")
        Observable<BaseRsp<Post>> getPost(@Query("postId") long postId);
    }

    private static Service service;

    private MomentApi() {
    }

    public static synchronized Service getInstance() {
        if (service == null) {
            service = ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class);
        }
        return service;
    }
}
