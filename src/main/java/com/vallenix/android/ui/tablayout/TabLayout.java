package com.vallenix.android.ui.tablayout;

public class TabLayout {
}
