package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/** androidx's MutableLiveData under its short name; hands on to {@link LiveDataHolder}. */
public class dx<T> extends LiveDataHolder<T> {

    public dx() {
    }

    /** postValue: sets the value from any thread; observers get it on the main thread. */
    public void p(T value) {
        postValue(value);
    }

    /** observe: the observer gets the values while the owner is started. */
    public void i(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** removeObservers: the owner's observers get no more values. */
    public void o(@NonNull LifecycleOwner owner) {
        removeObservers(owner);
    }

    /** getValue: the value held, or null. */
    public T f() {
        return getValue();
    }
}
