package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.sundries.jpserverlist.data.PrimeEntrance;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The prime service entrance of a course (its lecture entrance, the user's services and those on
 * sale), loaded from the app's server; a failed load posts null.
 */
public class EntranceViewModel extends ViewModel {

    interface Service {
        @GET("/android/{tiCourse}/prime/entrance")
        Observable<BaseRsp<PrimeEntrance>> getEntrance(@Path("tiCourse") String tiCourse);
    }

    private final MutableLiveData<PrimeEntrance> entranceLiveData = new MutableLiveData<>();

    public MutableLiveData<PrimeEntrance> getEntranceLiveData() {
        return entranceLiveData;
    }

    public void loadEntrance(String tiCourse) {
        load(ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Service.class)
                .getEntrance(tiCourse), entranceLiveData, true);
    }

    /**
     * Runs the call off the main thread and posts its data to the live data where the answer is good
     * (code 1, with data); where it is not, or the call fails, posts null if postFailure is set,
     * else nothing. {@link SaleGuideViewModel} loads through it too.
     */
    static <T> void load(Observable<BaseRsp<T>> call, MutableLiveData<T> liveData, boolean postFailure) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp<T>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseRsp<T> rsp) {
                        if (rsp.getCode() == 1 && rsp.getData() != null) {
                            liveData.postValue(rsp.getData());
                        } else if (postFailure) {
                            liveData.postValue(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (postFailure) {
                            liveData.postValue(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Makes the view model for {@link ViewModelProvider}. */
    public static class Factory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> cls) {
            return (T) new EntranceViewModel();
        }
    }
}
