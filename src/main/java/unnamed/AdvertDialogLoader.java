package unnamed;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Loads the advert that a home card floats for its course and quiz. The answer reaches the
 * callback on the main thread while the page lives; a card without an advert gets no call.
 */
public final class AdvertDialogLoader {

    /** A floating advert: its picture and the link it opens. */
    public static class AdvertInfo extends BaseData {
        public long id;
        public String imageUrl;
        public String link;
    }

    interface Api {
        @GET("/android/{coursePrefix}/advert/floating")
        Observable<BaseRsp<AdvertInfo>> getFloatingAdvert(@Path("coursePrefix") String coursePrefix,
                @Query("quizId") int quizId);
    }

    private static final AdvertDialogLoader INSTANCE = new AdvertDialogLoader();

    public static AdvertDialogLoader getInstance() {
        return INSTANCE;
    }

    /** Requests the advert; the handle cancels the request. */
    public CancelHandle load(final RequestTag page, String coursePrefix, int quizId,
            final Consumer<AdvertInfo> callback) {
        final Disposable request = ApiServiceFactory.getInstance()
                .create(Environment.getBaseUrl(), Api.class)
                .getFloatingAdvert(coursePrefix, quizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.isSuccess() && rsp.getData() != null
                            && page.getLifecycle().getCurrentState()
                            != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                        callback.accept(rsp.getData());
                    }
                }, Throwable::printStackTrace);
        return new CancelHandle() {
            @Override
            public boolean isDisposed() {
                return request.isDisposed();
            }

            @Override
            public void dispose() {
                request.dispose();
            }
        };
    }

    /** Same as {@link #load}. */
    public CancelHandle requestAdvert(RequestTag page, String coursePrefix, int quizId,
            Consumer<AdvertInfo> callback) {
        return load(page, coursePrefix, quizId, callback);
    }
}
