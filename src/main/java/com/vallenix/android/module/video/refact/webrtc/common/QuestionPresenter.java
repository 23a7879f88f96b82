package com.vallenix.android.module.video.refact.webrtc.common;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.data.VideoQuestion;
import com.vallenix.android.module.video.engine.IPlayerEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import java.util.List;

import unnamed.QuestionContract;

/**
 * The question of a live or replay room: it keeps the question asked ({@link State}) and this
 * user's answer, and closes the panel when the room takes the question back. Live and replay
 * pages answer differently ({@link #submitAnswer}).
 */
public class QuestionPresenter implements CallbackListener {

    /** The question being asked, and this user's answer to it once given. */
    public static class State {
        public VideoQuestion currQuestion;
        public List<Integer> myAnswer;
    }

    public final FbActivity activity;
    public final IPlayerEngine engine;
    public final QuestionContract.Callback answerListener;
    public State state;

    public QuestionPresenter(FbActivity activity, IPlayerEngine engine, QuestionContract.Callback handler) {
        this.activity = activity;
        this.engine = engine;
        this.answerListener = handler;
        if (engine != null) {
            engine.addCallbackListener(this);
        }
    }

    /** A new question: any answer to the previous one is dropped and the panel shows it. */
    public void showQuestion(VideoQuestion question) {
        state = new State();
        state.currQuestion = question;
        answerListener.showQuestion(question);
    }

    /** Stores the answer to the current question and tells the panel; pages add the sending. */
    public void submitAnswer(VideoQuestion question, List<Integer> myAnswer) {
        if (state == null || state.currQuestion == null) {
            return;
        }
        state.myAnswer = myAnswer;
        answerListener.onAnswered(question, myAnswer);
    }

    @Override
    public void onRemoveQuestion(long questionId) {
        if (state != null && state.currQuestion != null && state.currQuestion.questionId == questionId) {
            state = null;
            answerListener.hideQuestion();
        }
    }
}
