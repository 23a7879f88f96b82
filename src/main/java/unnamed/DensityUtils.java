/*
 * Groups small UI helpers that need no instance. They cover pixel conversions from the system
 * display metrics, visibility and text setters, bitmap drawing, a tagged tip view placed in a
 * container, toasts on the application context, and fragment removal from the last resumed
 * activity. Many public methods are aliases that forward to one implementation, so a change in
 * behaviour belongs in dp2px, px2dp, sp2px, show, hide, showEmptyTip, hideEmptyTip,
 * dismissFragment or toast(Context, CharSequence). The resumed activity is only known if
 * onActivityResumed and onActivityPaused are called from the activities' lifecycle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

/**
 * Unit conversions, visibility helpers, empty tips and toasts.
 */
public class DensityUtils {

    /** Tag of the tip view that showEmptyTip adds to a container. */
    private static final String TIP_TAG = "density_utils_empty_tip";

    /** The activity last resumed, cleared when it pauses. */
    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    private static float density() {
        // System metrics describe the default display regardless of any activity's configuration,
        // so every conversion here uses the same density.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    private static float scaledDensity() {
        return Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28. Negative inputs are truncated toward zero instead,
        // so -10 dp gives -27.
        return (int) (dp * density() + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dpToPixel(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        // The same rounding runs in the other direction: 28 px at density 2.75 is 10.18 dp, which
        // becomes 10.
        return (int) (px / density() + 0.5f);
    }

    public static int pxToDp(float px) {
        return px2dp(px);
    }

    public static int toDp(float px) {
        return px2dp(px);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font size setting, so sp sizes grow with it while dp
        // sizes do not.
        return (int) (sp * scaledDensity() + 0.5f);
    }

    public static int spToPx(float sp) {
        return sp2px(sp);
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void showView(View view) {
        show(view);
    }

    public static void hideView(View view) {
        hide(view);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // For an EditText the cursor is moved to the end of the new text; with null text the
        // selection is left alone.
        if (view instanceof android.widget.EditText && text != null) {
            ((android.widget.EditText) view).setSelection(view.getText().length());
        }
    }

    /** Text size in sp. */
    public static void setTextSize(TextView view, int textSize) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public static void applyTextSize(TextView view, int textSize) {
        setTextSize(view, textSize);
    }

    public static void setTextSizeRes(TextView view, int dimenRes) {
        // getDimension already returns pixels for the current density, so the size is set in
        // pixels to avoid converting twice.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(dimenRes));
    }

    public static void applyTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    /**
     * Draws the text on the drawable into a new bitmap: the bitmap is the text's size plus the
     * paddings, and the drawable fills it. textSize is in pixels.
     */
    public static Bitmap createLabelBitmap(Drawable background, String text, int textColor, int textSize,
                                           int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        int width = (int) Math.ceil(paint.measureText(text)) + paddingLeft + paddingRight;
        // Ascent is negative, so descent minus ascent is the line height. With ascent -30 and
        // descent 8, the text needs 38 px plus the top and bottom paddings.
        int height = font.descent - font.ascent + paddingTop + paddingBottom;
        // Bitmap.createBitmap rejects a width or height of 0, hence the floor of 1 px for empty
        // text with no padding.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        // The baseline sits below the top by the top padding plus the depth of the ascent. For the
        // metrics above with a 10 px top padding, y = 10 + 30 = 40.
        canvas.drawText(text, paddingLeft, paddingTop - font.ascent, paint);
        return bitmap;
    }

    /** Draws the view into a bitmap of its size. */
    public static Bitmap captureBitmap(View view) {
        // A view that has not been laid out yet has size 0 and gives a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void showEmptyTip(ViewGroup container, CharSequence tip) {
        showEmptyTip(container, tip, true);
    }

    /**
     * Adds (or updates) a centred tip text in the container; defaultStyle uses the larger grey look.
     */
    public static void showEmptyTip(ViewGroup container, CharSequence tip, boolean defaultStyle) {
        if (container == null) {
            return;
        }
        // Looking the tip up by its tag lets repeated calls restyle the one view instead of adding
        // another.
        TextView tipView = container.findViewWithTag(TIP_TAG);
        if (tipView == null) {
            tipView = new TextView(container.getContext());
            tipView.setTag(TIP_TAG);
            tipView.setGravity(Gravity.CENTER);
            int padding = dp2px(15);
            tipView.setPadding(padding, padding, padding, padding);
            // Only a FrameLayout takes a gravity in its layout params; other containers place the
            // full-width tip by their own rules.
            ViewGroup.LayoutParams lp = container instanceof FrameLayout
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(tipView, lp);
        }
        // The style is set again on every call, so a reused tip switches between the 16 sp lighter
        // grey look and the 14 sp darker grey one.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultStyle ? 16 : 14);
        tipView.setTextColor(defaultStyle ? 0xff999999 : 0xff666666);
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
    }

    public static void hideEmptyTip(ViewGroup container) {
        if (container == null) {
            return;
        }
        View tipView = container.findViewWithTag(TIP_TAG);
        if (tipView != null) {
            // Removing the tip rather than hiding it means the next showEmptyTip builds a fresh
            // view.
            container.removeView(tipView);
        }
    }

    public static void showTip(ViewGroup container, CharSequence tip) {
        showEmptyTip(container, tip, true);
    }

    public static void showTip(ViewGroup container, CharSequence tip, boolean defaultStyle) {
        showEmptyTip(container, tip, defaultStyle);
    }

    public static void hideTip(ViewGroup container) {
        hideEmptyTip(container);
    }

    public static void showEmptyView(ViewGroup container, CharSequence tip, boolean defaultStyle) {
        showEmptyTip(container, tip, defaultStyle);
    }

    /** Hides the content view and shows the tip in its wrapper. */
    public static void showEmpty(ViewGroup wrapper, View content, CharSequence tip) {
        hide(content);
        showEmptyTip(wrapper, tip, true);
    }

    /** Removes the tip and shows the content view again. */
    public static void showContent(ViewGroup wrapper, View content) {
        hideEmptyTip(wrapper);
        show(content);
    }

    public static void onActivityResumed(Activity activity) {
        // Held weakly so a finished activity can still be collected.
        resumedActivity = new WeakReference<>(activity);
    }

    public static void onActivityPaused(Activity activity) {
        // Clears only when the pausing activity is the one recorded, so a later resume of another
        // activity is not undone.
        if (resumedActivity.get() == activity) {
            resumedActivity = new WeakReference<>(null);
        }
    }

    /** Removes the fragment with that tag from the resumed activity, with an exit animation. */
    public static void dismissFragment(String tag, int exitAnim) {
        Activity activity = resumedActivity.get();
        // When nothing is resumed, or the activity is a plain Activity without a support fragment
        // manager, this does nothing.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            // Enter animation 0 means none. The state-loss commit lets the removal go ahead even
            // after the activity has saved its state.
            manager.beginTransaction().setCustomAnimations(0, exitAnim).remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    public static void removeFragment(String tag, int exitAnim) {
        dismissFragment(tag, exitAnim);
    }

    public static void toast(CharSequence text) {
        toast(AppContext.get(), text);
    }

    public static void toast(int resId) {
        toast(AppContext.get(), resId);
    }

    public static void toast(Context context, CharSequence text) {
        if (context == null || text == null) {
            return;
        }
        // The application context keeps the toast from holding on to the caller's activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int resId) {
        if (context != null) {
            // Resource ids are turned into text first and then follow the same path as plain text.
            toast(context, context.getString(resId));
        }
    }

    public static void toastText(CharSequence text) {
        toast(text);
    }

    public static void toastRes(int resId) {
        toast(resId);
    }

    public static void toastResIn(Context context, int resId) {
        toast(context, resId);
    }

    public static void showToast(CharSequence text) {
        toast(text);
    }

    public static void showToast(int resId) {
        toast(resId);
    }

    public static void showToast(Context context, CharSequence text) {
        toast(context, text);
    }

    public static void showToast(Context context, int resId) {
        toast(context, resId);
    }

    public static void showToast(View view, CharSequence text) {
        toast(view.getContext(), text);
    }

    public static void showToastRes(Context context, int resId) {
        toast(context, resId);
    }

    public static void showActivityToast(Activity activity, CharSequence text) {
        toast(activity, text);
    }
}
