package com.vallenix.android.zhaojiao.common.user;

import com.vallenix.android.common.data.BaseData;

/**
 * A home tab the server configures for the user.
 */
public class TabConfigBean extends BaseData {

    public int id;
    public String name;
}
