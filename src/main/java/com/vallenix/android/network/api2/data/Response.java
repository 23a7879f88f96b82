package com.vallenix.android.network.api2.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A reply of the second-generation API: code (1 is success), message and data.
 */
public class Response<T> extends BaseData {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
