package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The app's theme plugin, which pages and views ask to theme themselves. A resource given to it is
 * taken as it is in the day theme; in the night theme, a resource of the same type named with the
 * suffix "_night" replaces it where one exists. Colours set text colours on text views and
 * background colours elsewhere; drawables set backgrounds, or images where asked to.
 */
public final class DialogManager {

    /** The themes the app can show. */
    public enum Theme {
        DAY, NIGHT
    }

    private static final DialogManager INSTANCE = new DialogManager();

    /** The current theme. */
    public Theme theme = Theme.DAY;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** Same as {@link #getInstance()}. */
    public static DialogManager get() {
        return INSTANCE;
    }

    /** The resource to use for resId in the current theme. */
    public int resolve(Context context, int resId) {
        if (theme != Theme.NIGHT || resId == 0) {
            return resId;
        }
        Resources resources = context.getResources();
        try {
            int night = resources.getIdentifier(resources.getResourceEntryName(resId) + "_night",
                    resources.getResourceTypeName(resId), resources.getResourcePackageName(resId));
            return night != 0 ? night : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    private static boolean isColor(Context context, int resId) {
        try {
            return "color".equals(context.getResources().getResourceTypeName(resId));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    private static View child(View root, int childId) {
        return root == null ? null : root.findViewById(childId);
    }

    /**
     * Themes a bar's side view with a drawable resource: an image view shows it, a text view
     * shows it on its left, any other view takes it as background. Nothing for 0 or no view.
     */
    public DialogManager applyTheme(View view, int drawableRes) {
        if (view == null || drawableRes == 0) {
            return this;
        }
        int resId = resolve(view.getContext(), drawableRes);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else if (view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        } else {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    /** Themes a view by the resource's type: a colour colours text (or the background), a drawable is the background. */
    public DialogManager applyResource(View view, int resId) {
        if (view == null || resId == 0) {
            return this;
        }
        if (isColor(view.getContext(), resId)) {
            if (view instanceof TextView) {
                applyTextColor((TextView) view, resId);
            } else {
                applyBackgroundColor(view, resId);
            }
        } else {
            applyBackground(view, resId);
        }
        return this;
    }

    public DialogManager applyThemeRes(Activity activity, View view, int resId) {
        applyResource(view, resId);
        return this;
    }

    public DialogManager applyDefaultThemeRes(View view, int resId) {
        applyResource(view, resId);
        return this;
    }

    public DialogManager apply(Activity activity, View view, int resId) {
        applyResource(view, resId);
        return this;
    }

    public DialogManager applyTextColor(TextView view, int colorRes) {
        if (view != null) {
            view.setTextColor(view.getResources().getColorStateList(resolve(view.getContext(), colorRes)));
        }
        return this;
    }

    /** Colours the text view of that id inside root. */
    public DialogManager applyTextColor(View root, int childId, int colorRes) {
        View view = child(root, childId);
        if (view instanceof TextView) {
            applyTextColor((TextView) view, colorRes);
        }
        return this;
    }

    public DialogManager applyChildTextColor(View root, int childId, int colorRes) {
        applyTextColor(root, childId, colorRes);
        return this;
    }

    public DialogManager setChildTextColor(View root, int childId, int colorRes) {
        applyTextColor(root, childId, colorRes);
        return this;
    }

    /** Puts the theme's drawable at the text's right, keeping its other compound drawables. */
    public DialogManager applyCompoundDrawable(TextView view, int drawableRes) {
        if (view != null) {
            android.graphics.drawable.Drawable[] drawables = view.getCompoundDrawables();
            android.graphics.drawable.Drawable right = view.getResources().getDrawable(resolve(view.getContext(), drawableRes));
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
            view.setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
        return this;
    }

    public DialogManager setTextColor(TextView view, int colorRes) {
        applyTextColor(view, colorRes);
        return this;
    }

    /** Sets the colour or drawable resource as the view's background. */
    public DialogManager applyBackground(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resolve(view.getContext(), resId));
        }
        return this;
    }

    public DialogManager applyBackground(View root, int childId, int resId) {
        applyBackground(child(root, childId), resId);
        return this;
    }

    public DialogManager applyBackground(Activity activity, View view, int resId) {
        applyBackground(view, resId);
        return this;
    }

    public DialogManager setBackground(View view, int resId) {
        applyBackground(view, resId);
        return this;
    }

    public DialogManager setBackgroundResource(View view, int resId) {
        applyBackground(view, resId);
        return this;
    }

    public DialogManager applyBackgroundColor(View view, int colorRes) {
        if (view != null) {
            view.setBackgroundColor(view.getResources().getColor(resolve(view.getContext(), colorRes)));
        }
        return this;
    }

    public DialogManager setBackgroundColor(View view, int colorRes) {
        applyBackgroundColor(view, colorRes);
        return this;
    }

    public DialogManager applyChildBackgroundColor(View root, int childId, int colorRes) {
        applyBackgroundColor(child(root, childId), colorRes);
        return this;
    }

    public DialogManager setChildBackgroundColor(View root, int childId, int colorRes) {
        applyChildBackgroundColor(root, childId, colorRes);
        return this;
    }

    public DialogManager applyImageDrawable(ImageView view, int drawableRes) {
        if (view != null) {
            view.setImageResource(resolve(view.getContext(), drawableRes));
        }
        return this;
    }

    public DialogManager applyImage(ImageView view, int drawableRes) {
        applyImageDrawable(view, drawableRes);
        return this;
    }

    public DialogManager setImageResource(ImageView view, int drawableRes) {
        applyImageDrawable(view, drawableRes);
        return this;
    }

    /** Colours the list's dividers, keeping their height. */
    public DialogManager setDividerColor(ListView listView, int colorRes) {
        if (listView != null) {
            int height = listView.getDividerHeight();
            listView.setDivider(new ColorDrawable(listView.getResources().getColor(resolve(listView.getContext(), colorRes))));
            listView.setDividerHeight(height);
        }
        return this;
    }

    /** Gives the view that background (a colour or drawable resource); nothing for 0. */
    public DialogManager applyBackgroundTheme(View view, int backgroundRes) {
        if (backgroundRes != 0) {
            applyBackground(view, backgroundRes);
        }
        return this;
    }

    public DialogManager setBackgroundColor(Context context, View view, int colorRes) {
        if (view != null) {
            view.setBackgroundColor(context.getResources().getColor(resolve(context, colorRes)));
        }
        return this;
    }

    public DialogManager applyImageResource(ImageView view, int drawableRes) {
        return applyImageDrawable(view, drawableRes);
    }

    /**
     * Gives a dialog's content view a style: it fills the window, on that background (a colour
     * or drawable resource). Nothing when the view is missing.
     */
    public DialogManager applyStyle(Activity activity, View contentView, int backgroundRes) {
        if (activity == null || contentView == null) {
            return this;
        }
        android.view.ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params != null) {
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            contentView.setLayoutParams(params);
        }
        return applyBackgroundTheme(contentView, backgroundRes);
    }

    /** Shows the drawable in an image view, or as the background of any other view. */
    public DialogManager applyDrawable(View view, int drawableRes) {
        if (view instanceof ImageView) {
            return applyImageDrawable((ImageView) view, drawableRes);
        }
        return applyBackground(view, drawableRes);
    }
}
