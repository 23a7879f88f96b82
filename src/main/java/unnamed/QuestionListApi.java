/*
 * Retrofit endpoints that return one page of questions for a course, chosen by question type,
 * target page and page size. The two calls differ only in the path they request.
 */
package unnamed;

import com.vallenix.android.ti.search.model.QuestionPage;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuestionListApi {

    /**
     * 获取普通题目列表
     */
    @GET("/android/{tiCourse}/question-list")
    Observable<QuestionPage> getQuestionList(
            @Path("tiCourse") String tiCourse,
            @Query("questionType") int questionType,
            @Query("toPage") int toPage,
            @Query("pageSize") int pageSize);

    @GET("/android/{tiCourse}/etRuleQuestion/question-list")
    Observable<QuestionPage> getEtRuleQuestions(
            @Path("tiCourse") String tiCourse,
            @Query("questionType") int questionType,
            @Query("toPage") int toPage,
            @Query("pageSize") int pageSize);
}
