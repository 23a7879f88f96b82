package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.module.home.zj.zjhome.bean.GroupConfig;
import com.vallenix.android.module.home.zj.zjhome.bean.ZJHomeRequestBean;
import com.vallenix.android.module.home.zj.zjreport.data.ZJReportBean;
import com.vallenix.android.module.home.zj.zjreport.data.ZJReportSevenBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The zj home's service: the user's report, the home popups, the group-buy config and challenges. */
public interface HomeRequestService {

    static HomeRequestService getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), HomeRequestService.class);
    }

    /** Same as {@link #getInstance()}. */
    static HomeRequestService api() {
        return getInstance();
    }

    /** The user's study report of the question bank's quiz: forecast score and keypoints. */
    @GET("/android/{tiCourse}/zjuser/report")
    Observable<BaseRsp<ZJReportBean>> getUserReport(@Path("tiCourse") String tiCourse, @Query("quizId") int quizId);

    /** The last seven days' reports and their summary (day -1). */
    @GET("/android/{tiCourse}/zjuser/report/seven_days")
    Observable<BaseRsp<List<ZJReportSevenBean>>> getSevenDayReports(@Path("tiCourse") String tiCourse);

    /** What the home page asks of the user (the exam popup and others) for the target. */
    @GET("/android/zjhome/requests")
    Observable<BaseRsp<List<ZJHomeRequestBean>>> getHomeRequests(@Query("keyword") String keyword,
            @Query("examDirect") int examDirect, @Query("provinceId") int provinceId,
            @Query("schoolSection") int schoolSection, @Query("subject") int subject,
            @Query("type") String type, @Query("page") int page);

    /** The group-buy entry of the home page. */
    @GET("/android/zjhome/group_config")
    Observable<BaseRsp<GroupConfig>> getGroupConfig();

    /** The training camp's centre id of the target, or 0 when the challenge home opens. */
    @GET("/android/zjhome/challenge_count")
    Observable<BaseRsp<Integer>> fetchChallengeCount(@Query("examDirect") int examDirect,
            @Query("schoolSection") int schoolSection);
}
