package unnamed;

import com.vallenix.truman.data.PayOrder;

import org.json.JSONObject;

/**
 * Creates the order of a lecture, with the delivery address where the lecture needs one; the
 * result is the {@link PayOrder}.
 */
public class GenOrderApi extends BaseApi<BaseForm, Object> {

    public GenOrderApi(int lectureId) {
        super(Logger.baseUrl() + "/lectures/orders", form(lectureId, 0));
    }

    public GenOrderApi(int lectureId, int addressId) {
        super(Logger.baseUrl() + "/lectures/orders", form(lectureId, addressId));
    }

    private static BaseForm form(int lectureId, int addressId) {
        BaseForm form = new BaseForm();
        form.addParam("lectureId", lectureId);
        if (addressId > 0) {
            form.addParam("addressId", addressId);
        }
        return form;
    }

    @Override
    protected Object parseResponse(JSONObject json) throws JsonException {
        return JsonParser.parse(json, PayOrder.class);
    }
}
