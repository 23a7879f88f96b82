/*
 * User record with id, nickname and avatar URL.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.common.data.BaseData;

public class UserInfoBean extends BaseData {
    public int userId;
    public String nickName;
    public String headUrl;
}
