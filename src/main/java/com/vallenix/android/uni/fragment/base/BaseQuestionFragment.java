/*
 * Base page for one question. createContentView inflates the subclass layout and injects its
 * annotated views. onActivityCreated then fills questionId, arrayIndex and exerciseId from the
 * arguments unless a caller has already set them, and asks the subclass for the question. If the
 * question is present it is rendered at once. Otherwise the page shows loading, sets loading and
 * calls onLoadFailed, and a later refreshQuestion hides the loading and renders. ubbViews collects
 * the page's rich text views through addUbbView and addUbbViews.
 */
package com.vallenix.android.uni.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.data.IQuestion;
import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.uni.ui.UniUbbView;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.LinkedList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.QuestionHelper;
import unnamed.QuestionPage;
import unnamed.ReceiverBuilder;
import unnamed.UiUtil;

public abstract class BaseQuestionFragment<T extends IQuestion> extends FbFragment
        implements ReceiverBuilder.Callback, QuestionPage {

    public int questionId;
    public int arrayIndex;

    public List<UniUbbView> ubbViews;
    public int exerciseId = -1;

    public QuestionHelper questionHelper;
    /** Whether the page is waiting for its question, from the loading shown to its refresh. */
    public boolean loading;

    @Override
    protected final View createContentView(LayoutInflater inflater,
                                           ViewGroup container,
                                           Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        Injector.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An argument only applies while its field still holds the default (0, 0 or -1). For
        // example, a questionId of 42 set before this call is kept, while a field still at its
        // default takes the argument.
        if (questionId == 0 && getArguments() != null && getArguments().containsKey("questionId")) {
            questionId = getArguments().getInt("questionId");
        }
        if (arrayIndex == 0 && getArguments() != null && getArguments().containsKey("arrayIndex")) {
            arrayIndex = getArguments().getInt("arrayIndex");
        }
        if (exerciseId == -1 && getArguments() != null && getArguments().containsKey("exerciseId")) {
            exerciseId = getArguments().getInt("exerciseId");
        }

        T question = getQuestion();
        if (question != null) {
            renderQuestion(exerciseId, question);
        } else {
            // The loading indicator stays on screen until refreshQuestion hides it; onLoadFailed
            // is the subclass's chance to obtain the question.
            loading = true;
            UiUtil.showLoading(getFbActivity());
            onLoadFailed();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void onLoadFailed();

    protected abstract void renderQuestion(int exerciseId, T question);


    @Override
    public void onResume() {
        super.onResume();
        // tag crash reports with the current page
        BuglyLog.d("page", getClass().getSimpleName());
    }

    public final void addUbbView(UniUbbView uv) {
        if (uv == null) {
            return;
        }
        // An existing but empty list is replaced as well, not only a null one, so anyone holding
        // the old empty list does not see the additions.
        if (CollectionUtils.isEmpty(ubbViews)) {
            ubbViews = new LinkedList<UniUbbView>();
        }
        ubbViews.add(uv);
    }

    public final void addUbbViews(List<UniUbbView> uvs) {
        // Null or empty input is ignored, and no list is created for it.
        if (CollectionUtils.isEmpty(uvs)) {
            return;
        }
        if (CollectionUtils.isEmpty(ubbViews)) {
            ubbViews = new LinkedList<UniUbbView>();
        }
        ubbViews.addAll(uvs);
    }

    public final void refreshQuestion() {
        loading = false;
        UiUtil.hideLoading(getFbActivity());

        T question = getQuestion();
        // If the question is still missing, only a log line is written; the loading indicator is
        // already hidden and nothing is rendered.
        if (question == null) {
            Logger.log(this, "question is null");
        } else {
            renderQuestion(exerciseId, question);
        }
    }

    protected abstract T getQuestion();

}
