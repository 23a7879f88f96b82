/*
 * Shows the user's own lectures: a LectureListBaseFragment whose loadData pages through
 * MyLectureListApi ten items at a time into a MyLectureAdapter. A header bar above the list holds
 * shortcuts to favorites, interview tutoring and a calendar. A separate MyInterviewApi request
 * fills myInterview and decides whether the tutoring shortcut is shown. After each page, offset is
 * taken from the adapter's data count, and both requests are cancelled through the cancelRequests
 * and cancelPendingLoad overrides.
 */
package com.vallenix.truman.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.interviewTraining.activity.InterviewTrainingCampActivity;
import com.vallenix.android.uni.feature.interviewTraining.data.MyInterview;
import com.vallenix.truman.activity.CalendarActivity;
import com.vallenix.truman.data.Lecture;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.LectureRouter;
import unnamed.MyInterviewApi;
import unnamed.MyLectureAdapter;
import unnamed.MyLectureListApi;

public class LectureMyFragment extends LectureListBaseFragment {
    MyLectureAdapter adapter;
    ViewGroup funcBar;
    MyInterview myInterview;
    private MyLectureListApi loadTask;
    private MyInterviewApi interviewTask;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // sourceType 0 makes the inherited filter menu log the "mine page" analytics events.
        sourceType = 0;
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        filterBar.setTitleText("我的课程");
        adapter = new MyLectureAdapter(getContext());
        MyLectureAdapter localAdapter = adapter;
        // The bar is inflated without a parent and then added as an adapter header, so list
        // positions below it are offset by the header count.
        funcBar = ((ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.lecture_my_func_bar, null));
        funcBar.findViewById(R.id.lecture_my_favorite).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View paramView) {
                        Analytics.getInstance().logEvent(getActivity(),
                                "fb_lecture_mine_page_open_collection");
                        LectureRouter.toFavoriteLectures(getActivity(), false);
                    }
                });
        funcBar.findViewById(R.id.lecture_my_msfd).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View paramView) {
                        Analytics.getInstance().logEvent(getActivity(), "fb_lecture_mine_page_open_tutor");
                        FragmentActivity localFragmentActivity1 = getActivity();
                        // Passes whatever myInterview holds at click time as the "interview.mine"
                        // extra; the value is set by the interview request started in
                        // onActivityCreated.
                        MyInterview localMyInterview = myInterview;
                        Intent localIntent = new Intent(localFragmentActivity1,
                                InterviewTrainingCampActivity.class);
                        localIntent.putExtra("interview.mine", localMyInterview);
                        ActivityUtils.startActivity(localFragmentActivity1, localIntent, true);
                    }
                });
        funcBar.findViewById(R.id.lecture_my_calendar).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View arg1) {
                        Analytics.getInstance().logEvent(getActivity(),
                                "fb_lecture_mine_page_open_lecture_kalendar");
                        FragmentActivity localFragmentActivity1 = getActivity();
                        LectureRouter.startActivity(localFragmentActivity1, new Intent(localFragmentActivity1,
                                CalendarActivity.class), true);
                    }
                });
        localAdapter.addHeader(funcBar);
        adapter.setFooter(loadMoreFooter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> arg1, View arg2, int arg3, long arg4) {

                    // Positions below getHeaderCount belong to the header bar and are ignored. For
                    // a lecture row, the raw position is passed to adapter.getItem.
                    int i = arg3;
                    int j = adapter.getHeaderCount();
                    boolean bool = false;
                    if (i >= j) {
                        Analytics.getInstance().trackEvent("fb_lecture_mine_item");
                        FragmentActivity localFragmentActivity2 = getActivity();
                        Lecture localLecture = (Lecture) adapter.getItem(arg3);
                        LectureRouter.toLectureDetail(localFragmentActivity2, localLecture, null, bool);
                    }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        // Any earlier interview request is cancelled before a new one starts, so only one callback
        // can update funcBar.
        if (interviewTask != null)
            interviewTask.cancel();
        interviewTask = new MyInterviewApi() {
            @Override
            protected final void onSuccess(Object paramObj) {
                MyInterview localMyInterview = (MyInterview) paramObj;
                super.onSuccess(localMyInterview);
                myInterview = localMyInterview;
                // The tutoring shortcut and its divider are shown (0) when isStatus is true and
                // removed with GONE (8) otherwise.
                if (localMyInterview.isStatus()) {
                    funcBar.findViewById(R.id.lecture_my_msfd).setVisibility(0);
                    funcBar.findViewById(R.id.lecture_my_msfd_divider).setVisibility(0);
                } else {
                    funcBar.findViewById(R.id.lecture_my_msfd).setVisibility(8);
                    funcBar.findViewById(R.id.lecture_my_msfd_divider).setVisibility(8);
                }
            }
        };
        interviewTask.call((FbActivity) getActivity());
    }

    @Override
    protected final void loadData(boolean paramBoolean) {
        // The previous page request is cancelled first, so a late response cannot append to a list
        // that has already been restarted.
        if (loadTask != null)
            loadTask.cancel();
        if (!paramBoolean)
            listView.setLoading(true);
        // Requests the selected category from the current offset with a page size of 10.
        loadTask = new MyLectureListApi(selectedFilter.getId(), offset, 10) {
            @Override
            protected final void onSuccess(Object paramObj) {
                List localList = (List) paramObj;
                super.onSuccess(localList);
                // i == 0 marks a first-page load, which clears the old items and later scrolls to
                // the top. For example, a first page of 10 sets offset to 10, and a next page of 4
                // brings the count to 14. Since 4 is less than 10, finishLoad(true) is called and
                // paging ends.
                int i = 0;
                if (offset != 0) {
                    i = 1;
                }
                if (i == 0) {
                    adapter.clearItems();
                }
                adapter.appendItems(localList);
                if (adapter.getDataCount() > 0) {
                    offset = adapter.getDataCount();
                } else {
                    offset = 0;
                }
                adapter.notifyDataSetChanged();
                if (i == 0) {
                    listView.setSelection(0);
                }
                // An empty result after clearing shows the empty tip in listContainer.
                if (adapter.getDataCount() == 0) {
                    showEmpty();
                } else {
                    hideEmpty();
                }
                if (localList.size() < 10) {
                    finishLoad(true);
                } else {
                    stopLoading();
                }
            }

            @Override
            protected final void onFailed(ApiError paramApiError) {
                // On failure the items and offset stay unchanged, so the next load-more asks for
                // the same page again.
                super.onFailed(paramApiError);
                DensityUtils.toast(R.string.load_data_fail);
                stopLoading();
            }
        };
        loadTask.call((FbActivity) getActivity());
    }

    @Override
    protected final void cancelRequests() {
        super.cancelRequests();
        if (interviewTask != null)
            interviewTask.cancel();
    }

    @Override
    protected final void cancelPendingLoad() {
        super.cancelPendingLoad();
        if (loadTask != null)
            loadTask.cancel();
    }
}
