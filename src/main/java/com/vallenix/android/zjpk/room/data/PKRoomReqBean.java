/*
 * Socket request for a room that fixes type 303 and source 102 and sends the room id as text in
 * bizInfo; for example, roomId 12345 becomes "12345".
 */
package com.vallenix.android.zjpk.room.data;

import com.vallenix.android.zjpk.socket.data.PkMessageReqBase;

public class PKRoomReqBean extends PkMessageReqBase {

    public PKRoomReqBean(int courseId, long roomId) {
        this.type = 303;
        this.source = 102;
        this.courseId = courseId;
        this.bizInfo = String.valueOf(roomId);
    }

}
