package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.ke.data.CourseNav;
import com.vallenix.android.paging2.LoadType;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The goods of the zj lecture course for one exam direction and school section, paged as
 * {@link CourseGoodsPager} pages them; "from" is the page that shows them.
 */
public class CourseGoodsViewModel extends CourseGoodsPager {

    /** The course of the zj lecture home. */
    public static final String COURSE_KEY = "zj";

    public final String from;
    public final long schoolSectionId;
    public final long examDirectId;

    public CourseGoodsViewModel(String from, long schoolSectionId, long examDirectId) {
        super(COURSE_KEY);
        this.from = from;
        this.schoolSectionId = schoolSectionId;
        this.examDirectId = examDirectId;
    }

    @Override
    public void loadData(LoadType loadType, Integer offset, int limit, PagingDataSource.LoadCallback<Goods> callback) {
        ObservableFactory.fromCallable(() -> {
            // the first page also refreshes the course navigation
            if (offset == null || offset == 0) {
                CourseNav courseNav = new CourseNavRequest(courseKey, (int) examDirectId, (int) schoolSectionId).syncCall(null);
                navLiveData.postValue(courseNav);
            }
            return new CourseGoodsRequest(courseKey, selectedNav.getId(), offset == null ? 0 : offset, limit,
                    location != null ? location.getId() : 0, examDirectId, schoolSectionId).syncCall(null);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver<>(callback));
    }

    /** Makes the view model of the goods of a direction and section. */
    public static class Factory implements ViewModelProvider.Factory {
        public final String from;
        public final long schoolSectionId;
        public final long examDirectId;

        public Factory(String from, long schoolSectionId, long examDirectId) {
            this.from = from;
            this.schoolSectionId = schoolSectionId;
            this.examDirectId = examDirectId;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new CourseGoodsViewModel(from, schoolSectionId, examDirectId);
        }
    }
}
