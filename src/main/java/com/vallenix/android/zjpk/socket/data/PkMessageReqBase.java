/*
 * Message variant adding a bizInfo string, which PKRoomReqBean fills with a room id.
 */
package com.vallenix.android.zjpk.socket.data;

public class PkMessageReqBase extends PkMessageBase {

    /**
     * 请求类型需要的数据，
     */
    public String bizInfo;

}
