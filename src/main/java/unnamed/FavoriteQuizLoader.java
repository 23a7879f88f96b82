/*
 * Turns a user-target response into a stream holding the favorite quiz for one subject and
 * category. A response that is null, or whose code is not 1, yields null instead of a stream.
 * Otherwise the favorites list is requested, saved to FavoriteQuizCache as a whole, and searched
 * for the matching entry.
 */
package unnamed;

import com.vallenix.android.business.tiku.common.Api;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.module.zhaojiao.zjtrainingcamp.ZJTrainingCampHomeActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfigs;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * 收藏试卷加载器
 */
public class FavoriteQuizLoader implements Function<BaseRsp<UserTargetConfigs>, io.reactivex.ObservableSource<FavoriteQuiz>> {
    public final ZJTrainingCampHomeActivity activity;
    public final int subjectId;
    public final int categoryId;

    public FavoriteQuizLoader(ZJTrainingCampHomeActivity activity, int subjectId, int categoryId) {
        this.activity = activity;
        this.subjectId = subjectId;
        this.categoryId = categoryId;
    }

    @Override
    public io.reactivex.ObservableSource<FavoriteQuiz> apply(BaseRsp<UserTargetConfigs> userTargetConfigsBaseRsp) throws Exception {
        if (userTargetConfigsBaseRsp == null || userTargetConfigsBaseRsp.getCode() != 1) {
            return null;
        }
        List<Api.SubjectInfo> subjectInfos = new ArrayList<>();
        // The request carries exactly one SubjectInfo, built from this loader's subject and
        // category ids.
        subjectInfos.add(new Api.SubjectInfo(subjectId, categoryId));
       return QuizSetApi.getInstance().listFavoriteQuizzes(AppRuntime.getInstance()
                .getCourse(), 1, subjectInfos)
                .flatMap(favoriteQuizzes -> {
                    FavoriteQuizCache.getInstance().save(favoriteQuizzes);
                    // Only the first quiz for which equals(subjectId, categoryId) holds is kept,
                    // while the cache still receives the full list.
                    FavoriteQuiz favoriteQuiz = null;
                    for (FavoriteQuiz quiz : favoriteQuizzes) {
                        if (quiz.equals(subjectId, categoryId)) {
                            favoriteQuiz = quiz;
                            break;
                        }
                    }
                    return Observable.just(favoriteQuiz);
                });
    }
}
