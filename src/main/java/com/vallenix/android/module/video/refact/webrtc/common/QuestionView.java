package com.vallenix.android.module.video.refact.webrtc.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.data.VideoQuestion;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuestionContract;
import unnamed.RedPacketEventListener;

/**
 * The question panel of a live or replay page: one button per option (A, B, ...), which the user
 * toggles, and a submit button that hands the chosen options to the presenter. It stays in its
 * container in both orientations.
 */
public class QuestionView implements QuestionContract.Callback, RedPacketEventListener {

    public final FbActivity activity;
    public final ViewGroup container;
    public QuestionPresenter presenter;
    public final List<Integer> chosen = new ArrayList<>();

    public QuestionView(FbActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        container.setVisibility(View.GONE);
    }

    public void setPresenter(QuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showQuestion(VideoQuestion question) {
        chosen.clear();
        container.removeAllViews();
        LinearLayout options = new LinearLayout(activity);
        for (int i = 0; i < question.optionCount; i++) {
            final int index = i;
            Button option = new Button(activity);
            option.setText(String.valueOf((char) ('A' + i)));
            option.setOnClickListener(v -> {
                if (chosen.remove(Integer.valueOf(index))) {
                    v.setSelected(false);
                } else {
                    chosen.add(index);
                    v.setSelected(true);
                }
            });
            options.addView(option);
        }
        container.addView(options);
        Button submit = new Button(activity);
        submit.setText("提交");
        submit.setOnClickListener(v -> presenter.submitAnswer(question, new ArrayList<>(chosen)));
        container.addView(submit);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideQuestion() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    /** The answer was taken: the panel says so instead of offering the options. */
    @Override
    public void onAnswered(VideoQuestion question, List<Integer> answer) {
        container.removeAllViews();
        TextView done = new TextView(activity);
        done.setText("已提交");
        container.addView(done);
    }
}
