/*
 * Shows a paged list of daily-reading articles for the member types in its arguments, with a
 * floating audio bar, a month timeline and a push-notice guide dialog. Setup builds the adapter
 * and views, joins the shared audio player and starts a membership check: member states decide
 * isMember, members also fetch member info, and the check normally leads to refreshAdapter, which
 * loads the first page when the list holds fewer than two items. Load-more fetches later pages
 * with lastScore as the cursor. A "sync.member.status" broadcast reruns the check, and player
 * callbacks redraw the list on the UI thread until onDestroy unregisters.
 */
package com.vallenix.android.module.home.zj.zjvideo.morning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.business.moment.auido.FloatingAudioViewManager;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Audio;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.vip.article.ArticleHelper;
import com.vallenix.android.module.vip.article.ArticleListViewModel;
import com.vallenix.android.module.vip.article.ArticleTimeLineView;
import com.vallenix.android.module.vip.article.data.ArticleListBean;
import com.vallenix.android.module.vip.article.data.ArticleTimeLine;
import com.vallenix.android.module.vip.article.data.MemberInfoBean;
import com.vallenix.android.module.vip.utils.VipEventUtils;
import com.vallenix.android.network.api2.exception.ApiFailException;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ArticleAdapter;
import unnamed.ArticleApi;
import unnamed.AudioController;
import unnamed.AudioData;
import unnamed.AudioPlayer;
import unnamed.Callback2;
import unnamed.EmptyChecker;
import unnamed.EventTracker;
import unnamed.IntArrays;
import unnamed.PageConfig;
import unnamed.PushGuideDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import org.apache.commons.lang3.StringUtils;
import androidx.lifecycle.ViewModelProvider;

public class ZJMorningFragment extends FbFragment implements AudioPlayer.Listener {
    /**
     * These four views are assigned by ZJMorningFragment_ViewBinding from their layout ids and set
     * back to null by its unbind.
     */
    @BindView
    public RecyclerView viewMorningContent;

    @BindView
    public FloatingAudioView floatingAudioView;
    @BindView
    public FrameLayout articleTimeLineContainer;
    @BindView
    public SmartRefreshLayout zjMorningSmart;

    public ArticleAdapter adapter;
    public ArticleListViewModel viewModel;
    /**
     * Paging cursor: the score of the last article received, sent with the next request; 0 starts
     * from the beginning.
     */
    public long lastScore;
    /**
     * True when any loaded member state is an active membership of a type other than 6; set by
     * syncMemberStatus.
     */
    public boolean isMember;
    public int[] memberTypes;
    /**
     * First entry of memberTypes, or 0 if there is none; set in refreshAdapter and passed to the
     * adapter and to the VIP and article launches.
     */
    public int memberType;
    public ArticleTimeLineView timeLineView;
    /**
     * Last read article reported by member info; getResumeAudio falls back to it when nothing is
     * playing.
     */
    public Article lastReadArticle;
    /**
     * Year and month filter sent with each article request; both stay 0 until a timeline entry is
     * picked.
     */
    public int year;
    public int month;
    public FloatingAudioViewManager audioViewManager;
    public PushGuideDialog pushGuideDialog;

