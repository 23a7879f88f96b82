package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;

/**
 * The bar over a question or solution pager: back, the page number, the timer, scratch paper,
 * favourite, the answer card, submit and more. Its clicks go to the {@link Listener} set with
 * {@link #setDelegate}; the page, timer and scratch clicks reach a {@link Delegate} only.
 */
public class QuestionBar extends LinearLayout {

    /** What the bar's buttons do. */
    public interface Listener {
        void onPrevClick();

        void onPageChange(int index);

        void onNextClick();

        void onMoreClick(int index);

        void onFavoriteChanged(boolean isFavorite);

        void onBackClick();

        void onAnswerCardClick();

        void onSubmitClick();
    }

    /**
     * A listener that also hears the page, timer and scratch clicks, and the buttons of the
     * solution bars (note, feedback, share, delete). Each action does nothing unless overridden.
     * The screens name the same action in up to three ways; each name hands on to the next, so a
     * screen overrides whichever it uses.
     */
    public abstract static class Delegate implements Listener {
        @Override
        public void onPrevClick() {
        }

        @Override
        public void onPageChange(int index) {
        }

        @Override
        public void onNextClick() {
        }

        @Override
        public void onBackClick() {
            onBack();
        }

        public void onBack() {
            onBackClicked();
        }

        public void onBackClicked() {
        }

        @Override
        public void onMoreClick(int questionIndex) {
            onMore(questionIndex);
        }

        public void onMore(int questionIndex) {
            onMoreClicked(questionIndex);
        }

        public void onMoreClicked(int questionIndex) {
        }

        @Override
        public void onFavoriteChanged(boolean favor) {
            onFavoriteToggled(favor);
        }

        public void onFavoriteToggled(boolean favor) {
            onSolutionVisibilityChanged(favor);
        }

        public void onSolutionVisibilityChanged(boolean visible) {
        }

        public void onScratchClick() {
            onScratch();
        }

        public void onScratch() {
            onDraftClicked();
        }

        public void onDraftClicked() {
        }

        public void onPageClick(int questionIndex) {
            onPageSeek(questionIndex);
        }

        public void onPageSeek(int questionIndex) {
            onItemSelected(questionIndex);
        }

        public void onItemSelected(int questionIndex) {
        }

        @Override
        public void onAnswerCardClick() {
            onAnswerSheetClicked();
        }

        public void onAnswerSheetClicked() {
        }

        @Override
        public void onSubmitClick() {
        }

        public void onTimerClick() {
        }

        public void onNote() {
        }

        public void onFeedback() {
        }

        public void onShare() {
        }

        public void onDeleteClicked() {
        }

        public void onCancelled() {
        }
    }

    private Listener listener;
    private int pageIndex;
    private TextView pageView;
    private TextView timerView;
    private CheckBox favoriteView;
    private View[] actionViews;
    /** Set while the favourite box is changed from code, so no click is reported. */
    private boolean settingFavorite;

    public QuestionBar(Context context) {
        super(context);
        init(context);
    }

    public QuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_question_bar, this, true);
        pageView = findViewById(R.id.question_bar_page);
        timerView = findViewById(R.id.question_bar_timer);
        favoriteView = findViewById(R.id.question_bar_favorite);
        View scratch = findViewById(R.id.question_bar_scratch);
        View answerCard = findViewById(R.id.question_bar_answer_card);
        View submit = findViewById(R.id.question_bar_submit);
        View more = findViewById(R.id.question_bar_more);
        actionViews = new View[]{pageView, timerView, scratch, favoriteView, answerCard, submit, more};
        findViewById(R.id.question_bar_back).setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        pageView.setOnClickListener(v -> {
            if (listener instanceof Delegate) {
                ((Delegate) listener).onPageClick(pageIndex);
            }
        });
        timerView.setOnClickListener(v -> {
            if (listener instanceof Delegate) {
                ((Delegate) listener).onTimerClick();
            }
        });
        scratch.setOnClickListener(v -> {
            if (listener instanceof Delegate) {
                ((Delegate) listener).onScratchClick();
            }
        });
        favoriteView.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            if (!settingFavorite && listener != null) {
                listener.onFavoriteChanged(checked);
            }
        });
        answerCard.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAnswerCardClick();
            }
        });
        submit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSubmitClick();
            }
        });
        more.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick(pageIndex);
            }
        });
    }

    public void setDelegate(Listener listener) {
        this.listener = listener;
        // The scratch click reaches a Delegate only: a page with a bare Listener isn't offered it.
        findViewById(R.id.question_bar_scratch).setVisibility(listener instanceof Delegate ? VISIBLE : GONE);
    }

    /** Shows "index+1/count" and remembers the index for the page and more clicks. */
    public void setPage(int index, int count) {
        this.pageIndex = index;
        pageView.setText(getContext().getString(R.string.question_page_index, index + 1, count));
        if (listener != null) {
            listener.onPageChange(index);
        }
    }

    /** Shows the time spent, as minutes and seconds. */
    public void setTime(int seconds) {
        timerView.setText(getContext().getString(R.string.question_timer, seconds / 60, seconds % 60));
    }

    /** Enables or disables every button but back. */
    public void setActionsEnabled(boolean enabled) {
        for (View view : actionViews) {
            view.setEnabled(enabled);
        }
    }

    /** The same as {@link #setActionsEnabled(boolean)}. */
    public void setActionEnabled(boolean enabled) {
        setActionsEnabled(enabled);
    }

    /** Hides the buttons of these ids, which the bar's screen has no use for. */
    protected void hideActions(int... ids) {
        for (int id : ids) {
            findViewById(id).setVisibility(GONE);
        }
    }

    /** Shows the favourite state without reporting it as a click. */
    public void setChecked(boolean favorite) {
        settingFavorite = true;
        favoriteView.setChecked(favorite);
        settingFavorite = false;
    }
}
