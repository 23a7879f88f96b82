package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The app's theme plugin, which pages and views ask to theme themselves: it applies a view's
 * text colour, background and image from resources. The apply and set methods return the plugin,
 * so calls can be chained.
 */
public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    /** The reading modes; the app shows the day mode. */
    public enum ThemeMode {
        DAY,
        NIGHT
    }

    /** The mode in force. */
    public ThemeMode themeMode = ThemeMode.DAY;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** Sets the text colour (a colour or colour state list resource). */
    public DialogManager applyTextColor(TextView view, int colorRes) {
        if (view != null) {
            view.setTextColor(ContextCompat.getColorStateList(view.getContext(), colorRes));
        }
        return this;
    }

    /** Sets the text colour of the text view with that id inside parent. */
    public DialogManager applyTextColor(View parent, int viewId, int colorRes) {
        View view = parent == null ? null : parent.findViewById(viewId);
        return view instanceof TextView ? applyTextColor((TextView) view, colorRes) : this;
    }

    public DialogManager applyChildTextColor(View parent, int viewId, int colorRes) {
        return applyTextColor(parent, viewId, colorRes);
    }

    public DialogManager setTextColor(TextView view, int colorRes) {
        return applyTextColor(view, colorRes);
    }

    /** Sets the background (a drawable or colour resource). */
    public DialogManager applyBackground(View view, int backgroundRes) {
        if (view != null) {
            view.setBackgroundResource(backgroundRes);
        }
        return this;
    }

    /** Sets the background of the view with that id inside parent. */
    public DialogManager applyBackground(View parent, int viewId, int backgroundRes) {
        return applyBackground(parent == null ? null : parent.findViewById(viewId), backgroundRes);
    }

    public DialogManager setBackground(View view, int backgroundRes) {
        return applyBackground(view, backgroundRes);
    }

    /** Sets the background colour from a colour resource. */
    public DialogManager applyBackgroundColor(View view, int colorRes) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
        return this;
    }

    public DialogManager setBackgroundColor(View view, int colorRes) {
        return applyBackgroundColor(view, colorRes);
    }

    public DialogManager setBackgroundColor(Context context, View view, int colorRes) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        }
        return this;
    }

    /** Sets the image from a drawable resource. */
    public DialogManager applyImageResource(ImageView view, int drawableRes) {
        if (view != null) {
            view.setImageResource(drawableRes);
        }
        return this;
    }

    /** Sets the background that the theme gives the view (a drawable or colour resource). */
    public DialogManager applyBackgroundTheme(View view, int themeRes) {
        return applyBackground(view, themeRes);
    }
}
