/*
 * Declares one Retrofit GET that fetches a page of history tasks for a user lecture, using a start
 * offset and length. The path has no leading slash, so it resolves relative to the base URL's
 * path.
 */
package unnamed;

import com.vallenix.android.module.jingpinban.common.Task;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PrimeLectureTaskApi {

    /**
     * 课程历史任务
     * @param lectureId 课程id
     */
    @GET("android/user_prime_lectures/task/history_tasks")
    Observable<BaseRsp<List<Task>>> getHistoryTasks(@Query("user_lecture_id") long lectureId, @Query("start") int start, @Query("len") int pageSize);

}
