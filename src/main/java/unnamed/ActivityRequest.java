/*
 * Wraps a page class so that an explicit intent for it can be made later in any context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;

/** A page to start, by its class. */
public class ActivityRequest {
    private final Class<? extends FbActivity> page;

    public ActivityRequest(Class<? extends FbActivity> page) {
        this.page = page;
    }

    /**
     * Makes a new intent on each call, with no extras.
     */
    public Intent toIntent(Context context) {
        return new Intent(context, page);
    }
}
