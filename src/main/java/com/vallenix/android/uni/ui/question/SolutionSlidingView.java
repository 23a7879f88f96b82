/*
 * A panel with a title, a continue button and a back button. bind sets the title, sets the
 * continue button's text and visibility from a ButtonState value, and maps a back-type code to a
 * back label and a navigation target. The continue button calls whatever ContinueListener was last
 * stored through the static setter. Both buttons log an analytics event after acting. The back
 * button's navigation assumes the view lives in a BaseCourseActivity.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.activity.list.GiantsActivity;
import com.vallenix.android.uni.activity.list.HistoryDetailActivity;

import unnamed.Analytics;
import unnamed.ExerciseRouter;
import unnamed.LectureRouter;

public class SolutionSlidingView extends FbRelativeLayout {

    /**
     * Receives taps on the continue button.
     */
    public static abstract class ContinueListener {
        public abstract void onContinue();
    }

    /**
     * Holds int constants for the continue button's state rather than an enum.
     */
    public final static class ButtonState {
        public final static int HIDDEN = 1;
        public final static int BROWSE_AGAIN = 2;
        public final static int PRACTICE_AGAIN = 3;

        private final static int[] VALUES = {HIDDEN, BROWSE_AGAIN, PRACTICE_AGAIN};

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] values() {
            return VALUES.clone();
        }

        protected ButtonState() {
        }
    }

    @ViewId(R.id.text_title)
    private TextView titleView;

    @ViewId(R.id.text_btn)
    private TextView btnView;

    @ViewId(R.id.text_btn_back)
    private TextView btnBackView;

    /**
     * Read on each continue tap, so a listener set after bind still takes effect.
     */
    private ContinueListener continueListener;

    public SolutionSlidingView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.view_solution_slidingmenu, this, true);
        Injector.inject(this, this);

        btnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the event is logged.
                continueListener.onContinue();
                Analytics.getInstance().onEvent(getContext(), "fb_solution_slide_continue");
            }
        });
    }

    /**
     * Returns the listener it was given, so a caller can set and keep it in one expression.
     */
    public static ContinueListener setContinueListener(SolutionSlidingView view, ContinueListener listener) {
        view.continueListener = listener;
        return listener;
    }

    public void bind(String title, int btnState, final int backType) {
        titleView.setText(title);
        // A value outside the three states falls through with no change, so the button keeps the
        // text and visibility from the previous bind.
        switch (btnState) {
            case ButtonState.HIDDEN:
                btnView.setVisibility(GONE);
                break;
            case ButtonState.BROWSE_AGAIN:
                btnView.setText(getContext().getString(R.string.browse_again));
                btnView.setVisibility(VISIBLE);
                break;
            case ButtonState.PRACTICE_AGAIN:
                btnView.setText(getContext().getString(R.string.practice_again));
                btnView.setVisibility(VISIBLE);
                break;
        }

        String btnBackText = null;
        // Codes 1 and 2 share the home label. Any code without a case here (such as 3 or 5) leaves
        // btnBackText null, which hides the back button.
        switch (backType) {
            case 1:
            case 2:
                btnBackText = getResources().getString(R.string.back_to_home);
                break;
            case 4:
                btnBackText = getResources().getString(R.string.back_to_giant_list);
                break;
            case 6:
                btnBackText = getResources().getString(R.string.back_to_exercise_history);
                break;
            case 7:
                btnBackText = getResources().getString(R.string.back_to_error);
                break;
            case 8:
                btnBackText = getResources().getString(R.string.back_to_collect);
                break;
            case 9:
                btnBackText = getResources().getString(R.string.back_to_note);
                break;
        }
        // Each bind with a known code installs a new listener that captures that backType,
        // replacing the previous one.
        if (btnBackText != null) {
            btnBackView.setText(btnBackText);
            btnBackView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fails with a ClassCastException if the view is hosted in any context that is
                    // not a BaseCourseActivity.
                    BaseCourseActivity baseCourseActivity = (BaseCourseActivity) getContext();
                    // The cases here match the label switch above; codes 7, 8 and 9 open the same
                    // history detail screen with the Error, Collect and Note types.
                    switch (backType) {
                        case 1:
                        case 2:
                            LectureRouter.toHome(baseCourseActivity);
                            break;
                        case 4:
                            LectureRouter.toActivity(baseCourseActivity, GiantsActivity.class, baseCourseActivity.getCourseId());
                            break;
                        case 6:
                            ExerciseRouter.toExerciseHistory(baseCourseActivity);
                            break;
                        case 7:
                            LectureRouter.toHistoryDetail(baseCourseActivity, baseCourseActivity.getCourseId(),
                                    HistoryDetailActivity.HistoryType.Error);
                            break;
                        case 8:
                            LectureRouter.toHistoryDetail(baseCourseActivity, baseCourseActivity.getCourseId(),
                                    HistoryDetailActivity.HistoryType.Collect);
                            break;
                        case 9:
                            LectureRouter.toHistoryDetail(baseCourseActivity, baseCourseActivity.getCourseId(),
                                    HistoryDetailActivity.HistoryType.Note);
                            break;
                    }
                    // Logged on every tap once the switch has run.
                    Analytics.getInstance().onEvent(getContext(), "fb_solution_slide_back");
                }
            });
            btnBackView.setVisibility(VISIBLE);
        } else {
            btnBackView.setVisibility(GONE);
        }
    }

    @Override
    public void onApplyTheme() {
        super.onApplyTheme();
        getThemePlugin().applyBackgroundColor(this, R.color.bg_solution_slidingmenu);
        getThemePlugin().applyTextColor(titleView, R.color.text_content);
        // applyTextColor returns the plugin, so the background can be chained in the same
        // statement.
        getThemePlugin().applyTextColor(btnView, R.color.text_btn).applyBackground(btnView, R.drawable.selector_bg_btn);
        getThemePlugin().applyTextColor(btnBackView, R.color.text_btn).applyBackground(btnBackView, R.drawable.selector_bg_btn);
    }
}
