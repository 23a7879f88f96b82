/*
 * Pairs a PKRoomInfoBean room with its MiniAppShareBean share data.
 */
package com.vallenix.android.zjpk.room.data;

import com.vallenix.android.common.data.BaseData;

public class PKRoomShareBean extends BaseData {
    public PKRoomInfoBean room;
    public MiniAppShareBean share;
}
