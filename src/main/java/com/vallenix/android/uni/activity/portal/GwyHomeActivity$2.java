/*
 * Finishes a course set switch once the overlay animation ends: it removes the snapshot overlay,
 * re-enables the switch and makes the next course set current. For a multi-quiz set it also stores
 * the matching quiz on the user, and opens quiz selection when there is none.
 */
package com.vallenix.android.uni.activity.portal;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.vallenix.android.uni.data.User;
import com.vallenix.android.uni.data.course.CourseSet;
import com.vallenix.android.uni.data.profile.Quiz;

import unnamed.AccountManager;
import unnamed.LectureRouter;
import unnamed.QuizManager;
import unnamed.UserSession;

final class GwyHomeActivity$2 implements Animation.AnimationListener {
    private GwyHomeActivity activity;
    private ImageView imageView;

    GwyHomeActivity$2(GwyHomeActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.rootContainer.removeView(imageView);
        activity.titleBar.getSwitchView().setEnabled(true);
        // The current set has not changed yet, so this yields the same next id that the click
        // handler used for the title.
        final int newVersionIndex = GwyHomeActivity.requestHomeDataVersion();
        CourseSet courseSet = UserSession.getInstance().getCourseSet(newVersionIndex);
        UserSession.getInstance().setCurrentCourseSet(courseSet, true);
        if (courseSet.isMultiQuiz()) {
            Quiz quiz = QuizManager.getInstance().getQuiz(newVersionIndex);
            User user = AccountManager.getInstance().getUser();
            user.setQuiz(quiz);
            AccountManager.getInstance().setUser(user);
            // The user has already been saved with the null quiz by the time quiz selection opens.
            if (quiz == null) {
                LectureRouter.openQuizSelect(activity, true, false);
            }
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
