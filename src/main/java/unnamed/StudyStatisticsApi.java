package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.StatisticsBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.GET;

/** The user's study statistics. */
public interface StudyStatisticsApi {

    /** The service on the app's server. */
    static StudyStatisticsApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), StudyStatisticsApi.class);
    }

    /** Study time and exercise counts, in total and per day of the recent weeks. */
    @GET("/android/zjstudy/statistics")
    Observable<BaseRsp<StatisticsBean>> getStatistics();
}
