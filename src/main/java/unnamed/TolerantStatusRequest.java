/*
 * Request whose HTTP status error handler returns true for every HttpStatusException.
 */
package unnamed;

import com.vallenix.android.network.exception.HttpStatusException;

public class TolerantStatusRequest extends BaseApiRequest<ResponseData> {
    public TolerantStatusRequest(String url) {
        // Passes null as the second base-class argument.
        super(url, null);
    }

    @Override
    public boolean onHttpStatusException(HttpStatusException exception) {
        return true;
    }
}
