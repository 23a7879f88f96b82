/*
 * Renders one keypoint row of a tree list. init inflates the row layout and binds its child views.
 * bind then fills the title, counters, capacity bar, practice sign, tree icon and lines from a
 * Keypoint and its place in the tree. bind also decides whether a tap opens the item, starts
 * practice or does nothing, and bindClickListener forwards taps to the ClickDelegate. setDelegate
 * must be called before bind, because bind reads the delegate for rows whose request type is not 1
 * and every click calls it.
 */
package com.vallenix.android.module.home.zj.zjhome.keypoint;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.business.question.data.Keypoint;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.TextHelper;

public class SubjectItemView extends FbLinearLayout {

    @BindView
    public View viewIndicatorContainer;
    @BindView
    public ImageView indicator;
    @BindView
    public TextView textTitle;
    @BindView
    public TextView continuePractiseBtn;
    @BindView
    public TextView giantsOnlyView;
    @BindView
    public TextView choiceOnlyView;
    @BindView
    public TextView giantQuestionCountView;
    @BindView
    public HomeCapacityProgress progress;
    @BindView
    public View capacityContainer;
    @BindView
    public TextView answerCountText;
    @BindView
    public View divider;
    @BindView
    public View hashDivider;

    @BindView
    public ViewGroup practiceSignContainer;
    @BindView
    public TextView noQuestionLabelView;

    @BindView
    public View viewTopLine;
    @BindView
    public View viewBottomLine;

    /**
     * Cached by bind; the click listener reads this field at tap time, so a reused row reports the
     * keypoint it shows now.
     */
    public Keypoint keypoint;

    public SubjectItemView(Context context) {
        super(context);
    }

