package com.vallenix.android.module.home.tiku;

import com.vallenix.android.module.home.zj.zjhome.fragment.ZJHomeMoreMenuFragment;

/**
 * The tiku home's more menu: the zj home's more menu dialog, which shows the user menu of the card
 * it is given under the Card class name.
 */
public class HomeMoreMenuFragment extends ZJHomeMoreMenuFragment {
}
