package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * androidx's MutableLiveData under the name the feed view models use.
 */
public class MutableLiveValue<T> extends MutableLiveData<T> {
}
