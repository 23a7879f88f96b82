package unnamed;

/**
 * The app's theme plugin, which pages and views ask to theme themselves. Written small: only the
 * instance that FbFragment hands out.
 */
public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Themes a bar's side view with a drawable resource: an image view shows it, a text view
     * shows it on its left, any other view takes it as background. Nothing for 0 or no view.
     */
    public void applyTheme(android.view.View view, int drawableRes) {
        if (view == null || drawableRes == 0) {
            return;
        }
        if (view instanceof android.widget.ImageView) {
            ((android.widget.ImageView) view).setImageResource(drawableRes);
        } else if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        } else {
            view.setBackgroundResource(drawableRes);
        }
    }

    /** Gives the view that background (a colour or drawable resource); nothing for 0. */
    public void applyBackgroundTheme(android.view.View view, int backgroundRes) {
        if (view != null && backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
    }

    /** Shows that drawable resource in the image view. */
    public void applyImageDrawable(android.widget.ImageView view, int drawableRes) {
        if (view != null) {
            view.setImageResource(drawableRes);
        }
    }

    /**
     * Gives a dialog's content view a style: it fills the window, on that background (a colour
     * or drawable resource). Nothing when the view is missing.
     */
    public void applyStyle(android.app.Activity activity, android.view.View contentView, int backgroundRes) {
        if (activity == null || contentView == null) {
            return;
        }
        android.view.ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params != null) {
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            contentView.setLayoutParams(params);
        }
        applyBackgroundTheme(contentView, backgroundRes);
    }
}
