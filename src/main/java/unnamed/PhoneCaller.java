package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the dialer with a phone number filled in. */
public final class PhoneCaller {

    private PhoneCaller() {
    }

    /** Opens the dialer on the number; the user makes the call. Without a dialer, says so. */
    public static void call(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DensityUtils.showToast(context, "无法拨打电话");
        }
    }
}
