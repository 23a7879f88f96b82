/*
 * Shows the user's homework list. onCreate fills the adapter from this user's cached list and
 * routes row taps by homework status. Each onResume reloads from the first page and shows the
 * loading view only when nothing is shown yet. Loading takes two steps: lecture summaries are
 * fetched first and their ids kept in summaryIds, then homework is requested in pages of 20 for
 * those ids. lastPublishTime, the publish time of the last row received, is the paging cursor, and
 * 0 means a first page that replaces the list.
 */
package com.vallenix.android.uni.feature.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.feature.homework.api.LectureSummaryApi;
import com.vallenix.android.uni.feature.homework.data.LectureSummary;
import com.vallenix.android.uni.feature.homework.data.UserHomework;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.HomeworkListAdapter;
import unnamed.HomeworkListApi;
import unnamed.LectureRouter;
import unnamed.CacheStore;
import unnamed.OnLoadMoreListener;
import unnamed.UserSession;

public class HomeworkListActivity extends BaseActivity {

    @ViewId(R.id.title_bar)
    private BackAndFinishBar titleBar;

    @ViewId(R.id.list_wrapper)
    private ViewGroup listWrapper;

    @ViewId(R.id.list_view)
    ListViewWithLoadMore listView;

    HomeworkListAdapter adapter;

    /**
     * Passed as the second argument of LectureSummaryApi, with 0 as the first.
     */
    final static int MAX_LECTURE_SUMMARY_ID = 200;
    /**
     * Filled once by the summary call and kept across resumes, so later loads go straight to the
     * homework request.
     */
    List<Long> summaryIds = new ArrayList<Long>();
    long lastPublishTime = 0;


