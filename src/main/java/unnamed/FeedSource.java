package unnamed;

import com.google.gson.JsonElement;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Where a recommend feed's items come from: the community feed of a forum on the app's server,
 * one page at a time from an offset. Call on a worker thread.
 */
public class FeedSource {

    /** The Retrofit service. */
    public interface Service {
        @GET("/android/moment/feed")
        Observable<BaseRsp<List<JsonElement>>> getFeed(@Query("forumId") int forumId, @Query("offset") int offset);
    }

    /** The page of the forum's feed from offset; empty at the end. */
    public List<Object> load(int forumId, int offset) throws Exception {
        BaseRsp<List<JsonElement>> rsp = ApiServiceFactory.getInstance()
                .create(Environment.getBaseUrl(), Service.class)
                .getFeed(forumId, offset)
                .blockingFirst();
        return rsp.getData() == null ? new ArrayList<>() : new ArrayList<>(rsp.getData());
    }
}
