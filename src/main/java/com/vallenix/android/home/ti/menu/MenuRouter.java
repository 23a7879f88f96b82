package com.vallenix.android.home.ti.menu;

import android.text.TextUtils;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.ti.card.Card;

import unnamed.EventTracker;
import unnamed.Router;

/**
 * Opens the page of a home menu item of a card, and logs the click. The base router opens the
 * item's url; subclasses map item types to their own routes.
 */
public class MenuRouter {

    /** Opens the item; the result tells whether it was handled. */
    public boolean handleMenuItem(FbActivity activity, MenuInfo.MenuItem menuItem, Card card) {
        return !TextUtils.isEmpty(menuItem.url) && Router.getInstance().open(activity, menuItem.url);
    }

    /** Opens the item where the router can; the result tells whether it did. */
    public boolean tryOpen(FbActivity activity, MenuInfo.MenuItem menuItem, Card card) {
        return activity != null && menuItem != null && handleMenuItem(activity, menuItem, card);
    }

    /** Opens the item, whether or not it can be handled. */
    public void open(FbActivity activity, MenuInfo.MenuItem menuItem, Card card) {
        tryOpen(activity, menuItem, card);
    }

    /** Logs a click on the item; fromMore tells whether it was clicked in the "more" menu. */
    public void logMenuClick(Card card, MenuInfo.MenuItem menuItem, boolean fromMore) {
        EventTracker.logEventWithArgs("home_menu_click",
                "course", card == null ? "" : String.valueOf(card.getCurrentCoursePrefix()),
                "type", menuItem.type,
                "name", menuItem.name,
                "from", fromMore ? "more" : "card");
    }
}
