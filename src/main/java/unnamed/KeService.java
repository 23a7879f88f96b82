package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zixi.common.data.ZixiBriefInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/** The Retrofit service of the lecture host (see {@link ApiServiceFactory2}). */
public interface KeService {
    /** The study rooms of the course that the user has joined, in brief. */
    @GET("android/{tiCourse}/zixi/brief_infos")
    RxObservable<BaseRsp<List<ZixiBriefInfo>>> getBriefInfos(@Path("tiCourse") String tiCourse);
}
