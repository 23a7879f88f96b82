package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.ti.FloatingAdvertManager;
import com.vallenix.android.home.ti.card.Card;

/**
 * The tiku home's floating advert for the card on screen: asked for once the card's info (its
 * banners) has arrived, and shown only while that card is still the current one.
 */
public class HomeCardHelper extends FloatingAdvertManager {

    private final FbActivity page;

    public HomeCardHelper(FbActivity activity) {
        super(activity);
        this.page = activity;
    }

    public void onBannerUpdated(Card card) {
        loadAdvert(card);
        AdvertDialogLoader.getInstance().requestAdvert(page, card.getCurrentCoursePrefix(), card.getQuizId(),
                info -> showAdvert(card, info));
    }
}
