/*
 * Retrofit endpoint for an app's remote config. Its header allows a cached response up to 600
 * seconds stale to be used.
 */
package unnamed;

import com.vallenix.android.uni.data.RemoteConfig;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface RemoteConfigApi {

    @Headers("Cache-Control:max-stale=600")
    @GET("apps/config")
    Observable<BaseRsp<RemoteConfig>> getRemoteConfig(@Query("app") String app);
}
