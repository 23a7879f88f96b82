package unnamed;

/**
 * Settings shared by the home screen's pages: whether the discovery tab is in its discovery
 * mode. Pages post the value; the home screen updates the tab.
 */
public class SettingViewModel extends BaseViewModel {

    private final LiveDataHolder<Boolean> liveData = new LiveDataHolder<>();

    public LiveDataHolder<Boolean> getLiveData() {
        return liveData;
    }
}
