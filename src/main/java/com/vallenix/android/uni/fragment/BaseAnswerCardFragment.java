/*
 * Base for an answer-card screen that lists an exercise sheet's questions by chapter and reports
 * taps to its host. All data and actions come from an AnswerCardCallback. It must be set through
 * setCallback before onActivityCreated, because refreshView and the back handler read it.
 * Subclasses supply only the layout id. An "update.collect" broadcast redraws the card's chapters
 * and leaves the rest of the view alone.
 */
package com.vallenix.android.uni.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.android.uni.ui.question.AnswerItem;
import com.vallenix.android.uni.ui.question.ChapterAnswerCard;

import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.Logger;
import unnamed.ReceiverBuilder;

public abstract class BaseAnswerCardFragment extends BaseFragment {

    @ViewId(R.id.container)
    protected View container;
    @ViewId(R.id.question_title)
    protected TextView nameView;
    public AnswerCardCallback callback;
    /**
     * Connects the chapter card to the callback: counts, titles and answer states are read from it
     * on every call, and item taps select that question.
     */
    private ChapterAnswerCard.ChapterAnswerCardDelegate answerCardDelegate = new ChapterAnswerCard.ChapterAnswerCardDelegate() {

        @Override
        public void onItemClick(int position) {
            callback.selectQuestion(position);
        }

        @Override
        public boolean hasTitle() {
            return Logger.isChapterType(callback.getExercise().getSheet().getType());
        }

        @Override
        public int getCount(int chapterIndex) {
            return callback.getQuestionCount2(chapterIndex);
        }

        @Override
        public String getTitle(int chapterIndex) {
            return callback.getChapterName(chapterIndex);
        }

        @Override
        public AnswerItem.AnswerState getItem(int index) {
            return callback.getAnswerItem(index);
        }
    };

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshView();
        // isSubmitted is read when back is pressed, so back handling follows the current
        // submission state, not the state at registration.
        lifecycleHelper.addBackPressedHandler(new FbActivity.BackPressedHandler() {
            @Override
            public boolean onBackPressed() {
                return callback.isSubmitted();
            }
        });
    }

    /**
     * Needs getView() to be non-null and callback to be set. The title looked up by id here is the
     * same view as nameView.
     */
    public void refreshView() {
        ((TextView) getView().findViewById(R.id.question_title)).setText(callback.getExercise().getSheet().getName());
        ChapterAnswerCard.ChapterAnswerCardDelegate delegate = this.answerCardDelegate;
        getAnswerCard().setDelegate(delegate);
        getAnswerCard().updateChapters(callback.getCurrentIndex(), 5);
        // The close bar and its shadow are only hidden here; nothing in this class shows them
        // again if a later refresh finds the exercise answerable.
        if (!callback.isAnswerable()) {
            DensityUtils.hide((View) getView().findViewById(R.id.close_bar));
            DensityUtils.hide((View) getView().findViewById(R.id.bar_shadow));
        }
        // Swallows clicks so they do not reach the views underneath
        getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If setCallback is called after the fragment attaches, callback is still null here and
        // attach() is never called from this path.
        if (callback != null) {
            callback.attach();
        }
    }

    @Override
    public ReceiverBuilder getBroadcastConfig() {
        return super.getBroadcastConfig().addAction("update.collect", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        if (intent.getAction().equals("update.collect")) {
            refreshAnswerCard();
        } else {
            super.onBroadcast(intent);
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        DialogManager.getInstance().setBackgroundColor(container, R.color.bg_window_answer_card);
        DialogManager.getInstance().setBackgroundColor((View)nameView, R.color.bg_window);
        DialogManager.getInstance().setTextColor((nameView), R.color.text_content);
    }

    /**
     * The host-side contract: it supplies the exercise, per-chapter counts and names, the current
     * index and answer states, and it receives question selections. attach() runs when the
     * fragment attaches with a callback already set.
     */
    public static abstract class AnswerCardCallback {

        public abstract Exercise getExercise();

        public abstract int getQuestionCount2(int position);

        public abstract void selectQuestion(int position);

        public abstract String getChapterName(int position);

        public abstract int getCurrentIndex();

        public abstract boolean isSubmitted();

        public abstract boolean isAnswerable();

        public abstract AnswerItem.AnswerState getAnswerItem(int index);

        public abstract void attach();
    }

    /**
     * The card is looked up by id on each call, so this works only after createView has built the
     * view.
     */
    private ChapterAnswerCard getAnswerCard() {
        return (ChapterAnswerCard) getView().findViewById(R.id.chapter_answer_card);
    }

    protected final void refreshAnswerCard() {
        getAnswerCard().updateChapters(callback.getCurrentIndex(), 5);
    }

    public final void setCallback(AnswerCardCallback callback) {
        this.callback = callback;
    }
}