    @Override
    public View onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_zjmorning, container, false);
    }

    @Override
    public PageConfig onCreatePageConfig() {
        PageConfig pageConfig = super.onCreatePageConfig();
        // Subscribing here is what routes the membership broadcast to onBroadcast.
        pageConfig.registerBroadcast("sync.member.status", this);
        return pageConfig;
    }

    @Override
    public String onCreatePageName() {
        return "tc_freecourse_reading";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expects the arguments set by newInstance; the array is reused for article, member-info
        // and timeline requests.
        memberTypes = getArguments().getIntArray("memberTypes");
        viewModel = new ViewModelProvider(this).get(ArticleListViewModel.class);
        adapter = new ArticleAdapter(getFbActivity());
        viewMorningContent.setLayoutManager(new LinearLayoutManager(getContext()));
        viewMorningContent.setAdapter(adapter);
        // initViews must run before syncMemberStatus, because the member-info callback writes to
        // the pushGuideDialog created there.
        initViews();
        registerPlayerListener();
        syncMemberStatus();
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is handled; an OK result marks the returned articleId as read, and
        // a missing extra yields 0.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                adapter.markRead(data.getLongExtra("articleId", 0));
            }
        }
    }

    @Override
    public void onBroadcast(Intent intent) {
        if (intent.getAction().equals("sync.member.status")) {
            syncMemberStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pushGuideDialog != null) {
            pushGuideDialog.dismiss();
            // Released and cleared only here; onPause merely dismisses it so the same instance can
            // be shown again.
            pushGuideDialog.release();
            pushGuideDialog = null;
        }
        // Unregisters from the shared player so its callbacks stop reaching this destroyed
        // fragment.
        AudioPlayer.getInstance().removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pushGuideDialog != null) {
            pushGuideDialog.dismiss();
        }
    }

    public static ZJMorningFragment newInstance(int memberType) {
        ZJMorningFragment fragment = new ZJMorningFragment();
        Bundle args = new Bundle();
        // The single type is wrapped in a one-element array, the form onActivityCreated reads
        // back.
        args.putIntArray("memberTypes", new int[]{memberType});
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onProgress(int state, int currentPosition) {
    }

    @Override
    public void onAudioStop(Audio audio) {
        // Posted to the UI thread because views and the adapter may only be changed there.
        getFbActivity().runOnUiThread(() -> {
            audioViewManager.restore();
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onAudioUpdate(Audio audio) {
        getFbActivity().runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onAudioStart(AudioData audio) {
    }

    /**
     * Attaches the floating bar to the activity and this fragment's lifecycle; it runs inside
     * initViews, before registerPlayerListener, so audioViewManager exists before any stop
     * callback uses it.
     */
    public final void initFloatingAudio() {
        audioViewManager = new FloatingAudioViewManager();
        audioViewManager.attach(getFbActivity(), getLifecycle(), floatingAudioView);
    }

    public final void initViews() {
        // Pull-to-refresh is off; the layout only offers load-more, with a ball-pulse footer.
        zjMorningSmart.setEnableRefresh(false);
        zjMorningSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
        zjMorningSmart.setEnableLoadMore(true);
        createPushGuideDialog();
        // Tapping the container itself closes the timeline overlay, and the click is reported to
        // the analytics SDK.
        articleTimeLineContainer.setOnClickListener(v -> {
            articleTimeLineContainer.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        initFloatingAudio();
    }

    public final void createPushGuideDialog() {
        // Built once up front so onClosePush can show the same confirmation every time.
        AlertDialog alertDialog = createPushDialog();
        pushGuideDialog = new PushGuideDialog(getFbActivity(), new PushGuideDialog.Listener() {
            @Override
            public void onOpenPush() {
                updatePushSetting(true);
            }

            @Override
            public void onClosePush() {
                // Closing push is not applied directly; it waits for the confirmation dialog's
                // positive button.
                alertDialog.show();
            }

            @Override
            public void onConfirm() {
                getDialogManager().showProgress(getFbActivity(), getFbActivity().getString(R.string.loading));
                // The progress indicator is dismissed for every emitted value, while the list
                // refreshes only on an explicit true.
                viewModel.requestConfirm().observe(getFbActivity(), isPush -> {
                    if (isPush != null && isPush) {
                        adapter.refresh();
                    }
                    getDialogManager().dismissProgress();
                });
            }
        });
    }

    public final void bindListeners() {
        zjMorningSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from lastScore without resetting the list.
                loadArticles(false);
            }
        });
        adapter.vipListener = v ->  {
            // The source tag carries the member type, e.g. type 3 gives "dailyreading_index_3".
            ArticleHelper.launchVipPage(getContext(), memberType, "dailyreading_index_" + memberType);
            EventTracker.logEventWithId(40011703L);
        };
        adapter.playAllListener = v -> {
            // Non-members are sent to the article screen instead of playback; the event below is
            // logged on both paths.
            if (!isMember) {
                ArticleHelper.launchArticle(getFbActivity(), memberType, 0);
            } else {
                // Resume order: the currently playing audio, then the last read article, then the
                // first loaded article when the adapter reports more than one item.
                AudioData audioData = getResumeAudio();
                if (audioData == null && adapter.getItemCount() > 1) {
                    Article article = adapter.articles.get(0).getArticleSummary();
                    audioData = new AudioData(article.getAudio(),
                            article.getScore(),
                            article.getId(),
                            article.getSourceInfo().getId());
                }
                if (audioData != null) {
                    ((TextView)v).setText(R.string.vip_article_play_resume);
                    AudioController.getInstance().play(getFbActivity(), audioData, audioData.record.getBreakpoint());
                }
            }
            EventTracker.logEventWithId(40012000L);
        };

        adapter.playListListener = v -> toggleTimeLine();
    }

    public final void syncMemberStatus() {
        loadMemberStates(collection -> {
            // Reset first so a failed or empty load, which arrives as null or an empty collection,
            // counts as non-member.
            isMember = false;
            if (EmptyChecker.isNotEmptyCollection(collection)) {
                for (UserMemberState memberState : collection) {
                    // Type 6 never grants membership here; e.g. states {member, type 6} and
                    // {non-member, type 2} leave isMember false.
                    if (memberState != null && memberState.isMember() && memberState.getMemberType() != 6) {
                        isMember = true;
                        break;
                    }
                }
            }
            EventTracker.logEventWithId(40011700L, "member", isMember);
            // Members fetch member info first, which then calls refreshAdapter; others refresh at
            // once.
            if (isMember) {
                loadMemberInfo(isMember);
            } else {
                refreshAdapter(isMember);
            }
            logMemberEvent(collection);
        });
    }

    public final void loadArticles(boolean isReset) {
        // A reset rewinds the cursor and re-enables load-more; a plain load-more on an empty list
        // also restarts from 0.
        if (isReset) {
            lastScore = 0;
            zjMorningSmart.setNoMoreData(false);
        } else if (adapter.articles.size() == 0) {
            lastScore = 0;
        }
        // Requests pages of 20 articles after lastScore, filtered by year and month, with the
        // member types joined into one argument.
        ArticleApi.getService().listArticles(year, month, 20, lastScore, 1, IntArrays.join(memberTypes))
                .subscribe(new ApiObserverNew<BaseRsp<List<ArticleListBean>>>(getViewLifecycleOwner()) {
                    @Override
                    public void onFailed(Throwable throwable) {
                        super.onFailed(throwable);
                        // Stops the footer spinner so a later load-more can start.
                        zjMorningSmart.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(BaseRsp<List<ArticleListBean>> listBaseRsp) {
                        // A null body is treated as the end of the list.
                        if (listBaseRsp.getData() == null) {
                            zjMorningSmart.finishLoadMoreWithNoMoreData();
                        } else {
                            List<ArticleListBean> articleListBeans = listBaseRsp.getData();
                            List<ArticleListBean> noTrustArticles = new ArrayList<>();
                            for (ArticleListBean ars : articleListBeans) {
                                // Only summaries with card type 8 are appended to the list; the
                                // other cards still advance the cursor.
                                if (ars.getArticleSummary().getCardType() == 8) {
                                    noTrustArticles.add(ars);
                                }
                            }
                            // The end-of-list decision uses the raw response size, not the kept
                            // count. For example, 20 received with 15 of type 8 does not take this branch.
                            // The next page starts after the last article received, kept or not.
                            if (!articleListBeans.isEmpty()) {
                                lastScore = articleListBeans.get(articleListBeans.size() - 1).getArticleSummary().getScore();
                            }
                            if (articleListBeans.size() < 20) {
                                zjMorningSmart.finishLoadMoreWithNoMoreData();
                            } else {
                                zjMorningSmart.finishLoadMore();
                            }
                            // Appends rather than replaces; starting over relies on clearArticles
                            // emptying the list first.
                            adapter.articles.addAll(noTrustArticles);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public final void loadMemberStates(final Callback2<Collection<UserMemberState>> callback) {
        // The progress dialog is dismissed on both outcomes before the callback runs.
        getDialogManager().showProgress(getFbActivity(), "");
        ApiClient.getInstance().getMemberStates().subscribe(new ApiObserverNew<Collection<UserMemberState>>(this) {
            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                getDialogManager().dismissProgress();
                // Failure reaches the callback as null, so the membership sync still finishes and
                // treats the user as non-member.
                callback.accept(null);
            }

            @Override
            public void onSuccess(Collection<UserMemberState> userMemberStates) {
                getDialogManager().dismissProgress();
                callback.accept(userMemberStates);
            }
        });
    }

    public void loadMemberInfo(boolean memberStatus) {
        // Member types are sent as a bracketed list, e.g. {3, 5} becomes "[3,5]".
        ArticleApi.getService().getMemberInfo(String.format("[%s]", StringUtils.join(memberTypes, ',')))
                .subscribe(new ApiObserver<BaseRsp<MemberInfoBean>>(this) {
                    @Override
                    public void onSuccess(BaseRsp<MemberInfoBean> memberInfoBeanBaseRsp) {
                        final MemberInfoBean memberInfoBean = memberInfoBeanBaseRsp.getData();
                        // With a null body nothing below runs, including refreshAdapter.
                        if (memberInfoBean != null) {
                            pushGuideDialog.setPushNotice(memberInfoBean.isPushNotice());
                            pushGuideDialog.setExplainUrl(memberInfoBean.getExplainUrl());
                            // Header texts are set only when a header view exists; the play-all
                            // label reads resume only for a member who has a last read article,
                            // and play-all otherwise.
                            if (adapter.getHeaderView() != null) {
                                ((TextView)adapter.getHeaderView().findViewById(R.id.total_article_count)).setText(String.format(getString(R.string.has_update_article_count), memberInfoBean.getTotalCount()));
                                ((TextView)adapter.getHeaderView().findViewById(R.id.play_all)).setText(!memberStatus ? R.string.vip_article_play_all : (memberInfoBean.getLastReadArticle() != null ? R.string.vip_article_play_resume : R.string.vip_article_play_all));
                            }
                            lastReadArticle = memberInfoBean.getLastReadArticle();
                            // Runs after lastReadArticle is stored, so the redrawn list and a
                            // later play-all both see it.
                            refreshAdapter(memberStatus);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Server failures show their own message and other errors a fixed text;
                        // the list still loads below.
                        if (e instanceof ApiFailException) {
                            ToastUtils.showShort(((ApiFailException)e).getMsg());
                        } else {
                            ToastUtils.showShort("加载失败");
                        }
                        refreshAdapter(memberStatus);
                    }
                });
    }

    public final void registerPlayerListener() {
        AudioPlayer.getInstance().addListener(this);
    }

    public final AudioData getResumeAudio() {
        // Prefers whatever the shared player currently holds; returns null when nothing is playing
        // and no article was last read.
        AudioData audioData = AudioPlayer.getInstance().getCurrentAudio();
        if (audioData == null) {
            if (lastReadArticle != null) {
                audioData = new AudioData(lastReadArticle.getAudio(), lastReadArticle.getScore(),
                    lastReadArticle.getId(), lastReadArticle.getSourceInfo().getId());
            }
        }
        return audioData;
    }

    public final AlertDialog createPushDialog() {
        // Confirmation shown before turning push off; only the positive button acts, and the
        // dialog is cancelable.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.title(getString(R.string.vip_article_list_close_push_dialog_title));
        builder.message(getString(R.string.vip_article_list_close_push_dialog_message));
        builder.positiveButton(getString(R.string.vip_article_list_close_push_dialog_function_close_button));
        builder.negativeButton(getString(R.string.vip_article_list_close_push_dialog_function_cancel_button));
        builder.cancelable(true);
        builder.dialogManager(getDialogManager());
        builder.listener(new AlertDialog.Listener() {
            @Override
            public void onPositiveClick() {
                updatePushSetting(false);
            }
        });
        return builder.create();
    }

    /**
     * Reports the page view with one chosen state: the last active membership in iteration order,
     * else the first state; e.g. [non-member A, member B, member C] picks C, and a null collection
     * sends null.
     */
    public final void logMemberEvent(Collection<UserMemberState> collection) {
        UserMemberState state = null;
        // 选取已开通的
        if (collection != null) {
            for (UserMemberState memberState : collection) {
                if (memberState.isMember()) {
                    state = memberState;
                } else {
                    if (state == null) {
                        state = memberState;
                    }
                }
            }
        }
        VipEventUtils.createEvent("每日晨读", state)
                .trackPage("fb_vip_morningread_listpage");
    }

    public void updatePushSetting(boolean open) {
        getDialogManager().showProgress(getFbActivity(), getString(R.string.loading));
        // Sends 1 to open and 0 to close; the progress dialog closes on both success and error.
        ArticleApi.getService().updatePushNotice(open ? 1 : 0).subscribe(new ApiObserver<BaseRsp<Boolean>>(this) {
            @Override
            public void onSuccess(BaseRsp<Boolean> response) {
                getDialogManager().dismissProgress();
                boolean status = response.getData();
                // When the server answers true, the dialog's push flag takes the requested value;
                // false leaves it unchanged.
                if (status && open) {
                    pushGuideDialog.setPushNotice(true);
                } else {
                    if (status) {
                        pushGuideDialog.setPushNotice(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getDialogManager().dismissProgress();
            }
        });
    }

    public void onPushToggled(boolean open) {
    }

    public final void refreshAdapter(boolean status) {
        // memberType is the first configured type, or 0 for a missing or empty array.
        memberType = 0;
        if (memberTypes != null && memberTypes.length > 0) {
            memberType = memberTypes[0];
        }
        adapter.setMember(status);
        adapter.setMemberType(memberType);
        adapter.notifyDataSetChanged();
        // Loads only when the adapter has fewer than two items, so an already populated list is
        // kept; the load is a reset that rewinds the cursor.
        if (adapter.getItemCount() < 2) {
            loadArticles(true);
        }
    }

    public final void toggleTimeLine() {
        // Created lazily on the first toggle; its callback applies the picked month.
        if (timeLineView == null) {
            timeLineView = new ArticleTimeLineView(getFbActivity(), articleTimeLineContainer, (ArticleTimeLine timeLine) -> {
                year = timeLine.year;
                month = timeLine.month;
                // Clearing first lets the item-count check in refreshAdapter trigger a reset load
                // for the new month.
                clearArticles();
                refreshAdapter(isMember);
                articleTimeLineContainer.setVisibility(View.GONE);
                EventTracker.logEventWithId(40012001L);
            });
        }
        if (articleTimeLineContainer.getVisibility() != View.VISIBLE) {
            articleTimeLineContainer.setVisibility(View.VISIBLE);
            // Timeline data is fetched once, on first show.
            if (!timeLineView.isLoaded()) {
                timeLineView.load(memberTypes);
            }
        } else {
            articleTimeLineContainer.setVisibility(View.GONE);
        }
    }

    public final void clearArticles() {
        // Used when switching months so old articles do not mix with the new filter.
        adapter.articles.clear();
        adapter.notifyDataSetChanged();
    }
}
