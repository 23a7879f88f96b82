package unnamed;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.UserMainPageInfo;
import com.vallenix.android.moment.article.homepage.ColumnInfo;
import com.vallenix.android.moment.post.create.PostRequest;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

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

        /** The column of the id. */
        @GET("/android/moment/column")
        Observable<BaseRsp<ColumnInfo>> getColumn(@Query("columnId") int columnId);

        /** The articles of the column, newest first. */
        @GET("/android/moment/column/articles")
        Observable<BaseRsp<List<Article>>> listColumnArticles(@Query("columnId") int columnId);

        /** The topic of the id, with its post count. */
        @GET("/android/moment/topic")
        Observable<BaseRsp<TopicHeader>> getTopic(@Query("topicId") long topicId);

        /** The posts of the topic. */
        @GET("/android/moment/topic/posts")
        Observable<BaseRsp<List<Post>>> listTopicPosts(@Query("topicId") long topicId);

        /** The posts whose text holds the keyword. */
        @GET("/android/moment/search/posts")
        Observable<BaseRsp<List<Post>>> searchPosts(@Query("keyword") String keyword);

        /** The recruitment articles whose title holds the keyword. */
        @GET("/android/moment/search/zhaokao")
        Observable<BaseRsp<List<Article>>> searchZhaokao(@Query("keyword") String keyword);

        /** The user's home page head: name and follow counts. */
        @GET("/android/moment/user/home")
        Observable<BaseRsp<UserMainPageInfo>> getUserHome(@Query("userId") long userId);

        /** The user's posts, newest first. */
        @GET("/android/moment/user/posts")
        Observable<BaseRsp<List<Post>>> listUserPosts(@Query("userId") long userId);

        /** The user's messages, newest first. */
        @GET("/android/moment/user/notifications")
        Observable<BaseRsp<List<String>>> listNotifications(@Query("userId") long userId);

        /** The questions the user asked or, for a replier, was asked. */
        @GET("/android/moment/user/questions")
        Observable<BaseRsp<List<String>>> listUserQuestions(@Query("userId") long userId,
                @Query("replier") boolean replier);

        /** The user's unread messages. */
        @GET("/android/moment/user/notifications/count")
        Observable<BaseRsp<NotificationCount>> getNotificationCount(@Query("userId") long userId);

        /** The recruitment notices, newest first. */
        @GET("/android/moment/zhaokao")
        Observable<BaseRsp<List<Article>>> listZhaokao();

        /** What the user last looked at, newest first. */
        @GET("/android/moment/user/history")
        Observable<BaseRsp<List<String>>> listBrowseHistory(@Query("userId") long userId);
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
