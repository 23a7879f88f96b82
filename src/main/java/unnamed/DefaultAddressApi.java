/*
 * Fetches the address list with an empty form and keeps only its first entry as the default
 * address. The result is null when the list is absent or empty.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.address.data.Address;

/**
 * The user's default address: the first of the address list, which the server sends default
 * first; null when the user has none.
 */
public class DefaultAddressApi extends BaseApi<FormParams.Form, Object> {

    public DefaultAddressApi() {
        super(StringEncoder.getApiHost() + "/android/address/list", FormParams.EMPTY_FORM_INSTANCE);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            JsonObject answer = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
            // A code other than 1 is a failure on the server side; its msg becomes the error, or
            // the whole body when there is no msg.
            if (answer.get("code").getAsInt() != 1) {
                throw new DecodeResponseException(answer.has("msg") ? answer.get("msg").getAsString() : json);
            }
            JsonArray addresses = answer.getAsJsonArray("data");
            return addresses == null || addresses.size() == 0
                    ? null : JsonParser.fromJson(addresses.get(0).toString(), Address.class);
        } catch (RuntimeException e) {
            // Gson errors, such as a missing code or a data field that is not an array, surface
            // here as decode errors.
            throw new DecodeResponseException(e);
        }
    }
}
