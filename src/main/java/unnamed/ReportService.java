package unnamed;

import com.vallenix.android.question.common.data.MixReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The reports of one question bank's exercises, delivered on the main thread; hands on to
 * {@link ExerciseApi}.
 */
public final class ReportService {

    private final String tiCourse;

    private ReportService(String tiCourse) {
        this.tiCourse = tiCourse;
    }

    public static ReportService getService(String tiCourse) {
        return new ReportService(tiCourse);
    }

    /** The report of a submitted exercise, loaded off the main thread. */
    public Observable<MixReport> getReport(long exerciseId) {
        return ExerciseApi.getApi(tiCourse).getMixReport(exerciseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
