/*
 * Serializable per-user entry of a PK: id, status, display name, avatar URL and exercise id.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

public class PKUserInfoBean extends BaseData implements Serializable {
    public int userId;
    public int userStatus;
    public String name;
    public String headUrl;
    public long exerciseId;
}
