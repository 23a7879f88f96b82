/*
 * Extends the training camp home screen so that choosing a camp first switches the user's target
 * exam to that camp's quiz. switchQuiz returns at once when the quiz is already current. Otherwise
 * an RxJava chain on an I/O thread finds the quiz among the favorites, or, for names containing
 * "全国", looks up target quizzes from the saved user config. It then updates the quiz on the
 * server, stores it on the user, updates the local caches and broadcasts the favorites list. The
 * outcome reaches the caller as a boolean on the main thread.
 */
package com.vallenix.android.module.zhaojiao.zjtrainingcamp;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.training_camp.home.CampItem;
import com.vallenix.android.training_camp.home.TrainingCampHomeActivity;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.List;

import unnamed.QuizApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.FavoriteQuizHandler;
import unnamed.UserManager;
import unnamed.FavoriteQuizLoader;
import unnamed.SpCache;
import unnamed.SaveTargetConfigFunc;
import unnamed.FavoriteQuizCache;
import unnamed.QuizChecker;
import unnamed.AppRuntime;
import unnamed.QuizCache;
import io.reactivex.Observable;
import unnamed.Callback2;
import unnamed.QuizInfo;
import unnamed.AppRuntime2;
import unnamed.JsonParser2;
import unnamed.QuizSetApi;
import io.reactivex.schedulers.Schedulers;

@Route(priority = 1, value = "/{coursePrefix}/trainingCamp/home")
public class ZJTrainingCampHomeActivity extends TrainingCampHomeActivity {

    @Override
    public void handleCampItemSelected(List<CampItem> list, CampItem campItem) {
        // The camp's current purchase class type supplies the course set id, quiz id, quiz name
        // and course id for the switch.
        CampItem.PurchaseClassType type = campItem.getCurrPurchaseClassType();
        switchQuiz(type.getCourseSetId(), type.getQuizId(), type.getQuizName(), type.getCourseId(), succ -> {
            if (succ) {
                ToastUtils.showShort("目标考试切换成功");
                // campId and the selection change only after a successful switch; a failed switch
                // closes the screen instead.
                campId = campItem.getCampId();
                selectCamp(viewModel, list, campItem);
                // The camp is loaded only when its data is not already in the list, and a progress
                // dialog is shown while it loads.
                if (!isCampLoaded(list, campItem)) {
                    dialogManager.showProgress(getActivity(),
                            getString(com.vallenix.android.module.training_camp.R.string.progress_loading));
                    viewModel.loadCamp(campItem, 0L);
                }
            } else {
                ToastUtils.showShort("目标考试切换失败");
                finish();
            }
        });
    }

    public void switchQuiz(final int courseSetId, final int quizId, final String quizName, final int courseId,
                           final Callback2<Boolean> call) {
        // When the quiz is already current, only the current course id changes and the callback
        // runs synchronously with true, without any network call.
        if (QuizChecker.isCurrentQuiz(courseSetId, quizId)) {
            CourseManager.getInstance().setCurrentCourseId(courseId);
            // call may be null; every path checks before invoking it.
            if (call != null) {
                call.accept(true);
            }
            return;
        }
        // The favorites list is read once when the chain is built, on the calling thread, not on
        // the I/O scheduler.
        Observable.just(FavoriteQuizCache.getInstance().getFavoriteQuizzes())
                .flatMap(quizzes -> {
                    FavoriteQuiz quiz = null;
                    // The first favorite matching both courseSetId and quizId is used.
                    for (FavoriteQuiz q : quizzes) {
                        if (q.equals(courseSetId, quizId)) {
                            quiz = q;
                            break;
                        }
                    }

                    if (quiz != null) {
                        return Observable.just(quiz);
                    }

                    // The saved target config is read for every quiz not found among favorites;
                    // only the "全国" branch uses its examDirect and schoolSection.
                    UserTargetConfig userConfig = (UserTargetConfig) SpCache.getObject("sp_name_zhaojiao",
                            "sp_zj_key_user_config", UserTargetConfig.class);
                    if (quizName.contains("全国")) {
                        // 按用户的目标配置重新查找考试
                        return QuizApi.getInstance().listTargetQuizzes(userConfig.examDirect,
                                userConfig.schoolSection)
                                .flatMap(new SaveTargetConfigFunc(this, userConfig))
                                .flatMap(new FavoriteQuizLoader(this, courseSetId, quizId));
                    }

                    // With neither a favorite match nor a "全国" name, the chain ends in the error
                    // callback, so the caller receives false.
                    return Observable.just(null);
                })
                .flatMap(quiz -> {
                    // A lookup that yields no quiz aborts the chain with an exception, which the
                    // error callback reports as false.
                    if (quiz == null) {
                        throw new Exception("Do not have current subject.");
                    }
                    // The server update uses the course set's prefix and the quiz id; the stored
                    // user's quiz is replaced only when a user is present.
                    return QuizSetApi.getInstance().updateQuiz(quiz.getCourseSet().getPrefix(), quiz.getQuizId())
                            .doOnNext(quizInfo -> {
                                User user = UserManager.getInstance().getUser();
                                if (user != null) {
                                    user.setQuiz(quiz.getQuiz());
                                    UserManager.getInstance().saveUser(user);
                                }
                            })
                            .map(new FavoriteQuizHandler(quiz));
                })
                .map(quiz -> {
                    // Local state changes only after the server update succeeds: the course set
                    // first, then the cached quiz, then the current course id.
                    AppRuntime.getInstance().setCourseSet(quiz.getCourseSet());
                    QuizCache.getInstance().setQuiz(quiz.getQuiz());

                    CourseManager.getInstance().setCurrentCourseId(courseId);

                    // Sends the whole favorites list as JSON under "favorite.quiz.list" to any
                    // receiver of "favorite.quiz.list.changed".
                    Intent intent = new Intent("favorite.quiz.list.changed");
                    intent.putExtra("favorite.quiz.list",
                            JsonParser2.getGson().toJson(FavoriteQuizCache.getInstance().getFavoriteQuizzes()));
                    AppRuntime2.getInstance().sendBroadcast(intent);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    if (call != null) {
                        call.accept(true);
                    }
                }, throwable -> {
                    // Any error in the chain, including the missing-quiz exception, reports false
                    // and prints the stack trace.
                    if (call != null) {
                        call.accept(false);
                    }
                    throwable.printStackTrace();
                });
    }

    /**
     * Returns quiz unchanged and ignores info.
     */
    public static FavoriteQuiz passQuiz(FavoriteQuiz quiz, QuizInfo info) throws Exception {
        return quiz;
    }
}
