/*
 * Holds a WeChat user's nickname and head image URL as public fields.
 */
package com.vallenix.android.module.accountcommon.login.data;

import com.vallenix.android.common.data.BaseData;

public class WXUsrInfoBean extends BaseData {
    public String nickName;
    public String headImgUrl;
}
