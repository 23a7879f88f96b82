package unnamed;

import org.json.JSONObject;

/**
 * Settles the open order of a free lecture, which needs no payment.
 */
public class SettleOrderApi extends BaseApi<BaseForm, Object> {

    public SettleOrderApi(int lectureId) {
        super(Logger.baseUrl() + "/lectures/orders/settle", OrderForms.form(String.valueOf(lectureId), null, 1, null));
    }

    @Override
    protected Object parseResponse(JSONObject json) {
        return json;
    }
}
