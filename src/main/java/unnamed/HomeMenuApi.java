/*
 * Builds the Retrofit service on each call, using the base URL of that moment, and asks it for the
 * menus.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.module.home.kj.kjhome.bean.HomeMenuBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.GET;
import retrofit2.http.Path;

/** The home menus of a course set (by its mobile prefix), on the app's server. */
public class HomeMenuApi {

    interface Service {
        /**
         * The prefix fills the path segment, e.g. "abc" requests /android/abc/home/menus.
         */
        @GET("/android/{prefix}/home/menus")
        Observable<BaseRsp<HomeMenuBean>> getMenus(@Path("prefix") String prefix);
    }

    private static final HomeMenuApi INSTANCE = new HomeMenuApi();

    public static HomeMenuApi getInstance() {
        return INSTANCE;
    }

    public Observable<BaseRsp<HomeMenuBean>> getMenus(String mobilePrefix) {
        // No service is kept between calls.
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class)
                .getMenus(mobilePrefix);
    }
}
