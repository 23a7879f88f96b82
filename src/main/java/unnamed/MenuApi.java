package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.retrofit.data.TiRsp;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The question bank home's menus of a course (cover, practice and user menus, keypoint entry).
 */
public interface MenuApi {

    static MenuApi getApi() {
        return ApiFactory.getInstance().create(ApiHosts.getBaseUrl(), MenuApi.class);
    }

    @GET("/android/{tiCourse}/menu/info")
    Observable<TiRsp<MenuInfo>> getMenu(@Path("tiCourse") String coursePrefix);
}
