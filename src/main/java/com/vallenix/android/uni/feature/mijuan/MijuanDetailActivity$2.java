/*
 * Answer button click handler. If info reports an exercise status above zero, it opens the
 * exercise report for the current course. Otherwise it starts MijuanAnswerActivity with the
 * exercise id and paper id as extras and logs fb_mijuan_answer.
 */
package com.vallenix.android.uni.feature.mijuan;

import android.content.Intent;
import android.view.View;

import com.vallenix.android.uni.logic.CourseManager;

import unnamed.Analytics;
import unnamed.Navigator;

final class MijuanDetailActivity$2 implements View.OnClickListener {
    private MijuanDetailActivity activity;

    MijuanDetailActivity$2(MijuanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.info.getExerciseStatus() > 0) {
            int courseId = CourseManager.getInstance().getCourseId();
            Navigator.openExerciseReport(activity, courseId, this.activity.info.getExerciseId());
            Analytics.getInstance().logEvent(activity, "fb_mijuan_enter_report");
        } else {
            int paperId;
            // With no paper meta, the paper id sent is 0, which MijuanAnswerActivity rejects
            // before finishing.
            if (this.activity.info.getPaperMeta() == null) {
                paperId = 0;
            } else {
                paperId = this.activity.info.getPaperMeta().getId();
            }
            int exerciseId = this.activity.info.getExerciseId();

            Intent intent = new Intent(this.activity, MijuanAnswerActivity.class);
            // The key "paper.id" must match the one MijuanAnswerActivity reads in onCreate.
            intent.putExtra("exerciseId", exerciseId);
            intent.putExtra("paper.id", paperId);
            Navigator.startPage(this.activity, intent, true);

            Analytics.getInstance().logEvent(this.activity, "fb_mijuan_answer");
        }
    }
}
