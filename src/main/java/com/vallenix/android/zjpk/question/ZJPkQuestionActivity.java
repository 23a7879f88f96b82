/*
 * Runs one PK round. Player names and avatars come from the question params; a resumed round
 * restores the scores, the remaining time and the page index; a pager creates one question
 * fragment per page. Fragments report through questionCallback. Each answer updates both scores
 * and the time, then either grows the pager by one page and moves to it or, when isOver says so,
 * routes once to the result screen and closes. The page count is tied to currentIndex, so
 * notifyDataSetChanged must follow every change to it.
 */
package com.vallenix.android.zjpk.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.module.pk.data.PkScoreInfo;
import com.vallenix.android.module.pk.question.PkQuestionFragment;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ui.NumberAnimTextView;
import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.data.PKResultBean;
import com.vallenix.android.zjpk.data.PKUserResultBean;
import com.vallenix.android.zjpk.data.PkRecoverBean;
import com.vallenix.android.zjpk.data.UserSimpleBean;
import com.vallenix.android.zjpk.question.data.QuestionParamsBean;
import com.vallenix.android.zjpk.widget.PkScoreBar;

import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.UserManager;

/**
 * The PK answering screen: the two players with their scores above, one question page at a time
 * below. Each accepted answer brings the scores from the server; the PK goes on to the next page
 * until the server's result has no time left or no player still answering, then the result screen
 * opens with the same question params and that result.
 */
@Route({"/{tiCourse}/zjpk/question/{courseId}"})
public class ZJPkQuestionActivity extends BaseActivity implements PkQuestionFragment.LoadingDialogController {

    /** Hears the score and the PK result that each submitted answer brought. */
    public interface PkQuestionCallback extends PkQuestionFragment.QuestionListener {
        /**
         * pkResult may be null; the screen then keeps the rival's score and the time, and the
         * round goes on.
         */
        void onAnswerSubmitted(UserAnswer userAnswer, PkScoreInfo scoreInfo, PKResultBean pkResult);
    }

    @BindView
    public ImageView leftAvatarView;
    @BindView
    public TextView leftNameView;
    @BindView
    public NumberAnimTextView leftScoreView;
    @BindView
    public ImageView rightAvatarView;
    @BindView
    public TextView rightNameView;
    @BindView
    public NumberAnimTextView rightScoreView;
    @BindView
    public TitleBar titleBar;
    @BindView
    public TextView timeView;
    @BindView
    public PkScoreBar scoreBar;
    @BindView
    public FbViewPager viewPager;
    @BindView
    public View incrScoreContainer;
    @BindView
    public TextView incrScoreView;

    @PathVariable
    public int courseId;
    @PathVariable
    public String tiCourse;
    @RequestParam
    public QuestionParamsBean questionParamsBean;

    /** What the question pages tell: handed on to this screen's onSubmitStart and onAnswerSubmitted. */
    public final PkQuestionCallback questionCallback = new PkQuestionCallback() {
        @Override
        public void onSubmitStart() {
            ZJPkQuestionActivity.this.onSubmitStart();
        }

        @Override
        public void onAnswerSubmitted(UserAnswer userAnswer, PkScoreInfo scoreInfo, PKResultBean pkResult) {
            ZJPkQuestionActivity.this.onAnswerSubmitted(userAnswer, scoreInfo, pkResult);
        }
    };

    // Compared with each player's userId to tell my entries from the rival's.
    public int myUserId;
    public int myScore;
    public int rivalScore;
    /** Index of the page being answered; pages up to it exist in the pager. */
    public int currentIndex;
    // Set by openResult so the result screen opens at most once.
    public boolean finished;

    @Override
    public int getLayoutId() {
        return R.layout.zjpk_question_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The routed field may be empty, so the serialized extra under the same name is tried
        // next.
        if (questionParamsBean == null && getIntent() != null) {
            questionParamsBean = (QuestionParamsBean) getIntent().getSerializableExtra("questionParamsBean");
        }
        if (questionParamsBean == null) {
            // Without params there is nothing to show, and returning here skips every use of the
            // views.
            finish();
            return;
        }
        myUserId = UserManager.getInstance().getUserId();
        // Both run before the adapter is set, so the first getCount already sees a recovered
        // currentIndex.
        bindUsers();
        recover();
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return createQuestionFragment(position);
            }

