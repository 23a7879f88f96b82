/*
 * Pairs one country entry with the province list, which loadAreas regroups by initial.
 */
package com.vallenix.android.module.accountcommon.area.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class AreaBeans extends BaseData {
    public AreaBean   country;
    public List<AreaBean> provinceList;
}
