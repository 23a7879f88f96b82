/*
 * Id and title pair, listed in MaterialDetailBean.expends.
 */
package com.vallenix.android.zjmaterial.ui.home.bean;

import com.vallenix.android.common.data.BaseData;

public class MaterialExpandBean extends BaseData {
    public long id;
    public String title;
}