            @Override
            public int getCount() {
                // Pages past the current one don't exist yet: for example, currentIndex 5 gives
                // six pages, 0 to 5.
                return currentIndex + 1;
            }
        });
        // Jumps straight to the page being answered, without animation.
        viewPager.setCurrentItem(currentIndex, false);
    }

    /** Me on the left, the first other player on the right. */
    public final void bindUsers() {
        if (questionParamsBean.simpleBeans == null) {
            return;
        }
        for (UserSimpleBean user : questionParamsBean.simpleBeans) {
            boolean me = user.userId == myUserId;
            TextView nameView = me ? leftNameView : rightNameView;
            ImageView avatarView = me ? leftAvatarView : rightAvatarView;
            nameView.setText(user.name);
            // Without a url, the layout's own avatar stays.
            if (user.headUrl != null) {
                Glide.with(this).load(user.headUrl).into(avatarView);
            }
        }
    }

    /** A PK taken up again starts after my last answered question, with the scores so far. */
    public final void recover() {
        if (questionParamsBean.pkRecoverList == null) {
            return;
        }
        for (PkRecoverBean.PkRecoverBeanEve eve : questionParamsBean.pkRecoverList) {
            if (eve.userId == myUserId) {
                myScore = eve.score;
                // Resumes after the last answered question: lastQuestionId 4 gives currentIndex 5.
                currentIndex = eve.lastQuestionId + 1;
                showTime(eve.surplusTime);
            } else {
                rivalScore = eve.score;
            }
        }
        showScores();
    }

    public final ZJPKQuestionFragment createQuestionFragment(int position) {
        // The page position is passed twice. Every page gets the same exercise, PK and biz ids and
        // source type, and starts timing when it is created.
        ZJPKQuestionFragment fragment = ZJPKQuestionFragment.newInstance(tiCourse, questionParamsBean.exerciseId,
                position, position, questionParamsBean.pkInfoId, Integer.MAX_VALUE, questionParamsBean.bizId,
                questionParamsBean.sourceType);
        fragment.setListener(questionCallback);
        fragment.loadingDialogController = this;
        fragment.setStartTime(System.currentTimeMillis());
        return fragment;
    }

    public void onSubmitStart() {
        // Hides the last gain while a new answer is being submitted.
        incrScoreContainer.setVisibility(View.GONE);
    }

    public void onAnswerSubmitted(UserAnswer userAnswer, PkScoreInfo scoreInfo, PKResultBean pkResult) {
        myScore = scoreInfo.newScore;
        incrScoreView.setText("+" + scoreInfo.addScore);
        // A gain of 0 hides the badge; a gain of 3 shows +3.
        incrScoreContainer.setVisibility(scoreInfo.addScore > 0 ? View.VISIBLE : View.GONE);
        if (pkResult != null) {
            if (pkResult.userResultList != null) {
                for (PKUserResultBean result : pkResult.userResultList) {
                    // Entries that are not mine give the rival's score.
                    if (result.userId != myUserId) {
                        rivalScore = result.score;
                    }
                }
            }
            showTime(pkResult.surplusTime);
        }
        showScores();
        if (isOver(pkResult)) {
            openResult(pkResult);
        } else {
            // Moves on by one page: raise the count, tell the adapter, then scroll with animation.
            currentIndex++;
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setCurrentItem(currentIndex, true);
        }
    }

    /** Over when no time is left or no player is still answering (status 0). */
    public static boolean isOver(PKResultBean pkResult) {
        if (pkResult == null) {
            return false;
        }
        if (pkResult.surplusTime <= 0) {
            return true;
        }
        // A missing or empty list with time left counts as not over.
        if (pkResult.userResultList == null || pkResult.userResultList.isEmpty()) {
            return false;
        }
        for (PKUserResultBean result : pkResult.userResultList) {
            // For example, surplusTime 12 with statuses 1 and 0 is not over; with 1 and 1 it is
            // over.
            if (result.userStatus == 0) {
                return false;
            }
        }
        return true;
    }

    public final void openResult(PKResultBean pkResult) {
        if (finished) {
            return;
        }
        finished = true;
        RouteRequest.Builder builder = new RouteRequest.Builder();
        // For example, tiCourse "x" and courseId 7 give /x/zjpk/result/7.
        builder.uri(String.format("/%s/zjpk/result/%d", tiCourse, courseId));
        builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.addParam("pkQuestionBean", questionParamsBean);
        builder.addParam("pkResultBean", pkResult);
        Router.getInstance().route(this, builder.build());
        // Closing this screen after routing keeps the answering pages off the back stack.
        finish();
    }

    public final void showScores() {
        leftScoreView.setNumber(myScore);
        rightScoreView.setNumber(rivalScore);
        // The bar is drawn from both scores together.
        scoreBar.setScore(myScore, rivalScore);
    }

    public final void showTime(int seconds) {
        // Shown as whole seconds followed by s: 45 gives 45s.
        timeView.setText(seconds + "s");
    }

    @Override
    public void showDialog(Class<?> dialogClass) {
        // Every dialog class gets the same progress dialog, with no message.
        getDialogManager().showProgress(this, "");
    }

    @Override
    public void dismissDialog(Class<?> dialogClass) {
        // Likewise dismisses the progress dialog, whatever class is named.
        getDialogManager().dismissProgress();
    }
}
