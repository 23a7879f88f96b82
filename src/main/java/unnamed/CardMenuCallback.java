package unnamed;

import android.view.View;

import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.menu.MenuInfo;

/**
 * Hears a click on a menu item of a home card.
 */
public interface CardMenuCallback {

    void onMenuItemClick(View view, MenuInfo.MenuItem item, Card card);

    /** Same as {@link #onMenuItemClick}. */
    default void onMenuClick(View view, MenuInfo.MenuItem item, Card card) {
        onMenuItemClick(view, item, card);
    }
}
