package unnamed;

import com.vallenix.android.module.mission.bean.AwardBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;

/**
 * The awards that the task centre's coins can be exchanged for.
 */
public interface AwardApi {

    static AwardApi getInstance() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), AwardApi.class);
    }

    @GET("/android/mission/awards")
    Observable<BaseRsp<List<AwardBean>>> listAwards();
}
