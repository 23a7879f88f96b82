/*
 * Lets the user pick one course set from a single-choice list and stores the pick as the current
 * course set. The list first shows the course sets cached in UserSession, then is refreshed
 * through CourseSetListApi unless the app is offline, and each fill re-checks the stored course
 * set's row. The confirm view saves the selection and the matching quiz on the user. It then opens
 * quiz selection for multi-quiz sets, or goes home or finishes with RESULT_OK for the others. The
 * intent extras "back" and "goto.home" decide whether the back view is shown and where a confirmed
 * pick leads.
 */
package com.vallenix.android.uni.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.NoBackActivity;
import com.vallenix.android.uni.data.User;
import com.vallenix.android.uni.data.course.CourseSet;
import com.vallenix.android.uni.data.profile.Quiz;
import com.vallenix.android.uni.fragment.dialog.ConfirmDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.SingleChoiceListView;
import com.vallenix.android.uni.ui.adapter.ProfileSelectItem;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.AppSettings;
import unnamed.LectureRouter;
import unnamed.UserSession;
import unnamed.QuizManager;
import unnamed.HomeNavigator;
import unnamed.BaseListAdapter;
import unnamed.AppRuntime;
import unnamed.CourseSetListApi;
import unnamed.SelectItemData;

public class CourseSetSelectActivity extends NoBackActivity {
    @ViewId(R.id.title_bar)
    BackAndFinishBar titleBar;
    @ViewId(R.id.list_view)
    SingleChoiceListView listView;
    @ViewId(R.id.checked_left)
    private View checkedTextBack;
    @ViewId(R.id.checked_right)
    private View checkedTextOk;
    CourseSetAdapter adapter;
    /**
     * Read from the "back" extra, defaulting to true; it controls the back view's visibility, is
     * negated by canGoBack, and gates the RESULT_OK forwarding in onActivityResult.
     */
    private boolean backEnabled;
    // 是否需要跳转到首页
    boolean goToHome;

    /**
     * Shown only when nothing could be shown from the cache before the network fetch; the
     * request's onFinish dismisses it on success and failure alike.
     */
    public static class LoadingDialog extends ProgressDialogFragment {
        @Override
        protected String getMessage() {
            return null;
        }
    }

