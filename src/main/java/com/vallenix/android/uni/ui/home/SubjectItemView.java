/*
 * Shows one keypoint row on the home screen: it inflates a layout holding capacity progress, a
 * tree level indicator, a title, answer-count progress and practice and browse toggle buttons, and
 * injects those views into the public fields for the owner to fill. Each click on the practice
 * button, the browse button or the answer-count area is passed to the registered Delegate along
 * with the current keypoint field. setDelegate must be called before the first click, because the
 * listeners use the delegate without a null check.
 */
package com.vallenix.android.uni.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.ui.report.QuestionCountProgress;

import unnamed.ThemeRefreshable;

public class SubjectItemView extends FbLinearLayout implements ThemeRefreshable {

    @ViewId(R.id.hash_divider)
    public View hashDivider;
    @ViewId(R.id.container_capacity)
    public View capacityContainer;
    @ViewId(R.id.capacity_progress)
    public HomeCapacityProgress progress;
    @ViewId(R.id.tree_level_indicator)
    public HomeTreeLevelIndicator indicator;
    @ViewId(R.id.text_title)
    public TextView textTitle;
    @ViewId(R.id.divider)
    public View divider;
    @ViewId(R.id.container_answer_count)
    public View answerCountContainer;
    @ViewId(R.id.progress_answer_count)
    public QuestionCountProgress answerCountProgress;
    @ViewId(R.id.text_answer_count)
    public TextView answerCountText;
    @ViewId(R.id.btn_practice)
    public CheckedTextView btnPractice;
    @ViewId(R.id.btn_browse)
    public CheckedTextView btnBrowse;
    @ViewId(R.id.text_giant_question_count)
    public TextView giantQuestionCountView;
    @ViewId(R.id.text_choice_only)
    public TextView choiceOnlyView;
    @ViewId(R.id.text_giants_only)
    public TextView giantsOnlyView;

    /**
     * The keypoint this row currently shows; the listeners read it at click time, so changing it
     * when the row is rebound changes what is reported.
     */
    public Keypoint keypoint;
    private Delegate delegate;

    public SubjectItemView(Context context) {
        super(context);
    }

    public SubjectItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SubjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onInitView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.onInitView(context, inflater, attrs);
        setOrientation(VERTICAL);

        inflater.inflate(R.layout.adapter_subject_item, this);
        // Injection runs right after inflation, so every @ViewId field is set before the listeners
        // below are attached to them.
        Injector.inject(this, this);
        setId(R.id.adapter_subject_item);

        // The checked state is read when the click happens and passed on unchanged; this listener
        // never changes the button's checked state itself.
        btnPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onPracticeClick(keypoint, btnPractice.isChecked());
            }
        });
        btnBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onBrowseClick(keypoint, btnBrowse.isChecked());
            }
        });
        // Tapping the answer-count area reports only the keypoint, with no checked state.
        findViewById(R.id.container_answer_count).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onAnswerCountClick(keypoint);
            }
        });
    }

    /**
     * Receiver for the three row actions; keypoint is whatever the field held at click time, which
     * is null if the owner never set it.
     */
    public static abstract class Delegate {
        public abstract void onPracticeClick(Keypoint keypoint, boolean check);
        public abstract void onBrowseClick(Keypoint keypoint, boolean check);
        public abstract void onAnswerCountClick(Keypoint keypoint);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }
}
