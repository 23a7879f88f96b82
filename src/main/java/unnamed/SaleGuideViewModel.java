package unnamed;

import androidx.annotation.NonNull;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.sundries.jpserverlist.data.PrimeEntranceV2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The prime service entrance of a course by province (its provinces and the user's earlier
 * services), loaded from the app's server; nothing is posted where it fails to load.
 */
public class SaleGuideViewModel extends kx {

    interface Service {
        @GET("/android/{tiCourse}/prime/entrance/v2")
        q3d<BaseRsp<PrimeEntranceV2>> getEntranceV2(@Path("tiCourse") String tiCourse);
    }

    private final dx<PrimeEntranceV2> entranceV2LiveData = new dx<>();

    public dx<PrimeEntranceV2> getEntranceV2LiveData() {
        return entranceV2LiveData;
    }

    public void loadEntranceV2(String tiCourse) {
        ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Service.class)
                .getEntranceV2(tiCourse)
                .C0(y9d.b())
                .j0(e4d.a())
                .subscribe(new Observer<BaseRsp<PrimeEntranceV2>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseRsp<PrimeEntranceV2> rsp) {
                        if (rsp.getCode() == 1 && rsp.getData() != null) {
                            entranceV2LiveData.p(rsp.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Makes the view model for {@link lx}. */
    public static class Factory implements lx.b {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends kx> T D(@NonNull Class<T> cls) {
            return (T) new SaleGuideViewModel();
        }
    }
}
