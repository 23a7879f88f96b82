/*
 * Holds the fields shared by pk socket messages, with payLoad kept as an unparsed JsonElement.
 * encode turns any message, including subclasses, into JSON through FileNames.toJson.
 */
package com.vallenix.android.zjpk.socket.data;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.JsonElement;

import unnamed.FileNames;

public class PkMessageBase extends BaseData {
    public int courseId;
    public int type;
    public int source;
    public long sheetId;
    public JsonElement payLoad;

    public static final String encode(PkMessageBase bean) {
        return FileNames.toJson(bean);
    }
}
