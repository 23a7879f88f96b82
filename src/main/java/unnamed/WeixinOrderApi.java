package unnamed;

import com.vallenix.truman.data.PayWeixinInfo;

import org.json.JSONObject;

/**
 * Asks the server for the WeChat prepay of a lecture order; the result is the
 * {@link PayWeixinInfo}.
 */
public class WeixinOrderApi extends BaseApi<BaseForm, Object> {

    public WeixinOrderApi(String lectureId, String orderId, int count) {
        super(Logger.baseUrl() + "/lectures/orders/weixin", OrderForms.form(lectureId, orderId, count, null));
    }

    @Override
    protected Object parseResponse(JSONObject json) throws JsonException {
        return JsonParser.parse(json, PayWeixinInfo.class);
    }
}
