/*
 * Lists the papers that carry one label, which arrives as JSON in the "label" extra, and titles
 * the screen with the label's name.
 */
package com.vallenix.android.uni.activity.paper;

import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.paper.Label;
import com.vallenix.android.uni.data.paper.Paper;

import java.util.List;

import unnamed.JsonParser;
import unnamed.PaperListRequest;
import unnamed.ApiRequest;

public class LabelPapersActivity extends BasePapersActivity {
    private Label label;

    /**
     * Runs from the base onCreate before loadPapers(0), so label is parsed before createRequest
     * reads its id.
     */
    @Override
    protected final void initList() {
        super.initList();
        label = JsonParser.parseValue(getIntent().getStringExtra("label"), Label.class);
        titleBar.setTitle(label.getName());
    }

    @Override
    protected final void beforeOpenPaper() {
    }

    @Override
    protected final int getPageSize() {
        return 14;
    }

    @Override
    protected final CreateExerciseApi.CreateExerciseForm createExerciseForm(int paperId) {
        return CreateExerciseApi.CreateExerciseForm.genPaperForm(paperId);
    }

    @Override
    protected final PaperListRequest createRequest(int page, ApiRequest.Callback<List<Paper>> callback) {
        // Filters the course's paper list by this label's id under the "labelId" key.
        return new PaperListRequest(getCourseId(), "labelId", label.getId(), page, callback) {
        };
    }
}
