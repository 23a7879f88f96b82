/*
 * Declares the Retrofit endpoints for member articles: member info, a timeline, the push setting,
 * marking all as read and a paged article list. Most calls take the member type as a query
 * parameter, and each returns an Observable of BaseRsp.
 */
package unnamed;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.module.vip.article.data.ArticleListBean;
import com.vallenix.android.module.vip.article.data.ArticleTimeLine;
import com.vallenix.android.module.vip.article.data.MemberInfoBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MemberArticleApi {

    /**
     * Interface fields are static, so this is computed once at interface initialization: the
     * UrlPrefixProvider prefix plus a test or production host, chosen by FbAppConfig's test flag.
     */
    String baseUrl = UrlPrefixProvider.getPrefix() + (FbAppConfig.getInstance().isTestEnv() ? "hera-webapp.test.example" : "hera-webapp.example");

    @GET("/android/member/article/info")
    Observable<BaseRsp<MemberInfoBean>> getMemberInfo(@Query("memberType") String type);

    @GET("/android/member/article/timeline") // 时间线
    Observable<BaseRsp<List<ArticleTimeLine>>> getTimeline(@Query("memberType") String type);

    @POST("/android/member/article/setting")
    Observable<BaseRsp<Boolean>> updateSetting(@Query("pushSetting") int pushSetting);

    @GET("/android/member/article/all/read") // 已读
    Observable<BaseRsp<Boolean>> markAllRead();

    /**
     * The year, month, num, score cursor, refreshType and memberType values are all sent as query
     * parameters.
     */
    @GET("/android/member/article/list")
    Observable<BaseRsp<List<ArticleListBean>>> getArticleList(@Query("year") int year,
                                                        @Query("month") int month,
                                                        @Query("num") int num,
                                                        @Query("score") long score,
                                                        @Query("refreshType") int refreshType,
                                                        @Query("memberType") String type);

}
