/*
 * Runs when the coin animation ends: it shows the task row's viewAccomplish text again, sets
 * status 3 on the task bean and on that view, and calls MissionActivity.claimReward with the
 * stored task code. The pause, repeat and step hooks do nothing.
 */
package com.vallenix.android.module.mission;

import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGACallback;
import unnamed.TaskStateHelper;

public class CoinAnimEndCallback implements SVGACallback {
    private final CoinAnimCallback parent;

    private final TextView accomplishView;

    public CoinAnimEndCallback(CoinAnimCallback parent, TextView accomplishView) {
        this.parent = parent;
        this.accomplishView = accomplishView;
    }

    @Override
    public void onFinished() {
        accomplishView.setVisibility(View.VISIBLE);
        if (parent.taskBean.taskUserProgress != null)
            parent.taskBean.taskUserProgress.taskUserStatus = 3;
        TaskStateHelper.updateStatusView(parent.activity, accomplishView, 3);
        parent.activity.claimReward(parent.taskCode);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int frame, double percentage) {
    }

}
