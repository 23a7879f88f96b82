/*
 * Holds a login success flag and user id as public fields.
 */
package com.vallenix.android.module.accountcommon.login.data;

import com.vallenix.android.common.data.BaseData;

public class WxLoginBean extends BaseData {
    public boolean success;
    public int userId;
}
