/*
 * Room record holding the room number, the course fields, the creator's and the competitor's ids,
 * a status and surplusTime. It implements Serializable, so instances can be stored in a Bundle or
 * an Intent extra.
 */
package com.vallenix.android.zjpk.room.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

public class PKRoomInfoBean extends BaseData implements Serializable {

    /**
     * 房间号
     */
    public long id;

    /**
     * 课程
     */
    public  int courseId;

    /**
     * 课程
     */
    public String coursePrefix;

    /**
     * 房主
     */
    public int creator;

    /**
     * 参与者
     */
    public int competitor;

    public int status;

    public int surplusTime;

}
