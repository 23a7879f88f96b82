/*
 * Report screen for a mock exam whose score comes in the launching intent rather than from a
 * loaded exercise. onCreate reads the score. prepareData then fetches the latest version info, the
 * exam's MkdsInfo and, for some enrollment modes, the user's position score. createReportFragment
 * passes all three to GeneralMkdsReportFragment. The screen counts as ready only once MkdsInfo has
 * loaded and the base class agrees.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.os.Bundle;

import com.easemob.helpdeskdemo.R;
import com.vallenix.android.uni.activity.question.ReportActivity;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsPositionScore;
import com.vallenix.android.uni.feature.mkds.fragment.GeneralMkdsReportFragment;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;

import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.MkdsInfoManager;
import unnamed.MkdsLatestInfoLogic;
import unnamed.MkdsPositionScoreLogic;
import unnamed.MkdsReportStore;
import unnamed.PreferenceStore;

public class GeneralMkdsReportActivity extends ReportActivity {
    private MkdsInfo mkdsInfo;
    private MkdsPositionScore positionScore;
    private double score = 0.0d;

    @Override
    public void onCreate(Bundle bundle) {
        // A missing extra gives the default -1, so only a score of zero or more is accepted; any
        // other value shows a toast and finishes.
        this.score = getIntent().getDoubleExtra("mkds.xingce.score", -1.0d);
        if (this.score < 0.0d) {
            DensityUtils.showToast(getString(R.string.illegal_call));
            finish();
        }
        super.onCreate(bundle);
    }

    @Override
    public final boolean isDataReady() {
        if (this.mkdsInfo == null || !super.isDataReady()) {
            return false;
        }
        return true;
    }

    @Override
    public final PreferenceStore getPreferences() {
        return MkdsReportStore.getInstance();
    }

    @Override
    public final BaseExerciseReportFragment createReportFragment() {
        return GeneralMkdsReportFragment.newInstance(this.score, this.mkdsInfo, this.positionScore);
    }

    @Override
    public final void prepareData() throws Exception {
        try {
            MkdsLatestInfo latestInfo = MkdsLatestInfoLogic.getInstance().getLatestInfo(this);
            MkdsInfoManager.getInstance();
            this.mkdsInfo = MkdsInfoManager.getMkdsInfo(this.exerciseId, latestInfo.getJamVersion());
            // When enrollMode2 is 0, no position score is fetched and the fragment receives null
            // for it.
            if (this.mkdsInfo.getEnrollMode2() != 0) {
                MkdsPositionScoreLogic.getInstance();
                this.positionScore = MkdsPositionScoreLogic.getPositionScore(this.exerciseId, latestInfo.getUserVersion());
            }
        } catch (ApiError e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean shouldShowReportOnEmpty() {
        return true;
    }

    @Override
    public final boolean shouldLoadExercise() {
        return false;
    }
}
