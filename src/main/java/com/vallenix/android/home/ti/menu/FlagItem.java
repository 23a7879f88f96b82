package com.vallenix.android.home.ti.menu;

/**
 * A flag shown on a course's play menu item; the home card's menus are bound without any.
 */
public class FlagItem {
}
