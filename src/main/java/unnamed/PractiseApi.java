/*
 * Retrofit service for the practise list of an exam direction; getInstance creates a fresh service
 * on each call.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.module.home.kj.kjhome.bean.PractiseBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The question banks to practise for an exam direction. */
public interface PractiseApi {

    static PractiseApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), PractiseApi.class);
    }

    /**
     * examDirect is sent as a query parameter.
     */
    @GET("/android/kjhome/practises")
    Observable<BaseRsp<List<PractiseBean>>> getPractises(@Query("examDirect") long examDirect);
}
