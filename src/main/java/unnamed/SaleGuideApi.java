package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.business.salecenter.data.SaleGuide;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The sale guides of a sale centre, a page at a time, on the app's server. */
public interface SaleGuideApi {

    static SaleGuideApi get() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), SaleGuideApi.class);
    }

    @GET("/android/sale_center/guides")
    Observable<BaseRsp<List<SaleGuide>>> listSaleGuides(@Query("saleCenterId") int saleCenterId,
                                                 @Query("len") int len, @Query("start") int start);
}
