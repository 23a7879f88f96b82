/*
 * Gives typed access to a layout whose root is a LinearLayout holding a TextView with ID
 * period_time. inflate creates the tree and passes its root to bind. bind finds that TextView and
 * builds the binding, or throws a NullPointerException naming the ID when it is absent.
 */
package com.vallenix.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.setting.R;

import unnamed.ViewBinding2;

public final class TabEpisodeTodayPeriodTimeBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView periodTime;

    public TabEpisodeTodayPeriodTimeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView periodTime) {
        this.rootView = rootView;
        this.periodTime = periodTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabEpisodeTodayPeriodTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabEpisodeTodayPeriodTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the inflater returns the root rather than the
        // parent, which is what bind needs. The parent only supplies layout params, and addView
        // attaches the root afterwards when requested.
        View root = inflater.inflate(R.layout.tab_episode_today_period_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabEpisodeTodayPeriodTimeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.period_time;
            TextView periodTime = rootView.findViewById(id);
            if (periodTime == null) {
                break missingId;
            }

            // The single lookup above guards this return. The cast still requires the root to be a
            // LinearLayout.
            return new TabEpisodeTodayPeriodTimeBinding((LinearLayout) rootView, periodTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
