/*
 * Shows a study-time leaderboard screen with three podium slots in a header, a list for the
 * remaining ranks, and a footer row for the current user. onCreate sets up the window. initView
 * then builds the shared avatar options and the list adapter, initViewModel gets
 * StudyRankViewModel and asks it to load, and bindViewModel wires up the scroll listener, the
 * LiveData observer and the back button. On a success result, entries 0, 1 and 2 of the top list
 * fill the F, S and T slots, entries from index 3 on replace the adapter's list, and the me entry
 * fills the footer. Study times are treated as seconds and shown as hours plus two-digit minutes.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.RankBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.RankDatasBean;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.AppBarUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import androidx.lifecycle.Observer;
import unnamed.RankAdapter2;
import unnamed.Resource;
import androidx.lifecycle.ViewModelProvider;
import unnamed.WindowUtils;

/**
 * The public view fields below are assigned by StudyRankingActivity_ViewBinding from layout ids,
 * so each name must match an assignment there.
 */
public class StudyRankingActivity extends BaseActivity implements View.OnClickListener {
    @BindView
    public ImageView viewBack;
    @BindView
    public View viewGroupTop;
    @BindView
    public NestedScrollView viewContainer;
    @BindView
    public View viewTopBar;
    @BindView
    public TextView viewTitle;

    /**
     * Slot filled from the second entry of the top list, and only when that entry exists.
     */
    @BindView
    public ImageView viewAvatorS;
    @BindView
    public TextView viewNickNameS;
    @BindView
    public TextView viewStudyTimeS;
    @BindView
    public TextView viewMinuteS;
    @BindView
    public TextView viewTotalTimeS;

    /**
     * Slot filled from the first entry of the top list; its nickname color switches on that
     * entry's isMe flag.
     */
    @BindView
    public ImageView viewAvatorF;
    @BindView
    public TextView viewNickNameF;
    @BindView
    public TextView viewStudyTimeF;
    @BindView
    public TextView viewMinuteF;
    @BindView
    public TextView viewTotalTimeF;

    /**
     * Slot filled from the third entry of the top list, and only when that entry exists.
     */
    @BindView
    public ImageView viewAvatorT;
    @BindView
    public TextView viewNickNameT;
    @BindView
    public TextView viewStudyTimeT;
    @BindView
    public TextView viewMinuteT;
    @BindView
    public TextView viewTotalTimeT;

    /**
     * Wraps the list of ranks from the fourth entry on, and is hidden when the top list has three
     * or fewer entries.
     */
    @BindView
    public View viewContentParent;
    @BindView
    public RecyclerView viewContent;

    /**
     * Footer row filled from rankDatasBean.me.
     */
    @BindView
    public ImageView viewMineAvator;
    @BindView
    public TextView viewRankMinValue;
    @BindView
    public TextView viewTimeToday;
    @BindView
    public TextView viewTimeTotal;

    /**
     * Gets the status-bar height added to it in initView, so the background reaches under the
     * status bar.
     */
    @BindView
    public View viewTopBg;

    public StudyRankViewModel viewModel;

    /**
     * Its list is changed in place on each success result, not replaced.
     */
    public RankAdapter2 adapter;

    /**
     * Circle-crop options that every Glide avatar load applies; the observer reads this field, so
     * it must be built before results arrive.
     */
    public RequestOptions requestManager;


    public static void start(Context context) {
        Intent intent = new Intent(context, StudyRankingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjsty_rank_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A status bar color of 0 is fully transparent, so the header background shows through it.
        WindowUtils.applyImmersive(getWindow());
        WindowUtils.applyStatusBarFlags(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), 0);
        // The order matters: initView creates requestManager and adapter, and initViewModel
        // creates viewModel; the observer registered in bindViewModel needs all three.
        initView();
        initViewModel();
        bindViewModel();
    }

    public final void initViewModel() {
        // The provider is scoped to this activity, so after a configuration change the same view
        // model is returned, although loadRank still runs again.
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(StudyRankViewModel.class);
        viewModel.loadRank();
    }

