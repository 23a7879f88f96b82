/*
 * Data holder pairing a user id with a message string.
 */
package com.vallenix.android.zjpk.room.data;

import com.vallenix.android.common.data.BaseData;

public class PKRoomMsgBean extends BaseData {
    public int userId;
    public String msg;
}
