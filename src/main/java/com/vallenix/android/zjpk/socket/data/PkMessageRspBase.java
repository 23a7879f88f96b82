/*
 * Message variant adding a bizId string to the shared PkMessageBase fields.
 */
package com.vallenix.android.zjpk.socket.data;

public class PkMessageRspBase extends PkMessageBase {
    public String bizId;

}
