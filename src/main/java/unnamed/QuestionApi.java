package unnamed;

import com.vallenix.android.ti.search.model.QuestionPage;
import com.vallenix.android.ti.search.model.QuestionRsp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The question search of the ti module: by text and by picture. Replies arrive on the main thread.
 */
public final class QuestionApi {

    private static final QuestionApi INSTANCE = new QuestionApi();

    /** The server's question search service. */
    interface Service {
        @GET("android/ti/search/questions")
        Observable<QuestionRsp<QuestionPage>> searchQuestions(@Query("q") String content, @Query("page") Integer page,
                @Query("limit") int limit, @Query("format") String format);

        @POST("android/ti/picSearch/search")
        Observable<QuestionRsp<QuestionPage>> searchQuestionsByPic(@Body MultipartBody body);
    }

    public static QuestionApi getInstance() {
        return INSTANCE;
    }

    private Service service() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class);
    }

    /** The questions matching the text, page "page" of "limit" items, in the given text format. */
    public Observable<QuestionRsp<QuestionPage>> searchQuestions(String content, Integer page, int limit, String format) {
        return service().searchQuestions(content, page, limit, format)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The questions found from the uploaded picture (the multipart body holds the file). */
    public Observable<QuestionRsp<QuestionPage>> searchQuestionsByPic(MultipartBody body) {
        return service().searchQuestionsByPic(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
