/*
 * Answer card for the question screen, adding an elapsed-time display and a commit button to the
 * shared answer card. The host supplies a QuestionAnswerCardProvider as the callback; it maps
 * chapter indexes to chapter names and question counts and receives onCommit. An "update.answer"
 * broadcast, registered through buildOptions, refreshes the card, and applyTheme colours the
 * title, the commit button and the time view.
 */
package com.vallenix.android.uni.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.Chapter;

import unnamed.Analytics;
import unnamed.DialogManager;
import unnamed.ReceiverBuilder;
import unnamed.TimeFormatter;

/**
 * 做题卡片答题界面切换的卡片
 * <p/>
 */
public class QuestionAnswerCardFragment extends BaseAnswerCardFragment implements ReceiverBuilder.ReceiverListener {

    @ViewId(R.id.answer_card_time)
    protected TextView timeView;
    @ViewId(R.id.answer_card_time_container)
    public ViewGroup timeContainer;
    @ViewId(R.id.btn_commit)
    public Button commitBtn;

    /**
     * Shows a count of seconds formatted by TimeFormatter; timeView must already be bound.
     */
    public final void setTime(int seconds) {
        timeView.setText(TimeFormatter.format(seconds));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((QuestionAnswerCardProvider) callback).onCommit();
                Analytics.getInstance().onEvent(getActivity(), "fb_question_sheet_submit");
            }
        });
    }

    @Override
    public final ReceiverBuilder buildOptions() {
        // Adds "update.answer", handled by this fragment, to the parent's options, then sets the
        // register and unregister states on the same builder.
        ReceiverBuilder builder = super.buildOptions().addAction("update.answer", this);
        builder.registerState = 2;
        builder.unregisterState = 4;
        return builder;
    }

    @Override
    public final void onReceiveIntent(Intent intent) {
        String action = intent.getAction();
        // Only "update.answer" refreshes the card; any other action goes to the parent's
        // onBroadcast.
        if (action.equals("update.answer")) {
            refreshAnswerCard();
        } else {
            super.onBroadcast(intent);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_question_answer_card;
    }

    public static abstract class QuestionAnswerCardProvider extends AnswerCardCallback {
        public abstract Chapter[] getChapters();

        @Override
        public final int getQuestionCount2(int index) {
            // Indexes into the chapter array, so an index outside 0 to length-1 throws
            // ArrayIndexOutOfBoundsException.
            return getChapters()[index].getQuestionCount();
        }

        public abstract void onCommit();

        public abstract boolean isSubmitEnabled();

        @Override
        public final String getChapterName(int index) {
            return getChapters()[index].getName();
        }

        @Override
        public final int getCurrentIndex() {
            // Returns the number of chapters; for example, 3 chapters give 3.
            return getChapters().length;
        }

        /**
         * Returns true by default; subclasses may override it.
         */
        public boolean shouldShowTime() {
            return true;
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();

        // nameView comes from the base class; the colours are applied through DialogManager.
        DialogManager.getInstance().setBackgroundColor(nameView, R.color.bg_question_title_default);
        DialogManager.getInstance().setTextColor(nameView, R.color.text_content);
        DialogManager.getInstance().setBackgroundColor(commitBtn, R.color.bg_btn);
        DialogManager.getInstance().setTextColor(commitBtn, R.color.text_btn);
        DialogManager.getInstance().setTextColor(timeView, R.color.bar_time);
        DialogManager.getInstance().setBackgroundResource(timeView, R.drawable.selector_bar_item_time);
    }
}
