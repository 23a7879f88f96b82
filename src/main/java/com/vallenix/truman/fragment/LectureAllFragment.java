/*
 * Shows the full lecture list with a filter bar, a header row that opens the user's own lectures,
 * and a one-time filter guide overlay. loadData fetches pages of 10 for the selected filter
 * through LectureAllLoadTask, which fills lectureAdapter and advances offset; it cancels any
 * earlier request before starting a new one. A RefreshHandler started in onActivityCreated redraws
 * the list every second until onDestroy. Mask events go to the event bus when the guide or filter
 * menu covers the screen, and again when it is removed.
 */
package com.vallenix.truman.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.activity.LectureMyActivity;
import com.vallenix.truman.data.Lecture;

import unnamed.Analytics;
import unnamed.AppSettings;
import unnamed.DensityUtils;
import unnamed.FeatureManager;
import unnamed.LectureAdapter;
import unnamed.LectureListApi;
import unnamed.LectureRouter;

public class LectureAllFragment extends LectureListBaseFragment
{
    private ViewGroup headerView;

    /**
     * RefreshHandler reads this field to schedule its next tick.
     */
    Handler refreshHandler;
    LectureAdapter lectureAdapter;

    /**
     * The latest list request. It is cancelled before a replacement is made and in
     * cancelPendingLoad.
     */
    private LectureListApi loadTask2;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate, overriding whatever the base class assigned.
        sourceType = 1;
    }

    @Override
    protected final void initViews()
    {
        super.initViews();

        filterBar.setBackVisibility(false);

        headerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.lecture_all_header, null);
        headerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Analytics.getInstance().logEvent("fb_lecture_mine");

                Intent mineIntent = new Intent(getActivity(), LectureMyActivity.class);
                LectureRouter.startActivity(getActivity(), mineIntent, true);
            }
        });
        // Index 0 places the header first in the wrapper. Its height is 46 dp, converted to
        // pixels.
        pullRefreshWrapper.addView(headerView, 0);
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.width = 0xffffffff;
        params.height = DensityUtils.dpToPx(46);
        headerView.setLayoutParams(params);

        lectureAdapter = new LectureAdapter(getContext());
        lectureAdapter.setLoadingView(loadMoreFooter);
        lectureAdapter.setEmptyView(loadMoreFooter);
        listView.setAdapter(lectureAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions below the header count belong to adapter headers and open nothing.
                if (position >= lectureAdapter.getHeaderCount())
                {
                    Analytics.getInstance().logEvent("fb_lecture_all_item");
                    LectureRouter.openLecture(getActivity(), ((Lecture) lectureAdapter.getItem(position)).getId(), "from.lecture.all");
                }
            }
        });

        // The guide shows only when the feature is enabled and it has not been shown before. The
        // flag is saved before the view is added, so the guide appears once even if it is never
        // tapped.
        if (FeatureManager.getInstance().isFilterGuideEnabled() && !AppSettings.getInstance().isLectureFilterGuideShown())
        {
            AppSettings.getInstance().setLectureFilterGuideShown();
            final View maskView = LayoutInflater.from(getContext()).inflate(R.layout.activity_lecture_filter_guide, null);
            contentContainer.addView(maskView);

            // Each mask-on event is paired with a mask-remove event posted when the guide is
            // tapped away.
            eventBus.post("home.tab.mask.on", null);
            maskView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    contentContainer.removeView(maskView);

                    eventBus.post("home.tab.mask.remove", null);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        refreshHandler = new RefreshHandler(this);
        // The first tick comes one second after the activity is created.
        refreshHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removing message 1 ends the self-rescheduling refresh loop.
        refreshHandler.removeMessages(1);
    }

    @Override
    protected final void cancelPendingLoad()
    {
        super.cancelPendingLoad();
        if (loadTask2 != null)
        {
            loadTask2.cancel();
        }
    }

    @Override
    protected final void loadData(final boolean isSilent)
    {
        // Any request still in flight is cancelled before a new one is issued.
        if (loadTask2 != null)
        {
            loadTask2.cancel();
        }

        // Silent loads skip the loading indicator.
        if (!isSilent)
        {
            listView.setLoading(true);
        }

        // The offset comes from the base class and is advanced by the task. The page size of 10 is
        // the same figure the task compares against to detect the last page.
        loadTask2 = new LectureAllLoadTask(this, selectedFilter.getId(), offset, 10);
        loadTask2.call((FbActivity) getActivity());
    }

    @Override
    protected final void showFilterMenu()
    {
        super.showFilterMenu();

        eventBus.post("home.tab.mask.on", null);
    }

    @Override
    protected final void hideFilterMenu()
    {
        super.hideFilterMenu();

        eventBus.post("home.tab.mask.remove", null);
    }
}
