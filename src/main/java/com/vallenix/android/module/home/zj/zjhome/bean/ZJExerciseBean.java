package com.vallenix.android.module.home.zj.zjhome.bean;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.home.ti.menu.MenuInfo;

/**
 * One row of the home's exercise list: the menu item it opens, its position in the list and
 * whether it is the last row.
 */
public class ZJExerciseBean extends BaseData {
    public String id;
    public int position;
    public boolean isLast;
    public MenuInfo.MenuItem menuItem;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
