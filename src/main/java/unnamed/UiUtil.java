package unnamed;

import android.widget.Toast;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;

/** Short screen feedback: toasts and the page's loading progress. */
public final class UiUtil {

    private UiUtil() {
    }

    public static void toast(String message) {
        Toast.makeText(AppContext.get(), message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the page's loading progress; nothing for a missing or finished page. */
    public static void showLoading(FbActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.getDialogManager().showProgress(activity, activity.getString(R.string.loading));
        }
    }

    public static void hideLoading(FbActivity activity) {
        if (activity != null) {
            activity.getDialogManager().dismissProgress();
        }
    }
}
