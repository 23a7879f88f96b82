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

    /** Themes a view by the resource's type: a colour colours text (or the background), a drawable is the background. */
    public void applyTheme(View view, int resId) {
        if (view == null || resId == 0) {
            return;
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
    }

    public void applyThemeRes(Activity activity, View view, int resId) {
        applyTheme(view, resId);
    }

    public void applyDefaultThemeRes(View view, int resId) {
        applyTheme(view, resId);
    }

    public void apply(Activity activity, TextView view, int resId) {
        applyTheme(view, resId);
    }

    public void applyTextColor(TextView view, int colorRes) {
        if (view != null) {
            view.setTextColor(view.getResources().getColorStateList(resolve(view.getContext(), colorRes)));
        }
    }

    /** Colours the text view of that id inside root. */
    public void applyTextColor(View root, int childId, int colorRes) {
        View view = child(root, childId);
        if (view instanceof TextView) {
            applyTextColor((TextView) view, colorRes);
        }
    }

    public void applyChildTextColor(View root, int childId, int colorRes) {
        applyTextColor(root, childId, colorRes);
    }

    public void setChildTextColor(View root, int childId, int colorRes) {
        applyTextColor(root, childId, colorRes);
    }

    public void setTextColor(TextView view, int colorRes) {
        applyTextColor(view, colorRes);
    }

    /** Sets the colour or drawable resource as the view's background. */
    public void applyBackground(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resolve(view.getContext(), resId));
        }
    }

    public void applyBackground(View root, int childId, int resId) {
        applyBackground(child(root, childId), resId);
    }

    public void applyBackground(Activity activity, View view, int resId) {
        applyBackground(view, resId);
    }

    public void setBackground(View view, int resId) {
        applyBackground(view, resId);
    }

    public void setBackgroundResource(View view, int resId) {
        applyBackground(view, resId);
    }

    public void applyBackgroundColor(View view, int colorRes) {
        if (view != null) {
            view.setBackgroundColor(view.getResources().getColor(resolve(view.getContext(), colorRes)));
        }
    }

    public void setBackgroundColor(View view, int colorRes) {
        applyBackgroundColor(view, colorRes);
    }

    public void applyChildBackgroundColor(View root, int childId, int colorRes) {
        applyBackgroundColor(child(root, childId), colorRes);
    }

    public void setChildBackgroundColor(View root, int childId, int colorRes) {
        applyChildBackgroundColor(root, childId, colorRes);
    }

    public void applyImageDrawable(ImageView view, int drawableRes) {
        if (view != null) {
            view.setImageResource(resolve(view.getContext(), drawableRes));
        }
    }

    public void applyImage(ImageView view, int drawableRes) {
        applyImageDrawable(view, drawableRes);
    }

    public void setImageResource(ImageView view, int drawableRes) {
        applyImageDrawable(view, drawableRes);
    }

    /** Colours the list's dividers, keeping their height. */
    public void setDividerColor(ListView listView, int colorRes) {
        if (listView != null) {
            int height = listView.getDividerHeight();
            listView.setDivider(new ColorDrawable(listView.getResources().getColor(resolve(listView.getContext(), colorRes))));
            listView.setDividerHeight(height);
        }
    }
}
