package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.sundries.jpserverlist.data.PrimeLectureEntranceV2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The lecture endpoints of the app's server: the lecture entrance of a prime service in a
 * province, and saving the province of the user's school.
 */
public interface LectureApi {

    static LectureApi getInstance() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), LectureApi.class);
    }

    /** Same as {@link #getInstance()}. */
    static LectureApi get() {
        return getInstance();
    }

    /** The lectures that a prime service entrance sells in a province. */
    @GET("/android/lecture/entrance")
    Observable<BaseRsp<PrimeLectureEntranceV2>> getLectureEntrance(@Query("entranceId") int entranceId,
                                                           @Query("provinceId") int provinceId);

    /** Keeps the province of the user's school; the lecture lists follow it. */
    @FormUrlEncoded
    @POST("/android/lecture/school_province")
    Observable<BaseRsp<Boolean>> saveSchoolProvince(@Field("provinceId") int provinceId);
}
