package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.LogisticsDetailKuaidi100;

/**
 * Queries a parcel's trace at the URL that its logistics record gives (the kuaidi100 query); a
 * URL without a host is one of the app's server.
 */
public class ApiKuaidi100 extends BaseApi<FormParams.Form, LogisticsDetailKuaidi100> {

    public ApiKuaidi100(String url) {
        super(url != null && url.startsWith("/") ? StringEncoder.getApiHost() + url : url, FormParams.EMPTY_FORM_INSTANCE);
    }

    @Override
    protected LogisticsDetailKuaidi100 parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.fromJson(json, LogisticsDetailKuaidi100.class);
        } catch (JsonException e) {
            throw new DecodeResponseException(e);
        }
    }
}
