package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Settings shared by the home screen's pages: whether the discovery tab is in its discovery
 * mode. Pages post the value; the home screen updates the tab.
 */
public class SettingViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLiveData() {
        return liveData;
    }
}
