package unnamed;

import com.vallenix.android.business.question.data.Keypoint;
import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.keypoint.BriefExerciseInfo;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.module.home.zj.zjreport.data.ZJReportBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.data.TiRsp;
import com.vallenix.android.ti.api.ListCategoriesApi;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Loads what a home card shows for one of its courses: the course's menus, keypoint tree and last
 * unfinished exercise, the course set's banners and the user's report (forecast score).
 */
public class CardLoader {

    /**
     * A copy of the card with courseId as its current course and everything loaded, on the
     * calling thread once subscribed. A failed menu or keypoint request fails the load; banners,
     * report and last exercise are left null when they fail.
     */
    public Observable<Card> load(Card card, int courseId) {
        return Observable.create(emitter -> {
            Card loaded = new Card();
            loaded.favoriteQuiz = card.favoriteQuiz;
            loaded.courseList = card.courseList;
            loaded.currentCourse = courseId;
            String prefix = loaded.getCurrentCoursePrefix();
            int quizId = loaded.getQuizId();

            TiRsp<MenuInfo> menu = MenuApi.getApi().getMenu(prefix).blockingFirst();
            loaded.menuInfo = menu.getData();

            // Falls back to SMART when the menu has no keypoint entry or its type is empty.
            String type = ListCategoriesApi.Filter.SMART.toString();
            if (loaded.menuInfo != null && loaded.menuInfo.keypoint != null
                    && !StringChecker.isEmpty(loaded.menuInfo.keypoint.type)) {
                type = loaded.menuInfo.keypoint.type;
            }
            TiRsp<List<Keypoint>> keypoints = ApiFactory.getInstance()
                    .create(ApiUrls.baseUrlOf(prefix), ListCategoriesApi.class)
                    .listCategories(prefix, type, QuizParams.build(prefix, quizId),
                            CacheHeaders.maxAge(TimeUnit.DAYS.toSeconds(1)))
                    .blockingSingle();
            if (EmptyChecker.isNotEmptyCollection(keypoints.getData())) {
                loaded.coursePrefixToKeyPoints.put(prefix, new KeypointData<>(keypoints.getData()));
            }

            try {
                TiRsp<BriefExerciseInfo> last = LastExerciseRepo.getApi()
                        .getLastExercise(prefix, LastExerciseRepo.buildParams(prefix, quizId)).blockingSingle();
                loaded.coursePrefixToLastUnfinishedExercise.put(prefix, last.getData());
            } catch (Exception e) {
                // No unfinished exercise to go on with.
            }

            UserTargetConfig config = SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config",
                    UserTargetConfig.class);
            try {
                TiRsp<BannerData> banners = BannerApi.getInstance().getBanner(loaded.getCourseSetPrefix(),
                        config == null ? 0 : config.examDirect, ScreenUtil.getScreenWidth(),
                        ScreenUtil.getScreenHeight(), 0).blockingFirst();
                loaded.banner = banners.getData();
            } catch (Exception e) {
                loaded.banner = null;
            }

            try {
                BaseRsp<ZJReportBean> report = HomeRequestService.getInstance().getUserReport(prefix, quizId)
                        .blockingFirst();
                loaded.userReport = report.getData();
            } catch (Exception e) {
                loaded.userReport = null;
            }

            loaded.infoLoaded = true;
            emitter.onNext(loaded);
            emitter.onComplete();
        });
    }
}
