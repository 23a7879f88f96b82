package com.vallenix.android.uni.feature.address.api;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.address.data.Address;

import unnamed.ApiCallback;
import unnamed.BaseApi;
import unnamed.JsonParser;
import unnamed.StringEncoder;

/**
 * Adds an address of the user on the server (posted as JSON). The answer holds the address as
 * kept, with its id, or the server's message where it was refused.
 */
public class AddressAddApi extends BaseApi<Address, AddressAddApi.ApiResult> {

    /** The server's answer: code 1 with the kept address, or another code and a message. */
    public static class ApiResult extends BaseData {
        private int code;
        private String msg;
        private Address data;

        /** The kept address; null where the server refused it. */
        public Address getData() {
            return code == 1 ? data : null;
        }

        public String getErrorMessage() {
            return msg;
        }
    }

    public AddressAddApi(Address address, ApiCallback<ApiResult> callback) {
        super(StringEncoder.getApiHost() + "/android/address/create", address, callback);
    }

    @Override
    protected ApiResult parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, ApiResult.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
