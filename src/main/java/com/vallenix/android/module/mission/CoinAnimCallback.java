/*
 * Runs once the coin animation file has been parsed. It shows the decoded animation once in the
 * given SVGAImageView, plays the activity's coin sound and hides the task row's viewAccomplish
 * text. It then hands control to CoinAnimEndCallback, which reads the five fields back through its
 * parent reference when playback ends.
 */
package com.vallenix.android.module.mission;

import android.view.View;
import android.widget.TextView;

import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.mission.bean.TaskBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import unnamed.SvgaDrawable;

public class CoinAnimCallback implements SVGAParser.ParseCompletion {

    public final MissionActivity activity;

    public final SVGAImageView svgaView;

    public final View anchorView;

    public final int taskCode;

    public final TaskBean taskBean;

    public CoinAnimCallback(MissionActivity activity, SVGAImageView svgaView, View anchorView, TaskBean taskBean, int taskCode) {
        this.activity = activity;
        this.svgaView = svgaView;
        this.anchorView = anchorView;
        this.taskBean = taskBean;
        this.taskCode = taskCode;
    }

    @Override
    public void onComplete(SVGAVideoEntity entity) {
        SvgaDrawable drawable = new SvgaDrawable(entity);
        svgaView.setImageDrawable(drawable);
        // One loop only, so the end callback fires, and the reward is claimed, after a single
        // pass.
        svgaView.setLoops(1);
        svgaView.startAnimation();
        activity.soundPool.play(activity.coinSoundId, 1, 1, 0, 0, 1);
        TextView accomplishView = anchorView.findViewById(R.id.viewAccomplish);
        accomplishView.setVisibility(View.INVISIBLE);
        svgaView.setCallback(new CoinAnimEndCallback(this, accomplishView));
    }

    @Override
    public void onError() {

    }
}
