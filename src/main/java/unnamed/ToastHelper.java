package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

/** Short toasts; hands on to AndroidUtilCode's {@link ToastUtils} and Android's {@link Toast}. */
public final class ToastHelper {

    private ToastHelper() {
    }

    /** Shows the text as a short toast on the main thread. */
    public static void show(CharSequence text) {
        ToastUtils.showShort(text);
    }

    /** Shows the string resource as a short toast on the main thread. */
    public static void show(int resId) {
        show(AppContextHolder.get().getString(resId));
    }

    public static void showToast(Context context, int resId) {
        showToastText(context, context.getString(resId));
    }

    public static void showToastText(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
