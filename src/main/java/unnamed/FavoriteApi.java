package unnamed;

import com.vallenix.android.moment.post.homepage.favorite.Favorite;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's favourite and liked community items, a page at a time, on the app's server.
 */
public final class FavoriteApi {

    /** The Retrofit service. */
    public interface Service {

        /** Favourites of the given types (such as "[1,3,5]") after the score cursor. */
        @GET("/android/moment/favorites")
        Observable<BaseRsp<List<Favorite>>> listFavorites(@Query("cursor") long cursor,
                @Query("types") String types, @Query("offset") int offset);

        /** Liked items after the score cursor. */
        @GET("/android/moment/likes")
        Observable<BaseRsp<List<Favorite>>> listLikes(@Query("cursor") long cursor,
                @Query("offset") int offset);

        /** Favours the item (id and type code) or, with favor false, takes the favour back. */
        @FormUrlEncoded
        @POST("/android/moment/favor")
        Observable<BaseRsp<Object>> favor(@Field("id") long id, @Field("type") int type,
                @Field("favor") boolean favor, @Field("reqId") long reqId, @Field("reqSource") String reqSource);

        /** Likes the item (id and type code) or, with like false, takes the like back. */
        @FormUrlEncoded
        @POST("/android/moment/like")
        Observable<BaseRsp<Object>> like(@Field("id") long id, @Field("type") int type,
                @Field("like") boolean like, @Field("reqId") long reqId, @Field("reqSource") String reqSource);
    }

    private FavoriteApi() {
    }

    public static Service getService() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class);
    }
}
