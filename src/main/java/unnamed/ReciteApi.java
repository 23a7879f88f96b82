/*
 * Declares the Retrofit endpoints of the recite feature. They cover books by course prefix,
 * subjects per book, material per subject and a pushed batch of key points. They also mark single
 * key points as remembered, skipped or to be recited, and read or set the user's recite model.
 * Every call returns an Observable of BaseRsp, and path ids fill the braced segments.
 */
package unnamed;

import com.vallenix.android.module.recite.home.ReciteCourse;
import com.vallenix.android.module.recite.home.SubjectItem;
import com.vallenix.android.module.recite.keypoints.data.ReciteKeyPoints;
import com.vallenix.android.module.recite.keypoints.data.ReciteMaterial;
import com.vallenix.android.module.recite.keypoints.data.ReciteRememberRet;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

/**
 * pushKeypoints carries a fixed format=ubb query in its path, and Retrofit appends the annotated
 * query parameters after it. getMaterial places its id under recite_subjects. updateReciteModel
 * and rememberKeypoint send the model as an int query parameter, and getReciteModel returns it as
 * an Integer.
 */
public interface ReciteApi {

    // 任意课程背诵首页-教材列表
    @GET("/recite/android/keypoint_recite/recite_books")
    Observable<BaseRsp<List<SubjectItem.BooKItem>>> getReciteBooks(@Query("tiku_course_prefix") String coursePrefix);

    // 任意课程背诵首页-需要背诵的知识点列表
    @GET("/recite/android/keypoint_recite/my/recite_keypoints/push?format=ubb")
    Observable<BaseRsp<ReciteKeyPoints>> pushKeypoints(@Query("recite_subject_id") long reciteSubjectId, @Query("push_model") int pushModel);

    // 背诵课程列表
    @GET("/recite/android/keypoint_recite/courses")
    Observable<BaseRsp<List<ReciteCourse>>> getCourses(@Query("tiku_course_prefix") String coursePrefix);

    // 课程下的册别
    @GET("/recite/android/keypoint_recite/recite_subjects")
    Observable<BaseRsp<List<SubjectItem>>> getSubjects(@Query("recite_book_id") long reciteBookId);

    // 该册下的所有背诵材料
    @GET("/recite/android/recite_subjects/{materialId}/material")
    Observable<BaseRsp<ReciteMaterial>> getMaterial(@Path("materialId") long materialId);

    // 标记知识点已背会
    @POST("/recite/android/keypoint_recite/my/recite_keypoints/{recite_keypoint_id}/remember")
    Observable<BaseRsp<ReciteRememberRet>> rememberKeypoint(@Path("recite_keypoint_id") long reciteKeypointId, @Query("recite_model") int reciteModel);

    // 标记知识点需要跳过
    @POST("/recite/android/keypoint_recite/my/recite_keypoints/{recite_keypoint_id}/jump")
    Observable<BaseRsp<Boolean>> jumpKeypoint(@Path("recite_keypoint_id") long reciteKeypointId);

    // 标记知识点需要背诵
    @POST("/recite/android/keypoint_recite/my/recite_keypoints/{recite_keypoint_id}/forget")
    Observable<BaseRsp<ReciteRememberRet>> forgetKeypoint(@Path("recite_keypoint_id") long reciteKeypointId);

    // 设置推送模式
    @POST("/recite/android/keypoint_recite/my/recite_model/update")
    Observable<BaseRsp<Boolean>> updateReciteModel(@Query("recite_model") int reciteModel);

    // 获取用户设置的推送模式
    @GET("/recite/android/keypoint_recite/my/recite_model/get")
    Observable<BaseRsp<Integer>> getReciteModel();
}
