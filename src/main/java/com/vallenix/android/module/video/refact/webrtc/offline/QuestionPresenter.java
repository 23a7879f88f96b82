/*
 * Offline variant of the question presenter: a submitted answer is only stored in the shared state
 * and reported to the answer listener, and nothing is sent to the player engine.
 */
package com.vallenix.android.module.video.refact.webrtc.offline;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.data.VideoQuestion;
import com.vallenix.android.module.video.engine.IPlayerEngine;

import java.util.List;

import unnamed.CollectionHelper;
import unnamed.QuestionContract;

public class QuestionPresenter extends com.vallenix.android.module.video.refact.webrtc.common.QuestionPresenter {

    public QuestionPresenter(FbActivity activity, IPlayerEngine engine, QuestionContract.Callback handler) {
        super(activity, engine, handler);
    }

    @Override
    public void submitAnswer(VideoQuestion question, List<Integer> myAnswer) {
        // Without a current question, or with an empty answer list, the state is left unchanged
        // and the listener is not called.
        if (state == null || state.currQuestion == null) {
            return;
        }
        if (CollectionHelper.isEmpty(myAnswer)) {
            return;
        }
        state.myAnswer = myAnswer;
        answerListener.onAnswered(question, myAnswer);
    }
}