    public final void bindViewModel() {
        // Switch the top bar to an opaque style once the header group scrolls under it
        viewContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // location[1] is the header group's top edge in window coordinates, and the bar turns
            // opaque once that edge is at or above the bar's height.
            int[] location = new int[2];
            viewGroupTop.getLocationInWindow(location);
            if (location[1] <= viewTopBar.getHeight()) {
                viewTopBar.setBackgroundColor(getResources().getColor(R.color.white_default));
                viewTitle.setTextColor(getResources().getColor(R.color.zjsty_3c464f));
                viewBack.setImageResource(R.drawable.zjsty_icon_back);
            } else {
                viewTopBar.setBackgroundColor(getResources().getColor(R.color.zjsty_00ffffff));
                viewTitle.setTextColor(getResources().getColor(R.color.white_default));
                viewBack.setImageResource(R.drawable.zjsty_icon_back_white);
            }
        });

        viewModel.rankData.observe(this, new Observer<Resource<RankDatasBean>>() {
            @Override
            public void onChanged(Resource<RankDatasBean> it) {
                // Start shows an empty-message progress dialog, while Error only dismisses it, so
                // any earlier content stays on screen.
                if (it.status == Status.Start) {
                    getDialogManager().showProgress(StudyRankingActivity.this, "");
                } else if (it.status == Status.Error) {
                    getDialogManager().dismiss();
                } else if (it.status == Status.Success) {
                    getDialogManager().dismiss();
                    RankDatasBean rankDatasBean = it.data;
                    // With null data or an empty top list, no view changes, and that includes the
                    // footer.
                    if (rankDatasBean != null) {
                        List<RankBean> top = rankDatasBean.top;
                        if (top != null && top.size() > 0) {
                            if (TextUtils.isEmpty(top.get(0).name)) {
                                viewNickNameF.setText("无");
                            } else {
                                viewNickNameF.setText(top.get(0).name);
                            }
                            if(top.get(0).isMe){
                                viewNickNameF.setTextColor(getResources().getColor(R.color.zjsty_ff7519));
                            }else{
                                viewNickNameF.setTextColor(getResources().getColor(R.color.zjsty_3c464f));
                            }
                            // For example, 3725 seconds gives 3725 / 3600 = 1 hour, and 3725 %
                            // 3600 = 125, then 125 / 60 = 2 minutes, which is shown as "02".
                            viewStudyTimeF.setText(String.valueOf((int) (top.get(0).todayStudyTime / 3600)));
                            int minute = (int) ((top.get(0).todayStudyTime % 3600) / 60);
                            if (minute < 10) {
                                viewMinuteF.setText("0" + minute);
                            } else {
                                viewMinuteF.setText(String.valueOf(minute));
                            }
                            viewTotalTimeF.setText("共学习" + top.get(0).studyDays + "天");
                            Glide.with(viewAvatorF).load(top.get(0).imgUrl).apply(requestManager).placeholder(R.drawable.user_avatar_default)
                                    .into(viewAvatorF);

                            // When fewer entries arrive, the S and T slots are not touched and
                            // keep whatever text they had before.
                            if (top.size() > 1) {
                                if (TextUtils.isEmpty(top.get(1).name)) {
                                    viewNickNameS.setText("无");
                                } else {
                                    viewNickNameS.setText(top.get(1).name);
                                }
                                viewStudyTimeS.setText(String.valueOf((int) (top.get(1).todayStudyTime / 3600)));
                                minute = (int) ((top.get(1).todayStudyTime % 3600) / 60);
                                if (minute < 10) {
                                    viewMinuteS.setText("0" + minute);
                                } else {
                                    viewMinuteS.setText(String.valueOf(minute));
                                }
                                viewTotalTimeS.setText("共学习" + top.get(1).studyDays + "天");
                                Glide.with(viewAvatorS).load(top.get(1).imgUrl).apply(requestManager).placeholder(R.drawable.user_avatar_default)
                                        .into(viewAvatorS);
                            }

                            if (top.size() > 2) {
                                if (TextUtils.isEmpty(top.get(2).name)) {
                                    viewNickNameT.setText("无");
                                } else {
                                    viewNickNameT.setText(top.get(2).name);
                                }
                                viewStudyTimeT.setText(String.valueOf((int) (top.get(2).todayStudyTime / 3600)));
                                minute = (int) ((top.get(2).todayStudyTime % 3600) / 60);
                                if (minute < 10) {
                                    viewMinuteT.setText("0" + minute);
                                } else {
                                    viewMinuteT.setText(String.valueOf(minute));
                                }
                                viewTotalTimeT.setText("共学习" + top.get(2).studyDays + "天");
                                Glide.with(viewAvatorT).load(top.get(2).imgUrl).apply(requestManager).placeholder(R.drawable.user_avatar_default)
                                        .into(viewAvatorT);
                            }

                            // The footer is filled only in this branch, so it needs a non-empty
                            // top list as well as a non-null me.
                            RankBean me = rankDatasBean.me;
                            if (me != null) {
                                viewRankMinValue.setText(rankDatasBean.rankStr);
                                viewTimeToday.setText(formatStudyTime(me.todayStudyTime));
                                viewTimeTotal.setText("共学习" + me.studyDays + "天");
                                Glide.with(viewMineAvator)
                                        .load(me.imgUrl).apply(requestManager).placeholder(R.drawable.user_avatar_default)
                                        .into(viewMineAvator);
                            }
                            if (top.size() > 3) {
                                viewContentParent.setVisibility(View.VISIBLE);
                                // Clearing before adding makes a repeat success replace the rows
                                // instead of appending to them; notifyDataSetChanged then rebinds
                                // every row.
                                adapter.getRankList().clear();
                                adapter.getRankList().addAll(top.subList(3, top.size()));
                                adapter.notifyDataSetChanged();
                            } else {
                                viewContentParent.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });

        viewBack.setOnClickListener(this);

    }

    public final void initView() {
        // Built once and shared by all four avatar loads in the observer.
        requestManager = RequestOptions.bitmapTransform(new CircleCrop());
        addStatusBarHeightExplicit(viewTopBg);
        addStatusBarHeightExplicit(viewTopBar);

        viewContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RankAdapter2();
        viewContent.setAdapter(adapter);
    }

    public void addStatusBarHeightExplicit(View view) {
        int statusHeight = AppBarUtils.getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams layoutParams;
        // measure(0, 0) passes UNSPECIFIED specs, which yields the view's natural height before
        // layout has run.
        view.measure(0, 0);
        // Below API 19 the view is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            layoutParams = view.getLayoutParams();
            // For example, a measured 48px bar with a 24px status bar becomes 72px tall with 24px
            // more top padding, so its content sits below the status bar; calling this twice would
            // add the height twice.
            layoutParams.height = view.getMeasuredHeight() + statusHeight;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight, view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only viewBack has this listener, but the tracking call below runs for any view id that
        // reaches here.
        if (v.getId() == R.id.viewBack) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same split as the header slots: 3725 gives 1 hour and 2 minutes, returned as "1小时02分钟", and
     * 4200 gives "1小时10分钟" with no padding.
     */
    public final String formatStudyTime(long time) {
        long hour = time / 3600;
        long minute = (time % 3600) / 60;
        if (minute < 10) {
            return hour + "小时0" + minute + "分钟";
        } else {
            return hour + "小时" + minute + "分钟";
        }
    }

}
