/*
 * Carries the home screen's menu entries as a public list of MenuInfo.MenuItem on a BaseData
 * object.
 */
package com.vallenix.android.module.home.kj.kjhome.bean;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.home.ti.menu.MenuInfo;

import java.util.List;

public class HomeMenuBean extends BaseData {
    public List<MenuInfo.MenuItem> home;
}
