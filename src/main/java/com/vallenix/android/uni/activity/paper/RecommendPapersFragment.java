/*
 * Recommended paper list that can be narrowed to one category. categoryId stays -1 unless a
 * positive value arrives in the "category_id" argument that newInstance sets. When it is positive,
 * the category is added to the list request, the paper refresh request and the new exercise form.
 * Every route to an exercise passes 14 as the last argument.
 */
package com.vallenix.android.uni.activity.paper;

import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.paper.Paper;

import java.util.List;

import unnamed.LectureRouter;
import unnamed.PaperListRequest;
import unnamed.PaperRequest;
import unnamed.ApiRequest;

public class RecommendPapersFragment extends BasePapersFragment {
    private int categoryId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before the base onActivityCreated calls loadPapers(0), so
        // createRequest already sees the category.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id", -1);
        }
    }

    @Override
    protected final void openPaper(int id) {
        // With a category, the refresh request carries it as well; otherwise the base refresh is
        // used.
        if (categoryId > 0) {
            new PaperRequest(getCourseId(), id, categoryId) {
                @Override
                protected void onSuccess(Object paper) {
                    selectedPaperId = 0;
                    adapter.updateItem((Paper) paper);
                }
            }.execute((FbActivity) getActivity());
        } else {
            super.openPaper(id);
        }
    }

    @Override
    protected final void openPaper(Paper paper) {
        if (paper.getExercise() != null && !paper.getExercise().isSubmitted()) {
            LectureRouter.open(getActivity(), getCourseId(), paper.getExercise().getId(),
                    14);
        } else {
            if (categoryId > 0) {
                LectureRouter.open(getActivity(), getCourseId(),
                        CreateExerciseApi.CreateExerciseForm.genPaperForm(paper.getId(), categoryId),
                        14);
            } else {
                LectureRouter.open(getActivity(), getCourseId(),
                        CreateExerciseApi.CreateExerciseForm.genPaperForm(paper.getId()),
                        14);
            }
        }
    }

    @Override
    protected final PaperListRequest createRequest(int page, ApiRequest.Callback<List<Paper>> callback) {
        // A positive category filters the list under the "categoryId" key; otherwise the
        // unfiltered course paper list is requested.
        if (categoryId > 0) {
            return new PaperListRequest(getCourseId(), "categoryId", categoryId, page, callback) {
            };
        } else {
            return new PaperListRequest(getCourseId(), page, callback) {
            };
        }
    }

    /**
     * Keeps the category in the fragment arguments, which survive recreation, and onCreate reads
     * it back from there.
     */
    public static RecommendPapersFragment newInstance(int categoryId) {
        RecommendPapersFragment fragment = new RecommendPapersFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }
}
