package com.vallenix.android.zhaojiao.common.user;

import com.vallenix.android.common.data.BaseData;

/**
 * The study target the user chose: exam direction, school section, subject and area.
 */
public class UserTargetConfig extends BaseData {

    public int examDirect;
    public int schoolSection;
    public int subject;
    public int provinceId;
    public int cityId;
}
