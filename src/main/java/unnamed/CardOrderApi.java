package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;

import org.json.JSONObject;

/**
 * Asks the server for the bank-card pay page of a lecture order and hands its address to the
 * callback.
 */
public class CardOrderApi extends BaseApi<BaseForm, Object> {

    /** Hears the address of the card pay page. */
    public interface UrlCallback {
        void onUrl(String url);
    }

    private final UrlCallback urlCallback;

    public CardOrderApi(String lectureId, String orderId, int count, String coupon, UrlCallback urlCallback) {
        super(Logger.baseUrl() + "/lectures/orders/card", OrderForms.form(lectureId, orderId, count, coupon));
        this.urlCallback = urlCallback;
    }

    @Override
    protected Object parseResponse(JSONObject json) throws DecodeResponseException {
        String url = json.optString("url", null);
        if (url == null || url.isEmpty()) {
            throw new DecodeResponseException("no card pay url");
        }
        urlCallback.onUrl(url);
        return url;
    }
}
