package unnamed;

import io.reactivex.Observable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.sundries.jpserverlist.data.PrimeEntranceV2;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The prime service entrance of a course by province (its provinces and the user's earlier
 * services), loaded from the app's server; nothing is posted where it fails to load.
 */
public class SaleGuideViewModel extends ViewModel {

    interface Service {
        @GET("/android/{tiCourse}/prime/entrance/v2")
        Observable<BaseRsp<PrimeEntranceV2>> getEntranceV2(@Path("tiCourse") String tiCourse);
    }

    private final MutableLiveData<PrimeEntranceV2> entranceV2LiveData = new MutableLiveData<>();

    public MutableLiveData<PrimeEntranceV2> getEntranceV2LiveData() {
        return entranceV2LiveData;
    }

    public void loadEntranceV2(String tiCourse) {
        EntranceViewModel.load(ApiServiceFactory.getInstance(0)
                .create(StringEncoder.getApiHost(), Service.class)
                .getEntranceV2(tiCourse), entranceV2LiveData, false);
    }

    /** Makes the view model for {@link ViewModelProvider}. */
    public static class Factory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> cls) {
            return (T) new SaleGuideViewModel();
        }
    }
}
