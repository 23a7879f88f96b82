package unnamed;

import android.view.View;

import com.vallenix.android.home.ti.card.Card;

/**
 * The menu click callback that a home card page hands to its card view and menu pager.
 */
public interface MenuClickListener extends CardMenuCallback {

    /** A click on the card's more-menu entry. */
    void onMoreMenuClick(Card card, View moreMenuView);
}
