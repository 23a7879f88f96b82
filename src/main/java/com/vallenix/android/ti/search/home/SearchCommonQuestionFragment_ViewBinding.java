/*
 * Looks up the search fragment's picture-search button, result count and question list by id in
 * the layout, and clears them again on unbind. The constructor fails with a message naming the
 * field when a view is absent or, for the typed two, is of another class.
 */
package com.vallenix.android.ti.search.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.ti.R;

import butterknife.internal.Utils;

/**
 * Fills the search fragment's views from its layout.
 */
public class SearchCommonQuestionFragment_ViewBinding implements Unbinder {
    private SearchCommonQuestionFragment target;

    @UiThread
    public SearchCommonQuestionFragment_ViewBinding(SearchCommonQuestionFragment fragment, View source) {
        target = fragment;
        fragment.flPicSearch = Utils.findRequiredView(source, R.id.fl_pic_search, "field 'flPicSearch'");
        fragment.resultCountView = Utils.findRequiredViewAsType(source, R.id.search_result_count,
                "field 'resultCountView'", TextView.class);
        fragment.questionList = Utils.findRequiredViewAsType(source, R.id.search_question_list,
                "field 'questionList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.flPicSearch = null;
        target.resultCountView = null;
        target.questionList = null;
        target = null;
    }
}
