package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.home.setting.data.MyCardData;

/**
 * The profile page's state: the user it shows, and its card (the card last shown, and the
 * entries of the card that the user opened).
 */
public class ProfileViewModel extends androidx.lifecycle.ViewModel {

    private final MutableLiveData<UserInfo> userLiveData = new MutableLiveData<>();
    private final MutableLiveData<MyCardData> cardState = new MutableLiveData<>();
    private final MutableLiveData<String> cardEvents = new MutableLiveData<>();

    public LiveData<UserInfo> getUserLiveData() {
        return userLiveData;
    }

    /** Reads the account again and tells who is logged in ({@link UserInfo#DEFAULT}: nobody). */
    public void refreshUser() {
        AccountManager account = AccountManager.getInstance();
        account.refresh();
        userLiveData.setValue(account.isGuest() ? UserInfo.DEFAULT : new UserInfo(account.getUserId()));
    }

    public MutableLiveData<MyCardData> getCardState() {
        return cardState;
    }

    public MutableLiveData<String> getCardEvents() {
        return cardEvents;
    }
}
