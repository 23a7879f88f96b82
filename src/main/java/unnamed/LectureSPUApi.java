package unnamed;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.module.zhaojiao.zjke.ui.detail.bean.PromotionBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The lecture server's SPUs (a lecture on sale with its options): the lecture courses, search, detail and promotion. */
public interface LectureSPUApi {

    static LectureSPUApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), LectureSPUApi.class);
    }

    /** The lecture courses that the search looks in. */
    @GET("/android/lecture/courses")
    Observable<BaseRsp<List<LectureCourse>>> getLectureCourses();

    /** The SPUs of a course whose title holds the keyword. */
    @GET("/android/lecturespus/search")
    Observable<BaseRsp<List<Lecture>>> search(@Query("kePrefix") String kePrefix, @Query("keyword") String keyword);

    @GET("/android/lecturespus/detail")
    Observable<BaseRsp<Lecture>> getDetail(@Query("kePrefix") String kePrefix, @Query("lectureSPUId") long lectureSPUId);

    /** The promotion banner of an SPU; no data where it has none. */
    @GET("/android/lecturespus/promotion")
    Observable<BaseRsp<PromotionBean>> getPromotion(@Query("lectureSPUId") long lectureSPUId);

    /** The order of a lecture on the pay page: its product and price. */
    @GET("/android/lecture/pay_order")
    Observable<BaseRsp<com.vallenix.android.ke.pay.huabei.PayViewModel.PayOrderInfo>> getPayOrder(
            @Query("keCourse") String keCourse, @Query("lectureId") long lectureId);
}