    public SubjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubjectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.zjhome_subject_item, this);
        // Must follow the inflate so the ids exist; ButterKnife fills the public fields through
        // SubjectItemView_ViewBinding.
        ButterKnife.bind(this, this);
        setId(R.id.adapter_subject_item);
    }

    /**
     * level is the tree depth, 0 for top level; shouldContinue decides whether the
     * continue-practice button is shown.
     */
    public void bind(final Keypoint keypoint,
                     Keypoint parent, int level,
                     final boolean hasChildren,
                     boolean expanded,
                     boolean haveTopLine,
                     boolean haveBottomLine,
                     boolean shouldContinue) {
        // cache keypoint
        this.keypoint = keypoint;

        // update title
        updateTitle(keypoint, level);

        // text setup
        giantsOnlyView.setText(TextHelper.getText(getContext(), R.string.tip_keypoint_giants_only));
        choiceOnlyView.setText(TextHelper.getText(getContext(), R.string.tip_keypoint_choice_questions_only));

        // Hidden on every bind, whatever the keypoint.
        hashDivider.setVisibility(GONE);

        boolean enableItemOpenning = false;
        boolean enablePracticing = false;
        // A count of zero or less marks the keypoint as having no questions; this flag drives the
        // practice sign and is passed to the delegate on click.
        boolean outOfRange = keypoint.getCount() <= 0;
        // Request type 1 shows a plain question count instead of the capacity bar and can only
        // practise, and only when not choice-only, so a choice-only row has both actions off and
        // is not clickable.
        if (keypoint.getRequestType() == 1) {
            progress.setVisibility(GONE);
            capacityContainer.setVisibility(GONE);
            giantsOnlyView.setVisibility(GONE);
            choiceOnlyView.setVisibility(keypoint.isChoiceOnly() ? VISIBLE : GONE);
            giantQuestionCountView.setVisibility(VISIBLE);
            enablePracticing = !keypoint.isChoiceOnly();
            giantQuestionCountView.setText(getContext().getString(R.string.question_count, keypoint.getCount()));
        } else {
            // Other types show the capacity bar unless giant-only; exactly one action is enabled
            // here (practice for giant-only, item opening otherwise), so these rows are always
            // clickable.
            progress.setVisibility(keypoint.isGiantOnly() ? GONE : VISIBLE);
            capacityContainer.setVisibility(keypoint.isGiantOnly() ? GONE : VISIBLE);
            answerCountText.setVisibility(delegate.isAnswerCountVisible() ? VISIBLE : GONE);
            giantsOnlyView.setVisibility(keypoint.isGiantOnly() ? VISIBLE : GONE);
            choiceOnlyView.setVisibility(GONE);
            enablePracticing = keypoint.isGiantOnly();
            enableItemOpenning = !keypoint.isGiantOnly();
            giantQuestionCountView.setVisibility(GONE);
        }
        bindClickListener(enableItemOpenning, enablePracticing, outOfRange);
        updatePracticeSign(shouldContinue, outOfRange);
        updateAnswerCount(keypoint);
        progress.setProgress(keypoint.getCapacity());

        // visibility
        divider.setVisibility(level == 0 && parent != null ? VISIBLE : GONE);
        // hasChildren decides whether an expand or fold icon appears at all; expanded picks
        // between the two.
        indicator.setImageResource(getTreeIconRes(hasChildren, expanded));
        indicator.setImageLevel(level);

        // line
        viewTopLine.setVisibility(haveTopLine ? VISIBLE : GONE);
        viewBottomLine.setVisibility(haveBottomLine ? VISIBLE : GONE);
    }

    /**
     * Null keypoints are skipped and a negative count clears the text. Example: request type 1
     * with 12 questions gives "12"; any other type with 3 answered of 12 gives "3/12".
     */
    public final void updateAnswerCount(Keypoint keypoint) {
        if (keypoint == null) {
            return;
        }
        int questionCount = keypoint.getCount();
        if (questionCount < 0) {
            answerCountText.setText("");
            return;
        }
        String text;
        if (keypoint.getRequestType() == 1) {
            text = String.format("%d", questionCount);
        } else {
            text = String.format("%d/%d", keypoint.getAnswerCount(), questionCount);
        }
        answerCountText.setText(text);
    }

    /**
     * Resets to sign shown and label hidden, then: in exercise shows the continue button;
     * otherwise, with no questions, hides the whole sign container and shows the no-question
     * label, else hides the continue button.
     */
    public final void updatePracticeSign(boolean isKeypointInExercise, boolean outOfRange) {
        practiceSignContainer.setVisibility(VISIBLE);
        noQuestionLabelView.setVisibility(GONE);
        if (isKeypointInExercise) {
            continuePractiseBtn.setVisibility(VISIBLE);
        } else {
            if (outOfRange) {
                practiceSignContainer.setVisibility(GONE);
                noQuestionLabelView.setVisibility(VISIBLE);
            } else {
                continuePractiseBtn.setVisibility(GONE);
            }
        }
    }

    /**
     * Null leaves the title untouched. Depth sets the style: level 0 is 16 bold, level 1 is 15
     * regular, level 2 and deeper 14 regular.
     */
    public final void updateTitle(Keypoint keypoint, int level) {
        if (keypoint == null) {
            return;
        }
        TextHelper.setKeypointName(getContext(), textTitle, keypoint.getName());
        if (level > 1) {
            textTitle.setTextSize(14);
            textTitle.setTypeface(Typeface.DEFAULT);
        } else if (level > 0) {
            textTitle.setTextSize(15);
            textTitle.setTypeface(Typeface.DEFAULT);
        } else {
            textTitle.setTextSize(16);
            textTitle.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Returns the none icon when the first flag is false (bind passes hasChildren); otherwise
     * expand when expanded, fold when not.
     */
    public final int getTreeIconRes(boolean isLeafNode, boolean isExpanded) {
        if (!isLeafNode) {
            return R.drawable.zjmind_map_tree_none;
        }
        return isExpanded ? R.drawable.zjmind_map_tree_expand : R.drawable.zjmind_map_tree_fold;
    }

    public final void bindClickListener(
            final boolean itemEnabled,
            final boolean practiceEnabled,
            final boolean noQuestion) {
        // turn off click listener when
        // 1). both item openning and practing enabled.
        // 2). the item opening and pracitcing are not allowed.
        if ((practiceEnabled && itemEnabled) || (!practiceEnabled && !itemEnabled)) {
            // Returns before setting a listener, so a listener from an earlier bind stays attached
            // while the disabled view ignores taps.
            setEnabled(false);
            return;
        }
        setEnabled(true);
        setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Exactly one flag is true here, since the both and neither cases returned above;
                // the tap is then reported to the analytics helper.
                if (itemEnabled && !practiceEnabled) {
                    delegate.onItemClick(keypoint, noQuestion);
                } else if (!itemEnabled && practiceEnabled) {
                    delegate.onPracticeClick(keypoint, noQuestion);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public View getIndicator() {
        return viewIndicatorContainer;
    }

    public Keypoint getKeypoint() {
        return keypoint;
    }

    public SubjectItemView.ClickDelegate delegate;

    public void setDelegate(SubjectItemView.ClickDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * isKeypointInExercise is not called in this class; bind receives that state as shouldContinue
     * instead.
     */
    public abstract static class ClickDelegate {
        public abstract void onPracticeClick(Keypoint keypoint, boolean outOfRange);
        public abstract void onItemClick(Keypoint keypoint, boolean outOfRange);
        public abstract boolean isKeypointInExercise(Keypoint keypoint);
        public abstract boolean isAnswerCountVisible();
    }
}
