/*
 * Shows the PK leaderboard with two tabs: today when rankType is 1, and this week when it is 2.
 * Each tab's result is cached in its own field, so switching back to a loaded tab redraws without
 * a new request. onCreate builds the list, highlights the tab, fills the list and wires the
 * clicks. A tab click sets rankType, then calls updateTabSelection and refreshRankList, which draw
 * from the cache or call loadRankData. share chains a QR code request with a share-info request,
 * then opens a share dialog for the selected tab's cached data.
 */
package com.vallenix.android.zjpk.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.PicUrls;
import com.vallenix.android.module.share.ShareDialog;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.share.QrCodeBean;
import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.data.PKShareInfoBean;
import com.vallenix.android.zjpk.rank.data.RankData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AccountManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.Emitter;
import unnamed.EventLogger;
import io.reactivex.functions.Function;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;
import unnamed.Observable;
import unnamed.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import unnamed.QrCodeApi;
import unnamed.RankAdapter;
import unnamed.RankShareCallback;
import unnamed.WebSocketApi;

public class ZJPkRankActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are assigned by ZJPkRankActivity_ViewBinding from the ids that match their
     * names.
     */
    @BindView
    public RecyclerView viewContent;

    @BindView
    public TextView viewTodayRank;

    @BindView
    public TextView viewCurrWeekRank;

    @BindView
    public View viewSelector;

    @BindView
    public ImageView viewAvatorMine;

    @BindView
    public TextView viewRankMine;

    @BindView
    public TextView viewRoundCount;

    @BindView
    public View viewBack;

    @BindView
    public View viewShare;

    @BindView
    public View viewNoData;

    @BindView
    public View viewRankBottom;

    @BindView
    public TextView viewRankMineLabel;

    // 1: today's ranking, 2: this week's ranking
    public int            rankType = 1;
    /**
     * The circle-crop avatar transform is built in initRecyclerView, which must run before
     * bindMyRank uses it.
     */
    public RequestOptions   avatarOptions;
    /**
     * Stays null until the first load for its tab succeeds, and a null value makes refreshRankList
     * call loadRankData.
     */
    public RankData       todayRankData;
    public RankData       weekRankData;
    public RankAdapter    rankAdapter;
    /**
     * Written on the main thread by refreshRankList, and set to "" when the account has no local
     * avatar URL.
     */
    public String         avatarUrl;
    /**
     * Set from the QR code response inside share, before the share info is requested.
     */
    public String         codeUrl;

    /**
     * Launches the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent start = new Intent(context, ZJPkRankActivity.class);
        context.startActivity(start);
    }

    public final void share() {
        // The QR code call runs first and its codeUrl is stored, then the share info is requested.
        // Both run on the io scheduler and deliver to the main thread, and an error in the first
        // call ends the chain before getShareInfo is made.
        QrCodeApi.getService().getQrCode(6, 0L).flatMap(new Function<BaseRsp<QrCodeBean>, ObservableSource<BaseRsp<PKShareInfoBean>>>() {
            @Override
            public ObservableSource<BaseRsp<PKShareInfoBean>> apply(BaseRsp<QrCodeBean> qrCodeBeanBaseRsp) throws Exception {
                codeUrl = qrCodeBeanBaseRsp.getData().codeUrl;
                return WebSocketApi.getWebSocketService().getShareInfo();
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(p -> getDialogManager().showProgress(ZJPkRankActivity.this, ""))
          .subscribe(new ApiObserverCommon<BaseRsp<PKShareInfoBean>>(this) {
            @Override
            public void onAfterResult() {
                super.onAfterResult();
                getDialogManager().dismiss();

            }

            @Override
            public void handleData(BaseRsp<PKShareInfoBean> rsp) {
                // Without share info, no dialog opens.
                if(rsp.getData() == null) {
                    return;
                }

                // Picks the cached data for the selected tab. It stays null if that tab has not
                // loaded yet.
                RankData tempData = null;
                if(rankType == 1) {
                    tempData = todayRankData;
                }
                if(rankType == 2) {
                    tempData = weekRankData;
                }
                // tempData is reassigned above, so it is copied to a final local that the channel
                // lambda can capture.
                RankData shareData = tempData;
                // For each channel the user picks, the factory builds a RankShareCallback from the
                // tab's rank data and the share response.
                new ShareDialog(ZJPkRankActivity.this, getDialogManager(),
                                channel -> new RankShareCallback(ZJPkRankActivity.this, shareData, rsp, channel), new int[]{5,0,1,2,3,4}).show(true);
            }
        });

    }

    public final void loadRankData() {
        // The type is captured at request time, so the result is stored under the tab that asked
        // for it. Example: request today (1), switch to week (2), and today's response arrives: it
        // fills todayRankData, then 1 != 2 returns without drawing.
        final int requestType = rankType;
        WebSocketApi.getWebSocketService().getRank(requestType)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .doOnSubscribe(p -> getDialogManager().showProgress(ZJPkRankActivity.this, ""))
                     .subscribe(new ApiObserverCommon<BaseRsp<RankData>>(this) {
            // On failure the progress dialog is dismissed here; on success handleData dismisses
            // it.
            @Override
            public void dispatchError(Throwable e) {
                super.dispatchError(e);
                getDialogManager().dismiss();
            }

            @Override
            public void handleData(BaseRsp<RankData> rsp) {
                getDialogManager().dismiss();
                if(requestType == 1) {
                    todayRankData = rsp.getData();
                } else {
                    // Any type other than 1 is stored as the weekly result.
                    weekRankData = rsp.getData();
                }
                if(requestType != rankType) {
                    return;
                }

                // Only a null list shows the empty view; an empty but non-null list hides it.
                if (rsp.getData().list == null) {
                    showNoData();
                } else {
                    hideNoData();
                }
                rankAdapter.setDatas(rsp.getData().list);

                bindMyRank(rsp.getData());
            }
        });
    }

    public final void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    /**
     * Draws the selected tab from its cache, or calls loadRankData when that tab has no data yet.
     * In both cases it then refreshes avatarUrl.
     */
    public final void refreshRankList() {

        if(rankType == 1) {
            if(todayRankData == null) {
                loadRankData();
            } else {
                if (todayRankData.list == null) {
                    showNoData();
                } else {
                    hideNoData();
                }
                rankAdapter.setDatas(todayRankData.list);
                bindMyRank(todayRankData);
            }
        } else {
            if(weekRankData == null) {
                loadRankData();
            } else {
                if (weekRankData.list == null) {
                    showNoData();
                } else {
                    hideNoData();
                }
                rankAdapter.setDatas(weekRankData.list);
                bindMyRank(weekRankData);
            }
        }

        // The avatar URL is read on the io scheduler every time, whichever branch ran above.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(Emitter<String> e) throws Exception {
                PicUrls picUrls  = AccountManager.getInstance().getPicUrls(true);
                // A null local avatar URL is sent on as "".
                e.onNext(picUrls.getLocalAvatarUrl() == null ? "" : picUrls.getLocalAvatarUrl());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new ApiObserverCommon<String>(this) {
            @Override
            public void handleData(String s) {
                avatarUrl = s;
            }
        });

    }

    /**
     * With no info, the label shows the no-rank text, the rank view becomes INVISIBLE (it keeps
     * its space) and the round count shows "0". The avatar is not reloaded in that branch, so the
     * previous image stays.
     */
    public final void bindMyRank(RankData rankData) {
        if(rankData.info == null) {
            viewRankMineLabel.setText("暂无排名");
            viewRankMine.setVisibility(View.INVISIBLE);
            viewRoundCount.setText("0");
        } else {
            // Loads the head image through the circle-crop options, showing the default avatar
            // while loading and on error.
            Glide.with(viewAvatorMine)
                       .load(rankData.info.headImage)
                       .apply(avatarOptions)
                       .error(R.drawable.user_avatar_default)
                       .placeholder(R.drawable.user_avatar_default)
                       .into(viewAvatorMine);

            // A rank of 0 is treated as unranked, but the avatar and win count are still shown.
            if(rankData.info.rank == 0) {
                viewRankMineLabel.setText("暂无排名");
                viewRankMine.setVisibility(View.INVISIBLE);
            } else {
                viewRankMineLabel.setText("我的排名");
                viewRankMine.setVisibility(View.VISIBLE);
            }

            // The rank text is set even when the view is hidden, so it is ready if the view is
            // shown again.
            viewRankMine.setText(rankData.info.rankStr);
            viewRoundCount.setText(rankData.info.winCount);
        }
    }

    /**
     * The selected tab gets the dark color and bold face, and the other tab the lighter color and
     * regular face. The selector view is constrained left and right to the selected tab so that it
     * sits under it.
     */
    public final void updateTabSelection() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewSelector.getLayoutParams();
        if (rankType == 1) {
            viewTodayRank.setTextColor(getResources().getColor(R.color.zjpk_3c464f));
            viewTodayRank.setTypeface(Typeface.DEFAULT_BOLD);

            viewCurrWeekRank.setTextColor(getResources().getColor(R.color.zjpk_b1b5b9));
            viewCurrWeekRank.setTypeface(Typeface.DEFAULT);

            // Both edge constraints point at the same tab.
            layoutParams.rightToRight = layoutParams.leftToLeft = R.id.viewTodayRank;
        } else {
            viewCurrWeekRank.setTextColor(getResources().getColor(R.color.zjpk_3c464f));

            viewTodayRank.setTypeface(Typeface.DEFAULT);
            viewTodayRank.setTextColor(getResources().getColor(R.color.zjpk_b1b5b9));

            viewCurrWeekRank.setTypeface(Typeface.DEFAULT_BOLD);
            layoutParams.rightToRight = layoutParams.leftToLeft = R.id.viewCurrWeekRank;
        }
        // The changed constraints take effect only after the params are set back on the view.
        viewSelector.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjpk_rank_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initRecyclerView comes before refreshRankList because refreshRankList uses rankAdapter
        // and avatarOptions. Click listeners are attached last, after the first draw has started.
        super.onCreate(savedInstanceState);
        initRecyclerView();
        updateTabSelection();
        refreshRankList();
        bindClickListeners();
    }

    public final void initRecyclerView() {
        viewContent.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new RankAdapter();
        viewContent.setAdapter(rankAdapter);

        // Built once here and reused for every avatar load in bindMyRank.
        avatarOptions = RequestOptions.bitmapTransform(new CircleCrop());

    }

    public final void bindClickListeners() {
        viewTodayRank.setOnClickListener(this);
        viewCurrWeekRank.setOnClickListener(this);
        viewBack.setOnClickListener(this);
        viewShare.setOnClickListener(this);
    }

    public final void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // rankType is set before the calls below because both of them read it. Clicking the tab
        // that is already selected redraws from the cache without a reload.
        if(v.getId() == R.id.viewTodayRank) {
            rankType = 1;
            updateTabSelection();
            refreshRankList();
            EventLogger.logEventWithId(60011711L, "tab分类", "今日榜单");
        } else if (v.getId() == R.id.viewCurrWeekRank) {
            rankType = 2;
            updateTabSelection();
            refreshRankList();
            EventLogger.logEventWithId(60011712L, "tab分类", "本周榜单");
        } else if (v.getId() == R.id.viewBack) {
            finish();
        } else if (v.getId() == R.id.viewShare) {
            share();
        }
        // Click tracking runs for every click, including back and share.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
