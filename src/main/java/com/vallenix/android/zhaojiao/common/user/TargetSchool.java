package com.vallenix.android.zhaojiao.common.user;

import com.vallenix.android.common.data.BaseData;

/**
 * A school section a study target can be in.
 */
public class TargetSchool extends BaseData {

    public int id;
    public String name;
}
