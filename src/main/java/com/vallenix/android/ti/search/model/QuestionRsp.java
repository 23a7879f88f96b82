package com.vallenix.android.ti.search.model;

import com.vallenix.android.retrofit.data.BaseRsp;

/**
 * The question search reply: the usual envelope plus the id the server gave this search.
 */
public class QuestionRsp<T> extends BaseRsp<T> {
    public String requestId;
}
