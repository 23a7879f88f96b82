/*
 * Holds one area entry: a province id, short and full names, pinyin, a type flag, and a school
 * province prefix and id.
 */
package com.vallenix.android.module.accountcommon.area.data;

import com.vallenix.android.common.data.BaseData;

public class AreaBean extends BaseData {
    public long provinceId;
    public String name;
    public String fullName;
    public String areaPinyin;
    public int beanType;
    public String schoolProvincePrefix;
    public long schoolProvinceId;
}
