/*
 * One home theme: id, title, its topic list, and an isExpand flag per item.
 */
package com.vallenix.android.zjmaterial.ui.home.bean;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class MaterialItemBean extends BaseData {
    public long id;
    public String title;
    public List<MaterialDetailBean> topicList;
    public boolean isExpand;
}
