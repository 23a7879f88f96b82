package com.vallenix.android.sundries.jpserverlist.data;

import com.vallenix.android.common.data.BaseData;

/** A province in which the prime service is sold; select marks the user's own. */
public class PrimeProvince extends BaseData {
    private int id;
    private String provinceName;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public boolean isSelect() {
        return select;
    }
}
