package unnamed;

import com.vallenix.android.business.upgrade.gray.RemoteConfig;
import com.vallenix.android.retrofit.data.BaseRsp;

public interface RemoteConfigApi {

    /**
     * Accepts a cached response up to 600 seconds past expiry.
     */
    @Headers("Cache-Control:max-stale=600")
    @GET("apps/config")
    Observable<BaseRsp<RemoteConfig>> getRemoteConfig(@Query("app") String app);
}
