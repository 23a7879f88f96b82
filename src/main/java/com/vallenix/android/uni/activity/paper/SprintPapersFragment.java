/*
 * Lists the papers of one sprint and decides what tapping a paper does. The sprint id and type
 * come from the fragment arguments that createArguments builds, so openPaper and createRequest
 * both depend on those keys.
 */
package com.vallenix.android.uni.activity.paper;

import android.os.Bundle;

import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.paper.Paper;

import java.util.List;

import unnamed.ApiRequest;
import unnamed.LectureRouter;
import unnamed.PaperListRequest;
import unnamed.SprintPaperListApi;

public class SprintPapersFragment extends BasePapersFragment {
    @Override
    protected final boolean shouldClearSelection() {
        return false;
    }

    @Override
    protected final void openPaper(Paper paper) {
        // A paper whose exercise exists and is unsubmitted resumes that exercise by id; a paper
        // with no exercise, or a submitted one, gets a new exercise built from the sprint form.
        if (paper.getExercise() != null && !paper.getExercise().isSubmitted()) {
            LectureRouter.openExercise(getActivity(), getCourseId(), paper.getExercise().getId(), -1);
        }
        else {
            int type = getArguments().getInt("type");
            int sprintId = getArguments().getInt("sprint_id");
            LectureRouter.createExercise(getActivity(), getCourseId(),
                    CreateExerciseApi.CreateExerciseForm.genSprintForm(type, sprintId, paper.getId()));
        }
    }

    @Override
    protected final PaperListRequest createRequest(int page, ApiRequest.Callback<List<Paper>> loaded) {
        int sprintId = getArguments().getInt("sprint_id");
        return new SprintPaperListApi(getCourseId(), sprintId, page, loaded) {
        };
    }

    /**
     * These keys must match the getInt reads in openPaper and createRequest; a missing key reads
     * back as 0.
     */
    public static Bundle createArguments(int type, int sprintId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("sprint_id", sprintId);
        return bundle;
    }
}