	@Override
	protected final int getLayoutId() {
		return R.layout.homework_list_activity;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().logPageEvent(this, "fb_func_homework_exercise");

        adapter = new HomeworkListAdapter(HomeworkListActivity.this);
        adapter.appendItems(new ArrayList<UserHomework>());
        listView.setAdapter(adapter);
        // Load-more stays off until a homework response returns a full page of 20.
        listView.setAllLoaded();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserHomework userHomework = (UserHomework) adapter.getItem(position);
                long homeworkId = userHomework.getHomework().getId();
                int sheetId = userHomework.getHomework().getSheet().getId();
                // The id is narrowed to int for the intent extra and the report call.
                int exerciseId = (int) userHomework.getExerciseId();

                switch (userHomework.getStatus()) {
                    case -1:
                        Analytics.getInstance().logPageEvent(HomeworkListActivity.this, "homework_enter_exercise");
                        // Status -1 starts the homework through createHomeworkExercise with a form
                        // built from the sheet id, not from exerciseId.
                        LectureRouter.createHomeworkExercise(HomeworkListActivity.this, 22, CreateExerciseApi.CreateExerciseForm.genHomeworkForm(sheetId), homeworkId, 11);
                        break;
                    case 0: {
                        Analytics.getInstance().logPageEvent(HomeworkListActivity.this, "homework_enter_exercise");
                        BaseActivity activity = HomeworkListActivity.this;
                        Intent intent = LectureRouter.createIntent(activity, HomeworkQuestionActivity.class, 22);
                        // HomeworkQuestionActivity finishes at once without "id.homework", so this
                        // key must match the one it reads.
                        intent.putExtra("exerciseId", exerciseId);
                        intent.putExtra("from", 11);
                        intent.putExtra("id.homework", homeworkId);
                        LectureRouter.launch(activity, intent, true);
                        break;
                    }
                    default:
                        // Any status other than -1 and 0 opens the report.
                        Analytics.getInstance().logPageEvent(HomeworkListActivity.this, "homework_enter_report");
                        LectureRouter.openHomeworkReport(HomeworkListActivity.this, 22, exerciseId, userHomework.getHomework().getId(), 11, false);
                        break;
                }
            }
        });

        // Cached rows are shown before any network call; a null read leaves the list empty, and
        // refreshEmptyState then shows the empty tip.
        List<UserHomework> userHomeworks = CacheStore.getInstance().read(getCacheKey(UserSession.getInstance().getUserId()), new TypeToken<List<UserHomework>>() {
        }, true);
        adapter.clearItems();
        if (null != userHomeworks) {
            adapter.appendItems(userHomeworks);
        }
        refreshEmptyState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the cursor makes each resume fetch the first page, whose success clears the
        // list, so cached or older rows are replaced.
        lastPublishTime = 0;
        loadHomeworks(0 == adapter.getDataCount());
    }

    /**
     * Gives a per-user key; for user id "42" the key is "42_homework.list".
     */
    public static String getCacheKey(String userId) {
        return userId + "_homework.list";
    }

    private void loadHomeworks(final boolean showLoading) {
        if (showLoading) {
            DensityUtils.showContent(listWrapper, listView);
            listView.setLoading(true);
        }
        if (summaryIds.size() == 0) {
            // Runs only while no summary ids are known; on success it calls loadHomeworks again
            // with the same showLoading, which then takes the homework branch.
            new LectureSummaryApi(0, MAX_LECTURE_SUMMARY_ID) {
                @Override
                protected void onSuccess(Object result) {
                    LectureSummaryApi.ApiResult apiResult = (LectureSummaryApi.ApiResult) result;
                    super.onSuccess(apiResult);
                    summaryIds.clear();
                    for (LectureSummary summary : apiResult.getDatas()) {
                        summaryIds.add((long) summary.getId());
                    }
                    // With no summaries there is nothing to request, so the list is marked fully
                    // loaded and the empty state is refreshed.
                    if (summaryIds.size() != 0) {
                        loadHomeworks(showLoading);
                    }else{
                        listView.setAllLoaded();
                        refreshEmptyState();
                    }
                }

                @Override
                protected void onFailed(ApiError error) {
                    super.onFailed(error);
                    // A failed silent refresh, where showLoading is false, leaves rows and UI as
                    // they are; only a visible load stops the spinner and shows a toast.
                    if (showLoading) {
                        listView.setLoading(false);
                        Toast.makeText(getBaseContext(), getString(R.string.tip_load_failed_server_error), Toast.LENGTH_SHORT).show();
                        refreshEmptyState();
                    }
                }
            }.call(this);
        } else {
            new HomeworkListApi(summaryIds, lastPublishTime, 20) {
                @Override
                protected void onSuccess(Object result) {
                    List<UserHomework> userHomeWorks = (List<UserHomework>) result;
                    super.onSuccess(userHomeWorks);
                    listView.setLoading(false);
                    // The first page replaces the list and later pages extend it.
                    if (0 == lastPublishTime) {
                        adapter.clearItems();
                    }
                    adapter.appendItems(userHomeWorks);

                    // A short page ends paging, while a full page installs a listener that loads
                    // the next page with the indicator shown. For example, 20 rows turn on
                    // load-more and 7 rows call setAllLoaded.
                    if (userHomeWorks.size() < 20) {
                        listView.setAllLoaded();
                    }else {
                        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                loadHomeworks(true);
                            }
                        });
                    }
                    if (userHomeWorks.size() > 0) {
                        // The next request continues from the last row's publish time; an empty
                        // page leaves the cursor unchanged.
                        lastPublishTime = userHomeWorks.get(userHomeWorks.size() - 1).getHomework().getPublishTime();
                    }
                    refreshEmptyState();
                }

                @Override
                protected void onFailed(ApiError error) {
                    super.onFailed(error);
                    if (showLoading) {
                        listView.setLoading(false);
                        Toast.makeText(getBaseContext(), getString(R.string.tip_load_failed_server_error), Toast.LENGTH_SHORT).show();
                        refreshEmptyState();
                    }
                }
            }.call(this);
        }
    }

    final void refreshEmptyState() {
        // Shows the empty tip when the adapter holds no data, and otherwise shows the list and
        // redraws it.
        if (0 == adapter.getDataCount()) {
            DensityUtils.showEmpty(listWrapper, listView, getString(R.string.homework_empty_tip));
        } else {
            DensityUtils.showContent(listWrapper, listView);
            adapter.notifyDataSetChanged();
        }
    }
}
