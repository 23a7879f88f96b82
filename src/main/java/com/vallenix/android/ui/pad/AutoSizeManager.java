package com.vallenix.android.ui.pad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ui.pad.recyclerview.AutoGridLayoutManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.LayoutSpec;
import unnamed.SpacingItemDecoration;

/**
 * Makes an activity's views follow their width (phone, tablet, split screen): each view's layout
 * specs are attached once and told again whenever the view's width changes. One manager per
 * activity.
 */
public class AutoSizeManager {
    private static final Map<Activity, WeakReference<AutoSizeManager>> MANAGERS = new WeakHashMap<>();

    private final Activity activity;

    private AutoSizeManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized AutoSizeManager of(Activity activity) {
        WeakReference<AutoSizeManager> ref = MANAGERS.get(activity);
        AutoSizeManager manager = ref != null ? ref.get() : null;
        if (manager == null) {
            manager = new AutoSizeManager(activity);
            MANAGERS.put(activity, new WeakReference<>(manager));
        }
        return manager;
    }

    /** Same as of. */
    public static AutoSizeManager get(Activity activity) {
        return of(activity);
    }

    /** Attaches the specs to the view and keeps them told of its width. */
    public void apply(final View view, final LayoutSpec... specs) {
        for (LayoutSpec spec : specs) {
            spec.attachTo(view);
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int oldWidth = oldRight - oldLeft;
                int newWidth = right - left;
                if (oldWidth == newWidth) {
                    return;
                }
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                for (LayoutSpec spec : specs) {
                    spec.onLayoutChanged(v, oldWidth, newWidth, metrics.widthPixels, metrics.heightPixels);
                }
            }
        });
    }

    /** A grid list with its spacing. */
    public void setup(RecyclerView recyclerView, AutoGridLayoutManager layoutManager,
                      SpacingItemDecoration decoration) {
        apply(recyclerView, layoutManager, decoration);
    }
}
