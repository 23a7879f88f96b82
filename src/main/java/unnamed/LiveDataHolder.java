package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A live data whose value the view model sets ({@code setValue} on the main thread,
 * {@code postValue} from any thread); an androidx {@link MutableLiveData}.
 */
public class LiveDataHolder<T> extends MutableLiveData<T> {

    public LiveDataHolder() {
    }
}
