/*
 * Holder combining a PKRoomInfoBean for the room with a PkRecoverBean value.
 */
package com.vallenix.android.zjpk.room.data;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.zjpk.data.PkRecoverBean;

public class PKRoomCheckBean extends BaseData {

    public PKRoomInfoBean room;
    public PkRecoverBean pkInfoRecover;

}
