package com.vallenix.android.business.ke.data;

import com.vallenix.android.common.data.BaseData;

/** An answer of the lecture server: its code and message, beside the data of the class that extends it. */
public class DataInfo extends BaseData {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
