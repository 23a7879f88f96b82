package unnamed;

import com.vallenix.truman.data.PayAlipayInfo;

import org.json.JSONObject;

/**
 * Asks the server for the signed Alipay order of a lecture order; the result is the
 * {@link PayAlipayInfo}.
 */
public class AlipayOrderApi extends BaseApi<BaseForm, Object> {

    public AlipayOrderApi(String lectureId, String orderId, int count, String coupon) {
        super(Logger.baseUrl() + "/lectures/orders/alipay", OrderForms.form(lectureId, orderId, count, coupon));
    }

    @Override
    protected Object parseResponse(JSONObject json) throws JsonException {
        return JsonParser.parse(json, PayAlipayInfo.class);
    }
}
