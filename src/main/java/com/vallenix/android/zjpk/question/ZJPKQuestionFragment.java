/*
 * Submits one choice answer in a PK match through the WebSocket API and passes the awarded score
 * to the host activity. newInstance packs the match parameters into the argument bundle.
 * onActivityCreated reads the PK-specific ones back into public fields. submitAnswer combines
 * those fields with inherited question state such as question, currentIndex, startTime and
 * exerciseId. A loading dialog is shown before the request and dismissed in the observer's
 * after-result callback.
 */
package com.vallenix.android.zjpk.question;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.module.pk.data.PkScoreInfo;
import com.vallenix.android.module.pk.question.PkQuestionFragment;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zjpk.data.ExerciseRspBean;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.FileNames;
import unnamed.WebSocketApi;
import io.reactivex.schedulers.Schedulers;

public class ZJPKQuestionFragment extends PkQuestionFragment {

    /**
     * Does nothing until a question is loaded. Otherwise it builds a one-element answer array and
     * sends it with the elapsed time and a post type.
     */
    @Override
    public void submitAnswer(int[]oriAnswer) {
        if (question == null) {
            return;
        }
        if (loadingDialogController != null) {
            loadingDialogController.showDialog(BaseActivity.LoadingDataDialog.class);
        }
        // Reads the field into a local so the null check and the call use the same reference.
        QuestionListener listener = this.listener;
        if (listener != null) {
            listener.onSubmitStart();
        }
        choiceAnswer = new ChoiceAnswer(oriAnswer);
        final UserAnswer userAnswer = new UserAnswer(question.getType(), question.getId(), currentIndex);
        userAnswer.setAnswer(new ChoiceAnswer(oriAnswer));
        userAnswer.setAnswer(choiceAnswer);
        // Elapsed seconds since startTime, never below 1. For example, 400 ms truncates to 0 and
        // is raised to 1, while 2500 ms gives 2.
        userAnswer.setTime((int) Math.max(1, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)));
        UserAnswer[] userAnswers = {userAnswer};
        // 203 is the default. 207 is used when currentIndex is totalCount - 1 (index 9 of 10, say)
        // or when the answer array is empty. A null answer keeps 203.
        int postType = 203;
        if (currentIndex == (totalCount - 1) || (oriAnswer != null && oriAnswer.length == 0) ) {//最后一题，或者空答案跳过
            postType = 207;
        }
        // The request runs on the IO scheduler and its callbacks run on the main thread. The view
        // lifecycle owner is passed to the observer.
        WebSocketApi.getWebSocketService().submitAnswer(pkInfoSheetId, exerciseId, question.id, FileNames.encode(userAnswers),
                userAnswers[0].time, postType, sourceType, CourseManager.getInstance().getCurrentCourseId(),bizInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<ExerciseRspBean>>(getViewLifecycleOwner()) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        // Clears the stored choice after a failed submit, so the rejected
                        // selection is not kept.
                        ZJPKQuestionFragment.this.choiceAnswer.setChoice("");
                        //返回码为9004时结束当前页面
                        if (e instanceof ApiRspContentException) {
                            if (((ApiRspContentException) e).code == 9004) {
                                ZJPKQuestionFragment.this.getBaseActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        if (ZJPKQuestionFragment.this.loadingDialogController != null) {
                            ZJPKQuestionFragment.this.loadingDialogController.dismissDialog(BaseActivity.LoadingDataDialog.class);
                        }
                    }

                    @Override
                    public void handleData(BaseRsp<ExerciseRspBean> data) {
                        // Marks the question answered, then builds the score info from the
                        // response. The score and pkResult reach the listener only if it
                        // implements the activity's PkQuestionCallback; any other listener gets
                        // nothing here.
                        ZJPKQuestionFragment.this.onAnswerAccepted(ZJPKQuestionFragment.this.question);
                        PkScoreInfo pkScoreInfo = new PkScoreInfo();
                        pkScoreInfo.addScore = data.getData().score.addScore;
                        pkScoreInfo.newScore = data.getData().score.newScore;
                        if (ZJPKQuestionFragment.this.listener instanceof ZJPkQuestionActivity.PkQuestionCallback) {
                            ((ZJPkQuestionActivity.PkQuestionCallback)ZJPKQuestionFragment.this.listener)
                                    .onAnswerSubmitted(userAnswer, pkScoreInfo, data.getData().pkResult);
                        }
                    }
                });
    }

    /**
     * Filled from the arguments in onActivityCreated. Without arguments they keep 0 or null.
     */
    public long pkInfoSheetId;
    public int totalCount;
    public String bizInfo;
    public int sourceType;

    /**
     * Lets the host reset the time base that submitAnswer measures answer time from.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Missing keys fall back to 0, and bizInfo to null.
        super.onActivityCreated(savedInstanceState);

        if(getArguments() != null){
            Bundle bundle    = getArguments();
            pkInfoSheetId    = bundle.getLong("pkInfoSheetId", 0);
            totalCount       = bundle.getInt("totalCount", 0);
            bizInfo          = bundle.getString("bizInfo");
            sourceType       = bundle.getInt("sourceType", 0);
        }
    }

    /**
     * The four lower-case keys are read back in onActivityCreated. The upper-case keys are not
     * read in this class.
     */
    public static ZJPKQuestionFragment newInstance(String coursePrefix, long exerciseId, int questionId,
                                                   int arrayIndex, long pkInfoSheetId, int totalCount, String bizInfo, int sourceType){
        ZJPKQuestionFragment fragment = new ZJPKQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COURSE_PREFIX", coursePrefix);
        bundle.putLong("EXERCISE_ID", exerciseId);
        bundle.putInt("QUESTION_ID",questionId);
        bundle.putInt("ARRAY_INDEX",arrayIndex);
        bundle.putLong("pkInfoSheetId", pkInfoSheetId);
        bundle.putInt("totalCount", totalCount);
        bundle.putString("bizInfo", bizInfo);
        bundle.putInt("sourceType", sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
