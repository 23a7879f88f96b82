package unnamed;

import com.google.gson.JsonElement;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindMapSimpleBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJPCLinkBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Mind maps on the app's server: the tree of maps, one map, its link for editing on a computer,
 * marking it studied, and (for a course) the user's note on it. The calls hand on to a Retrofit
 * {@link Service}; {@link #forCourse} gives the calls scoped to one course.
 */
public final class MindMapApi {

    /** The Retrofit service. */
    public interface Service {

        @GET("/android/mind/tree")
        Observable<BaseRsp<ZJMindTreeBean>> getMindTree(@Query("childrenLevel") int childrenLevel,
                @Query("maxLevel") int maxLevel);

        @GET("/android/mind/map")
        Observable<BaseRsp<ZJMindMapSimpleBean>> getMindMap(@Query("mindId") String mindId);

        @GET("/android/mind/pclink")
        Observable<BaseRsp<ZJPCLinkBean>> getPcLink(@Query("mindId") String mindId);

        @FormUrlEncoded
        @POST("/android/mind/submit")
        Observable<BaseRsp<JsonElement>> submitMindMap(@Field("mindId") String mindId,
                @Field("solved") int solved, @Field("note") String note);

        @GET("/android/{course}/mind/map")
        Observable<BaseRsp<ZJMindMapSimpleBean>> getCourseMindMap(@Path("course") String course,
                @Query("mindId") String mindId);

        @GET("/android/{course}/mind/pclink")
        Observable<BaseRsp<String>> getCoursePcLink(@Path("course") String course,
                @Query("mindId") String mindId);

        @GET("/android/{course}/mind/note")
        Observable<BaseRsp<String>> getNote(@Path("course") String course, @Query("mindId") String mindId);

        @FormUrlEncoded
        @POST("/android/{course}/mind/note")
        Observable<BaseRsp> saveNote(@Path("course") String course, @Field("mindId") String mindId,
                @Field("content") String content);
    }

    private static final MindMapApi DEFAULT = new MindMapApi(null);

    /** The course of the scoped calls; null for the default api. */
    private final String courseId;

    private MindMapApi(String courseId) {
        this.courseId = courseId;
    }

    public static MindMapApi getDefault() {
        return DEFAULT;
    }

    /** Same as {@link #getDefault()}. */
    public static MindMapApi getInstance() {
        return DEFAULT;
    }

    /** Same as {@link #getDefault()}. */
    public static MindMapApi getApi() {
        return DEFAULT;
    }

    /** Same as {@link #getDefault()}. */
    public static MindMapApi get() {
        return DEFAULT;
    }

    /** The calls scoped to courseId. */
    public static MindMapApi forCourse(String courseId) {
        return new MindMapApi(courseId);
    }

    private static Service service() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class);
    }

    /** The tree of mind maps, childrenLevel levels opened, at most maxLevel deep (0: no limit). */
    public Observable<BaseRsp<ZJMindTreeBean>> getMindTree(int childrenLevel, int maxLevel) {
        return service().getMindTree(childrenLevel, maxLevel);
    }

    public Observable<BaseRsp<ZJMindMapSimpleBean>> getMindMap(String mindId) {
        return service().getMindMap(mindId);
    }

    public Observable<BaseRsp<ZJPCLinkBean>> getPcLink(String mindId) {
        return service().getPcLink(mindId);
    }

    /** Marks the map studied (solved 1) or not, with the user's note. */
    public Observable<BaseRsp<JsonElement>> submitMindMap(String mindId, int solved, String note) {
        return service().submitMindMap(mindId, solved, note);
    }

    public Observable<BaseRsp<ZJMindMapSimpleBean>> getCourseMindMap(String mindId) {
        return service().getCourseMindMap(courseId, mindId);
    }

    /** The link as a bare string. */
    public Observable<BaseRsp<String>> getCoursePcLink(String mindId) {
        return service().getCoursePcLink(courseId, mindId);
    }

    public Observable<BaseRsp<String>> getNote(String mindId) {
        return service().getNote(courseId, mindId);
    }

    public Observable<BaseRsp> saveNote(String mindId, String content) {
        return service().saveNote(courseId, mindId, content);
    }
}
