/*
 * Data holder with an id and title, listed as materials and essays in MaterialDetailBean.
 */
package com.vallenix.android.zjmaterial.ui.detail.data;

import com.vallenix.android.common.data.BaseData;

public class ArticleBean extends BaseData {
    public long id;
    public String title;
}
