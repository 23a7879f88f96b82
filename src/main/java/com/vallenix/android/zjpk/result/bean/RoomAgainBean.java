/*
 * Data holder carrying a message, a new room's details and a user id.
 */
package com.vallenix.android.zjpk.result.bean;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.zjpk.room.data.PKRoomInfoBean;

public class RoomAgainBean extends BaseData {
    public String msg;
    public PKRoomInfoBean newRoom;
    public int userId;
}
