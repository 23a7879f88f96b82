package unnamed;

import androidx.lifecycle.ViewModel;

import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.home.ti.card.Card;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;

/**
 * Loads what a tiku home card shows for one of its courses: the courses of its course set and
 * quiz (once), the chosen course's menus and the course set's banners. The last request wins: a
 * new load cancels the one still running.
 */
public class CardViewModel extends ViewModel {

    private Disposable request;

    /**
     * Chooses the course in the card (the first of its courses when the id is none of them), loads
     * the card's info and hands the card to onLoaded, or the error to onFailed, on the main thread.
     */
    public void loadCourse(final Card card, final int course, final Function1<Card, Boolean> onLoaded,
            final Function1<Throwable, Boolean> onFailed) {
        if (request != null) {
            request.dispose();
        }
        request = io.reactivex.Observable.fromCallable(() -> load(card, course))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onLoaded::invoke, onFailed::invoke);
    }

    private static Card load(Card card, int course) {
        if (card.courseList == null || card.courseList.isEmpty()) {
            card.courseList = CourseApi.getInstance()
                    .getCourses(card.getCourseSetPrefix(), card.getQuizId(), "no-cache").blockingFirst();
        }
        card.currentCourse = chooseCourse(card.courseList, course);
        String coursePrefix = card.getCurrentCoursePrefix();
        if (coursePrefix != null) {
            card.menuInfo = MenuApi.getApi().getMenu(coursePrefix).blockingFirst().getData();
        }
        String courseSetPrefix = card.getCourseSetPrefix();
        int version = BannerVersionApi.create(courseSetPrefix).getBannerVersion(courseSetPrefix).blockingFirst()
                .getData().getBannerVersion();
        // The banners are sized to the screen width at 2.38:1, as the other homes ask for them.
        int width = ScreenUtil.getScreenWidth();
        card.banner = BannerApi.getInstance()
                .getBanner(courseSetPrefix, 0, width, (int) (width / 2.38), version).blockingFirst().getData();
        card.infoLoaded = true;
        return card;
    }

    /** The course id if it is one of the courses, else the first course's, else 0. */
    static int chooseCourse(List<CourseWithConfig> courses, int course) {
        if (courses == null || courses.isEmpty()) {
            return 0;
        }
        for (CourseWithConfig c : courses) {
            if (c.getId() == course) {
                return course;
            }
        }
        return courses.get(0).getId();
    }

    @Override
    protected void onCleared() {
        if (request != null) {
            request.dispose();
        }
    }
}
