package com.vallenix.android.uni.feature.address.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.vallenix.android.network.exception.DecodeResponseException;

import unnamed.BaseApi;
import unnamed.FormParams;
import unnamed.StringEncoder;

/**
 * Deletes an address of the user by its id. An answer other than success is a failure.
 */
public class AddressDeleteApi extends BaseApi<FormParams.Form, Void> {

    public AddressDeleteApi(int id) {
        super(StringEncoder.getApiHost() + "/android/address/delete?id=" + id, FormParams.EMPTY_FORM_INSTANCE);
    }

    @Override
    protected Void parseResponse(String json) throws DecodeResponseException {
        checkSuccess(json);
        return null;
    }

    /** The page the request was made for. */
    protected Context getContext() {
        return getActivity();
    }

    /** Throws where the server's answer is no success (code 1). */
    static void checkSuccess(String json) throws DecodeResponseException {
        try {
            JsonObject answer = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
            if (answer.get("code").getAsInt() != 1) {
                throw new DecodeResponseException(answer.has("msg") ? answer.get("msg").getAsString() : json);
            }
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
