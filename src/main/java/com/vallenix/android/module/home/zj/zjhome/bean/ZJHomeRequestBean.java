/*
 * Plain data holder that keeps a raw JSON element next to an integer type tag.
 */
package com.vallenix.android.module.home.zj.zjhome.bean;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.JsonElement;

public class ZJHomeRequestBean extends BaseData {
    public JsonElement data;
    public int type;
}
