package com.vallenix.android.retrofit.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The API's reply envelope: a code (1 is success), a message and the data.
 */
public class BaseRsp<T> extends BaseData {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** Same as {@link #getMsg()}. */
    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 1;
    }
}
