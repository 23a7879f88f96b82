/*
 * Pages one course's goods by offset, and on the first page also fetches the course navigation and
 * posts it to navLiveData. Each load runs its requests synchronously inside one callable and
 * delivers the result on the main thread through the callback. The nav filter and the location are
 * read when each load runs, so changing them only affects later loads.
 */
package unnamed;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.Location;
import com.vallenix.android.ke.data.CourseNav;
import com.vallenix.android.ke.data.IdName;
import com.vallenix.android.paging2.LoadType;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class CourseGoodsPager extends PagingDataSource<Goods, Integer> {
    /**
     * Default nav filter, with id 0, used until another option is selected.
     */
    public static IdName ALL_OPTION = new IdName(0, "全部");
    public final String courseKey;
    public Location location;
    public MutableLiveData<CourseNav> navLiveData = new MutableLiveData<>();
    public IdName selectedNav = ALL_OPTION;

    public CourseGoodsPager(String courseKey) {
        this.courseKey = courseKey;
    }

    public MutableLiveData<CourseNav> getNavLiveData() {
        return navLiveData;
    }


    @Override
    public Integer getInitialKey() {
        return 0;

    }

    @Override
    public void loadData(LoadType loadType, Integer offset, int limit, PagingDataSource.LoadCallback<Goods> callback) {
        ObservableFactory.fromCallable(() -> {
            // the first page also refreshes the course navigation
            if (offset == null || offset == 0) {
                Pair<Integer, Integer> integerIntegerPair = NavOptionsProvider.getNavParams();
                CourseNav courseNav = new CourseNavRequest(courseKey, integerIntegerPair.first, integerIntegerPair.second).syncCall(null);
                // postValue can be called from any thread, and observers receive the value on the
                // main thread.
                navLiveData.postValue(courseNav);
            }
            // With no location set, 0 is sent as the location id; the offset and limit go to the
            // request unchanged.
            return new CourseGoodsRequest(courseKey, selectedNav.getId(), offset, limit, location != null ? location.getId() : 0).syncCall(null);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver<>(callback));
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public Integer getNextKey(Integer i, List<Goods> list) {
        // The next key is the offset plus the number of items loaded, e.g. offset 20 with 10 items
        // gives 30; an empty page gives back the same key.
        return i + list.size();
    }

    public static class CourseGoodsFactory implements ViewModelProvider.Factory {

        public final String courseKey;

        public CourseGoodsFactory(String courseKey) {
            this.courseKey = courseKey;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> aClass) {
            // Ignores the requested class and always builds a CourseGoodsPager for the stored
            // course key.
            return (T) new CourseGoodsPager(courseKey);
        }
    }
}
