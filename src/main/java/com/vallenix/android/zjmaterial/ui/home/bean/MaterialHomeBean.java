/*
 * Home response body; its themes list is handed to MaterialHomeAdapter after loading.
 */
package com.vallenix.android.zjmaterial.ui.home.bean;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class MaterialHomeBean extends BaseData {
    public String productUrl;//产品说明
    public List<MaterialItemBean> themes;
}
