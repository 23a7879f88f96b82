/*
 * Live variant of the question presenter: a submitted answer is stored in the shared state, sent
 * to the live engine and then reported to the answer listener.
 */
package com.vallenix.android.module.video.refact.webrtc.live;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.data.VideoQuestion;
import com.vallenix.android.module.video.engine.Live;

import java.util.List;

import unnamed.AnswerConverter;
import unnamed.CollectionHelper;
import unnamed.QuestionContract;

public class QuestionPresenter extends com.vallenix.android.module.video.refact.webrtc.common.QuestionPresenter {

    private Live live;

    public QuestionPresenter(FbActivity activity, Live live, QuestionContract.Callback handler) {
        super(activity, live, handler);
        this.live = live;
    }

    @Override
    public void submitAnswer(VideoQuestion question, List<Integer> myAnswer) {
        // Without a current question, or with an empty answer, nothing is stored, sent or
        // reported.
        if (state == null || state.currQuestion == null) {
            return;
        }
        if (CollectionHelper.isEmpty(myAnswer)) {
            return;
        }

        state.myAnswer = myAnswer;
        // Converts the answer list with AnswerConverter and sends it under the question's id; the
        // listener is told only after this call.
        live.answerQuestion(question.questionId, AnswerConverter.convert(myAnswer));
        answerListener.onAnswered(question, myAnswer);
    }
}
