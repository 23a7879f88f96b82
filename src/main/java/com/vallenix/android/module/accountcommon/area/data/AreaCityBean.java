/*
 * Holds one city of a province; Gson maps the JSON keys id and parentId onto cityId and
 * provinceId.
 */
package com.vallenix.android.module.accountcommon.area.data;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

public class AreaCityBean extends BaseData {
    @SerializedName("id")
    public long cityId;
    @SerializedName("parentId")
    public long provinceId;
    public String fullName;
    public String areaPinyin;
    public String name;
}
