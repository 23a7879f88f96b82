package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;

import okhttp3.Response;

/**
 * A uni request whose answer is kept on the device: after each answer is decoded,
 * {@link #afterDecode(Response, Object)} may store it, and {@link #getCachedResult()} reads back
 * the one kept under {@link #getCacheKey()} (null when there is none).
 */
public abstract class CacheableApi extends BaseApi<BaseForm, Object> {

    public CacheableApi(String url, BaseForm form) {
        super(url, form);
    }

    @Override
    public Object syncCall(FbActivity activity) throws RequestAbortedException, ApiException {
        Object result = super.syncCall(activity);
        afterDecode(getLastResponse(), result);
        return result;
    }

    /** Told each decoded answer with its reply; nothing is kept by default. */
    protected void afterDecode(Response rawResponse, Object result) {
    }

    /** The answer kept on the device, or null. */
    public abstract Object getCachedResult();

    /** The key the answer is kept under. */
    public abstract String getCacheKey();
}
