package com.vallenix.android.uni.feature.address.api;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.address.data.Address;

import unnamed.ApiCallback;
import unnamed.BaseApi;
import unnamed.StringEncoder;

/**
 * Replaces the fields of an address of the user (by its id) with those of the given one, posted
 * as JSON. An answer other than success is a failure.
 */
public class AddressUpdateApi extends BaseApi<Address, Void> {

    public AddressUpdateApi(Address address, ApiCallback<Void> callback) {
        super(StringEncoder.getApiHost() + "/android/address/update?id=" + address.getId(), address, callback);
    }

    @Override
    protected Void parseResponse(String json) throws DecodeResponseException {
        AddressDeleteApi.checkSuccess(json);
        return null;
    }
}
