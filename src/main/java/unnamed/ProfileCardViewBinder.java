package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.home.setting.data.MyCardData;
import com.vallenix.android.home.setting.view.MyCardView;

/**
 * The card of the profile page ({@link MyCardView}) that tells the page's view model which card it
 * shows and which of its entries the user opened ("vip" for the member entry).
 */
public class ProfileCardViewBinder extends MyCardView {

    private MutableLiveData<MyCardData> cardState;
    private MutableLiveData<String> cardEvents;

    public ProfileCardViewBinder(RequestTag requestTag) {
        super(requestTag);
    }

    public void setCardState(MutableLiveData<MyCardData> cardState) {
        this.cardState = cardState;
    }

    public void setCardEvents(MutableLiveData<String> cardEvents) {
        this.cardEvents = cardEvents;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCardViewHolder holder, @NonNull MyCardData data) {
        super.onBindViewHolder(holder, data);
        if (cardState != null) {
            cardState.setValue(data);
        }
    }

    @Override
    public void onVipClicked() {
        if (cardEvents != null) {
            cardEvents.setValue("vip");
        }
    }
}