    /**
     * Shown when the confirm view is clicked while no row is checked.
     */
    public static class NoSelectWarningDialog extends ConfirmDialogFragment {
        @Override
        protected String getContent() {
            return getString(R.string.course_set_no_select);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.profile_activity_courseset_select;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras mean back is enabled and a confirmed single-quiz pick finishes with
        // RESULT_OK instead of going home.
        backEnabled = getIntent().getBooleanExtra("back", true);
        goToHome = getIntent().getBooleanExtra("goto.home", false);

        titleBar.setTitle(R.string.course_set_title);
        titleBar.setRightText(getString(R.string.finish));

        if (backEnabled) {
            checkedTextBack.setVisibility(View.VISIBLE);
        } else {
            checkedTextBack.setVisibility(View.GONE);
        }
        checkedTextOk.setVisibility(View.VISIBLE);
        // Stays disabled until showCourseSets has filled the list and checked a row, so an offline
        // start with an empty cache leaves nothing to confirm.
        checkedTextOk.setEnabled(false);
        checkedTextOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selection = listView.getCheckedItemPosition();
                CourseSet courseSet =
                        selection == ListView.INVALID_POSITION ?
                                null :
                                (CourseSet) listView.getItemAtPosition(selection);

                if (courseSet == null) {
                    dialogs.showDialog(NoSelectWarningDialog.class, null);
                } else {
                    // The analytics source is chosen before setCourseSet runs below; after that
                    // call hasSelectedCourseSet would report a selection on every path.
                    if (UserSession.getInstance().hasSelectedCourseSet()) {
                        Analytics.getInstance().logEvent("exam_choose_region", "complete", "from_me_tab");
                    } else {
                        Analytics.getInstance().logEvent("exam_choose_region", "complete", "from_beginning");
                    }
                    // A course set with id 100 additionally calls the AppSettings hook before it
                    // is stored.
                    if (100 == courseSet.getId()) {
                        AppSettings.getInstance().onSpecialCourseSetSelected();
                    }
                    UserSession.getInstance().setCourseSet(courseSet, true);
                    // For multi-quiz sets, the user's quiz becomes whatever QuizManager holds for
                    // this course set id, possibly null, and is saved before routing. Without
                    // goToHome, the last routing flag is true only when that quiz was found.
                    if (courseSet.isMultiQuiz()) {
                        User me = AccountManager.getInstance().getUser();
                        Quiz quiz = QuizManager.getInstance().getQuiz(courseSet.getId());
                        me.setQuiz(quiz);
                        AccountManager.getInstance().saveUser(me);

                        if (goToHome) {
                            LectureRouter.toQuizSelect(CourseSetSelectActivity.this, true, true);
                        } else {
                            if (quiz == null) {
                                LectureRouter.toQuizSelect(CourseSetSelectActivity.this, false, false);
                            } else {
                                LectureRouter.toQuizSelect(CourseSetSelectActivity.this, false, true);
                            }
                        }
                    } else {
                        // Single-quiz sets clear any quiz left on the user from an earlier
                        // multi-quiz choice.
                        User me = AccountManager.getInstance().getUser();
                        me.setQuiz(null);
                        AccountManager.getInstance().saveUser(me);
                        if (goToHome) {
                            HomeNavigator.toHome(CourseSetSelectActivity.this);
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
            }
        });

        // Keeps the title bar's right text in step with the checked row: "next" for multi-quiz
        // sets, because confirming leads to quiz selection, otherwise "finish".
        listView.setOnChoiceChangedListener(new SingleChoiceListView.OnChoiceChangedListener() {
            public final void onChoiceChanged(int position) {
                CourseSet courseSet = (CourseSet) adapter.getItem(position);
                if (courseSet.isMultiQuiz()) {
                    titleBar.setRightText(getString(R.string.next));
                } else {
                    titleBar.setRightText(getString(R.string.finish));
                }
            }
        });

        adapter = new CourseSetAdapter(this);
        // The adapter starts empty, so its item count is still 0 when the cache check below
        // decides whether the loading dialog is needed.
        adapter.addItems(new ArrayList<CourseSet>());
        listView.setAdapter(adapter);

        // 先显示已有的考试列表
        List<CourseSet> courseSets = UserSession.getInstance().courseSets;
        // A null or empty cache shows nothing here and leaves the adapter empty for the online
        // check that follows.
        if (courseSets != null && courseSets.size() > 0) {
            showCourseSets(courseSets);
        }

        // 拉取最新考试
        if (!AppRuntime.getInstance().isOffline()) {
            // The loading dialog appears only when the cache put no rows on screen; otherwise the
            // cached list stays usable while the refresh runs.
            if (adapter.getItemCount() == 0) {
                dialogs.showDialog(LoadingDialog.class, null);
            }

            new CourseSetListApi() {
                protected final void onSuccess(Object rsp) {
                    List<CourseSet> courseSets = (List<CourseSet>) rsp;
                    super.onSuccess(courseSets);
                    // An empty or null response only shows the toast, so whatever the cache had
                    // shown stays.
                    if (courseSets == null || courseSets.size() == 0) {
                        Toast.makeText(CourseSetSelectActivity.this, R.string.tip_load_failed_server_error,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // A non-empty response replaces the cached rows entirely and re-checks the
                        // stored selection.
                        showCourseSets(courseSets);
                    }
                }

                protected final void onFailed(ApiError error) {
                    super.onFailed(error);
                    Toast.makeText(CourseSetSelectActivity.this, R.string.tip_load_failed_server_error,
                            Toast.LENGTH_SHORT).show();
                }

                protected final void onFinish() {
                    super.onFinish();
                    dialogs.dismissDialog(LoadingDialog.class);
                }
            }.call(this);
        }
        // Page-view analytics uses the same first-time versus revisit split as the confirm click.
        if (UserSession.getInstance().hasSelectedCourseSet()) {
            Analytics.getInstance().logEvent("exam_choose_type_page", "show", "from_me_tab");
        } else {
            Analytics.getInstance().logEvent("exam_choose_type_page", "show", "from_beginning");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 4 finishes this screen with RESULT_OK only when back is
        // enabled; otherwise the result is ignored here.
        if (backEnabled && requestCode == 4 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Both callers pass only non-empty lists. The row whose id equals the stored course set id is
     * checked, and position 0 is used when the stored id is -1 or matches no row. For example, ids
     * [3, 7, 9] with stored id 7 check position 1, while a stored id of 5 checks position 0.
     */
    private void showCourseSets(List<CourseSet> courseSets) {
        adapter.clearItems();
        adapter.addItems(courseSets);
        adapter.notifyDataSetChanged();
        UserSession.getInstance();
        int quizId = UserSession.getCourseSetId();
        int checkPosition = 0;
        if (quizId != -1) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                CourseSet courseSet = adapter.getItem(i);
                if (courseSet.getId() == quizId) {
                    checkPosition = i;
                    break;
                }
            }
        }
        listView.setItemChecked(checkPosition, true, true);
        // Enabling happens only after a row is checked, so the confirm click normally finds a
        // valid position.
        checkedTextOk.setEnabled(true);
    }

    @Override
    public final boolean canGoBack() {
        return !backEnabled;
    }

    /**
     * Each row is a ProfileSelectItem bound to the CourseSet at that position, read through the
     * SelectItemData type.
     */
    public final class CourseSetAdapter extends BaseListAdapter<CourseSet> {
        public CourseSetAdapter(Context activity) {
            super(activity);
        }

        protected final View newItemView(LayoutInflater layoutInflater, ViewGroup parent) {
            return new ProfileSelectItem(context);
        }

        protected final void bindItemView(int position, View itemView) {
            ProfileSelectItem item = (ProfileSelectItem) itemView;
            SelectItemData itemData = (SelectItemData) getItem(position);
            item.bindItem(itemData);
        }

        protected final int getItemViewId() {
            return R.id.adapter_quiz;
        }
    }
}
