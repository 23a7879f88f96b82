package com.vallenix.android.uni.ui.question;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.uni.fragment.base.BaseQuestionFragment;

import java.util.ArrayList;
import java.util.List;

/** The option rows that a question screen shows, for tests to read and tap. */
public final class OptionItems {

    private OptionItems() {
    }

    /** The options of every fragment of the screen that has a view. */
    public static List<OptionItem> of(FragmentActivity activity) {
        return of(activity, -1);
    }

    /** The options of the screen's question page at that index (-1 for every fragment). */
    public static List<OptionItem> of(FragmentActivity activity, int arrayIndex) {
        List<OptionItem> items = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if ((arrayIndex < 0 || fragment instanceof BaseQuestionFragment
                    && ((BaseQuestionFragment<?>) fragment).arrayIndex == arrayIndex) && fragment.getView() != null) {
                collect(fragment.getView(), OptionItem.class, items);
            }
        }
        return items;
    }

    /** Adds the views of that type in the view's tree to the list, in the tree's order. */
    static <T> void collect(View view, Class<T> type, List<T> items) {
        if (type.isInstance(view)) {
            items.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, items);
            }
        }
    }
}
