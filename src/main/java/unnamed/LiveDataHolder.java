package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A live data whose value the view model sets ({@code setValue} on the main thread,
 * {@code postValue} from any thread); an androidx {@link MutableLiveData}.
 */
public class LiveDataHolder<T> extends MutableLiveData<T> {

    public LiveDataHolder() {
    }

    /** Same as {@code setValue}: sets the value on the main thread. */
    public void setData(T value) {
        setValue(value);
    }
}
