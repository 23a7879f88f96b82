package unnamed;

import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;

import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Account requests made before the user has chosen a quiz: tourist login; and the user's
 * favorite quizzes of a question bank.
 */
public final class FavoriteQuizRepository {

    interface Api {
        @FormUrlEncoded
        @POST("/android/users/tourist/login")
        Observable<BaseRsp<TouristInfo>> touristLogin(@Field("deviceId") String deviceId);

        @GET("/android/{prefix}/users/favorite_quizzes")
        Observable<List<FavoriteQuiz>> listFavoriteQuizzes(@Path("prefix") String prefix);
    }

    private static final FavoriteQuizRepository INSTANCE = new FavoriteQuizRepository();

    public static FavoriteQuizRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Logs in as a tourist. Emits the tourist's id and token; a reply whose code is not 1 fails
     * with its message.
     */
    public Observable<TouristInfo> touristLogin(String deviceId) {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class)
                .touristLogin(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(rsp -> {
                    if (!rsp.isSuccess()) {
                        throw new ApiException(rsp.getMsg());
                    }
                    return rsp.getData();
                });
    }

    /** The user's favorite quizzes in the question bank with that prefix. */
    public Observable<List<FavoriteQuiz>> listFavoriteQuizzes(String prefix) {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class)
                .listFavoriteQuizzes(prefix);
    }
}
