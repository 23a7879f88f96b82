/*
 * Fetches the address list with an empty form and decodes it from the answer's data field, but
 * only after checking that the answer's code is 1.
 */
package com.vallenix.android.uni.feature.address.api;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.address.data.Address;

import java.util.List;

import unnamed.BaseApi;
import unnamed.FormParams;
import unnamed.JsonParser;
import unnamed.StringEncoder;

/** The signed-in user's addresses, the default one first. */
public class AddressListApi extends BaseApi<FormParams.Form, List<Address>> {

    public AddressListApi() {
        super(StringEncoder.getApiHost() + "/android/address/list", FormParams.EMPTY_FORM_INSTANCE);
    }

    @Override
    protected List<Address> parseResponse(String json) throws DecodeResponseException {
        // A missing code or data field, or a body that is no JSON object, raises a runtime
        // exception inside this try. It is rethrown as a DecodeResponseException.
        try {
            JsonObject answer = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
            // Any code other than 1 becomes a failure carrying the answer's msg, or the whole JSON
            // where msg is absent.
            if (answer.get("code").getAsInt() != 1) {
                throw new DecodeResponseException(answer.has("msg") ? answer.get("msg").getAsString() : json);
            }
            return JsonParser.fromJson(answer.get("data").toString(), new TypeToken<List<Address>>() { });
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
