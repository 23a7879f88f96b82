package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.training_camp.summary.CampSummary;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the summary of one kind of training camp (its path on the server, such as "hell/") for
 * the summary page.
 */
public class CampSummaryPresenter {

    /** What the summary page shows of the load. */
    public interface View {
        void showSummary(CampSummary summary);

        void showLoadFailed();
    }

    interface Service {
        @GET("/android/{tiCourse}/trainingCamp/{kind}summary")
        io.reactivex.Observable<BaseRsp<CampSummary>> getSummary(@Path("tiCourse") String tiCourse, @Path(value = "kind", encoded = true) String kind,
                                             @Query("productId") long productId, @Query("exerciseId") long exerciseId);
    }

    public final String kind;
    public final CampSummaryArgs args;

    public CampSummaryPresenter(String kind, CampSummaryArgs args) {
        this.kind = kind;
        this.args = args;
    }

    /** Loads the summary; the view hears it (or the failure) on the main thread. */
    public Disposable load(View view) {
        return Observable.wrap(ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class)
                        .getSummary(args.tiCourse, kind, args.productId, args.exerciseId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.getData() != null) {
                        view.showSummary(rsp.getData());
                    } else {
                        view.showLoadFailed();
                    }
                }, throwable -> view.showLoadFailed());
    }
}
