package com.vallenix.android.retrofit.data;

/**
 * The question-bank API's reply envelope; it has the same code, message and data as
 * {@link BaseRsp}.
 */
public class TiRsp<T> extends BaseRsp<T> {
}
