/*
 * Shows a course column screen: a header with cover, title, study progress, viewer count and
 * expiry date, plus two tabs, one listing detail images and one listing the column's lessons.
 * onCreate builds the adapters, then the view model, which starts the detail load, and then wires
 * click handlers and view-model observers; that order matters because the observers and adapter
 * callbacks use both. Every view-model observer here follows one pattern: Start shows the progress
 * dialog, Error and Success dismiss it, and Success updates the views. Lesson buttons lead to
 * login, toasts, booking a reminder, material popups or live and replay playback. The column
 * detail is reloaded after a successful reminder and on every restart.
 */
package com.vallenix.android.module.zhaojiao.video.column.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.PrefixEpisode;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.module.zhaojiao.video.R;
import com.vallenix.android.module.zhaojiao.video.WxServeAct;
import com.vallenix.android.module.zhaojiao.video.ZJVideoUtil;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnDetailBean;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.module.zhaojiao.video.data.EpisodeInfo;
import com.vallenix.android.module.zhaojiao.video.data.MaterialInfoBean;
import com.vallenix.android.module.zhaojiao.video.data.RemindBean;
import com.vallenix.android.module.zhaojiao.video.data.ZJVipBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ColumnDirectoryAdapter;
import unnamed.RoundedCornersTransformation;
import unnamed.DetailInfoAdapter;
import unnamed.MultiTransformation;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.Observer;
import unnamed.UserManager;
import unnamed.Resource;
import unnamed.RouteRequest;
import unnamed.UpdateEvent;
import unnamed.OnItemClickListener;
import androidx.lifecycle.ViewModelProvider;
import unnamed.Router;
import unnamed.CenterCropTransform;
import com.bumptech.glide.request.RequestOptions;
import unnamed.Callback2;
import com.bumptech.glide.Glide;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;
import unnamed.CommonApiFactory;

@Route({"/web/columndetail/{columnId}"})
public class ColumnDetailActivity extends BaseActivity implements View.OnClickListener {
    // Intent extra key that launch writes and initViewModel reads for the product id.
    public static String productIdExtra = "productId";
    // Filled from the {columnId} segment of the route path; used as the product id only when no
    // productId extra was given.
    @PathVariable
    public long columnId;
    // Id passed to every detail load and reload; resolved once in initViewModel.
    public long productId;

    @BindView
    public ImageView viewCover;
    @BindView
    public TextView tvTitle;
    @BindView
    public TextView viewStudyedCourse;

    @BindView
    public TextView viewPersons;
    @BindView
    public ImageView viewFocus;
    @BindView
    public ImageView viewFocusDst;

    @BindView
    public TextView viewTitleDst;

    @BindView
    public View vieBackLeft;
    @BindView
    public View viewBackLeftDst;
    @BindView
    public TextView viewDate;
    @BindView
    public TextView viewTips;

    @BindView
    public TextView viewDetail;

    @BindView
    public TextView viewDir;

    @BindView
    public View viewDetailSelector;
    @BindView
    public View viewDirSelector;

    @BindView
    public RecyclerView viewImgContent;
    @BindView
    public RecyclerView viewDirContent;

    @BindView
    public ViewGroup viewRoot;


    public DetailInfoAdapter detailAdapter;
    public ColumnDirectoryAdapter dirAdapter;
    public ColumnDetailViewModel viewModel;
    // Latest loaded detail; stays null until the first successful load, and the focus click,
    // membership lookup, reminder and material handlers all read it.
    public ColumnDetailBean columnDetail;
    // Row of the last reminder click, kept so the reminder observer can mark that same row once
    // the request succeeds.
    public int selectedPosition;
    // Lesson whose play button was last tapped; playEpisodeOrReplay does nothing while it is null.
    public ColumnItemBean selectedItem;
    // Membership chosen by loadMemberState; null until that request succeeds, in which case the
    // replay gate shows its dialog with member type 7.
    public UserMemberState memberState;

    public WxServeAct wxServeAct;

    public final void initViewModel() {
        // A missing extra yields 0, so the columnId from the route path is used instead.
        productId = getIntent().getLongExtra(productIdExtra, 0);

        if (productId == 0) {
            productId = columnId;
        }
        viewModel = new ViewModelProvider(this).get(ColumnDetailViewModel.class);

        // Starts the first detail load; its result is handled by the detailData observer that
        // bindListeners registers afterwards.
        viewModel.loadColumnDetail(productId);
        wxServeAct = new WxServeAct();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjvideo_column_detail_activity;
    }

    /** Same as {@link #launch}. */
    public static void start(Context context, long productId) {
        launch(context, productId);
    }

    // Passes the id as an extra and adds no FLAG_ACTIVITY_NEW_TASK, so the context is expected to
    // be an Activity.
    public static void launch(Context context, long productId) {
        Intent i = new Intent(context, ColumnDetailActivity.class);
        i.putExtra(productIdExtra, productId);
        context.startActivity(i);
    }

    // 0 means not followed and shows the outline icons in both the header and the top bar; any
    // other value shows the followed icons.
    public final void setFocusIcons(int hasDone) {
        if (hasDone == 0) {
            viewFocus.setImageResource(R.drawable.zjvideo_icon_focus);
            viewFocusDst.setImageResource(R.drawable.zjvideo_icon_focus_topbar);
        } else {
            viewFocus.setImageResource(R.drawable.zjvideo_icon_focused);
            viewFocusDst.setImageResource(R.drawable.zjvideo_icon_focused_topbar);
        }
    }

    // Tab 1 is the detail-image list and any other id selects the lesson directory; both branches
    // restyle both labels, swap the underline views and the two lists, and log a separate
    // analytics event per tab.
    public final void switchTab(int id) {
        if (id == 1) {
            viewDetail.setTextColor(getResources().getColor(R.color.zjvideo_3C464F));
            viewDetail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            viewDir.setTextColor(getResources().getColor(R.color.zjvideo_899096));
            viewDir.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            viewDetailSelector.setVisibility(View.VISIBLE);
            viewDirSelector.setVisibility(View.GONE);

            viewImgContent.setVisibility(View.VISIBLE);
            viewDirContent.setVisibility(View.GONE);
            EventLogger.logEventWithId(60020332L);
        } else {
            viewDir.setTextColor(getResources().getColor(R.color.zjvideo_3C464F));
            viewDir.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            viewDetail.setTextColor(getResources().getColor(R.color.zjvideo_899096));
            viewDetail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            viewDetailSelector.setVisibility(View.GONE);
            viewDirSelector.setVisibility(View.VISIBLE);

            viewImgContent.setVisibility(View.GONE);
            viewDirContent.setVisibility(View.VISIBLE);
            EventLogger.logEventWithId(60020333L);
        }
    }

    public final void bindColumnDetail(ColumnDetailBean data) {
        // The cover is center-cropped and then rounded with radius 12, in that order, and falls
        // back to a blank image on load error.
        RoundedCornersTransformation transform = new RoundedCornersTransformation(12);
        RequestOptions option = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCropTransform(), transform));
        Glide.with(viewCover).load(data.coverUrl).apply(option).error(R.drawable.blank_image).into(viewCover);

        tvTitle.setText(data.title);

        viewTitleDst.setText(data.title);

        viewStudyedCourse.setText("已学" + data.progress + "节课");

        // Counts above 1000 are shown in thousands with one decimal, e.g. 2345 gives "2.3k";
        // exactly 1000 stays "1000". String.format uses the default locale, so the decimal
        // separator may be a comma.
        if (data.watchNum > 1000) {
            viewPersons.setText(String.format("%.1f", data.watchNum * 1.0f / 1000) + "k人已蹭课");
        } else {
            viewPersons.setText(data.watchNum + "人已蹭课");
        }
        setFocusIcons(data.subScribeStatus);


        // downTime is read as epoch milliseconds and shown as year.month.day in the device time
        // zone.
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy.MM.dd");
        String date = sfd.format(new Date(data.downTime));
        viewDate.setText("有效期至:" + date);
        viewTips.setText(data.descrip);
    }

    // Fetches the user's membership states for the column's exam directions and hands the chosen
    // one to the directory adapter, which then redraws every row; it needs columnDetail to be set
    // first.
    public final void loadMemberState() {
        if (columnDetail == null || columnDetail.examDirections == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        // Joins the directions with commas and no trailing one, e.g. [a, b, c] becomes "a,b,c" and
        // a single entry gets no comma.
        for (int i = 0; i < columnDetail.examDirections.size(); i++) {
            sb.append(columnDetail.examDirections.get(i));
            if (columnDetail.examDirections.size() != 1 && i < columnDetail.examDirections.size() - 1) {
                sb.append(",");
            }
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the adapter can be touched directly in handleData.
        CommonApiFactory.createApi().getMemberStates(sb.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<UserMemberState>>>(ColumnDetailActivity.this) {
                    @Override
                    public void handleData(BaseRsp<List<UserMemberState>> data) {
                        // An empty or missing list leaves memberState and the adapter unchanged.
                        if (data == null || data.getData() == null || data.getData().size() <=
                                0) {
                            return;
                        }

                        // The first state that reports membership wins; if none does, the first
                        // entry is used.
                        for (int i = 0; i < data.getData().size(); i++) {
                            if (data.getData().get(i).isMember()) {
                                memberState = data.getData().get(i);
                                break;
                            }
                        }
                        if (memberState == null) {
                            memberState = data.getData().get(0);
                        }
                        dirAdapter.memberState = memberState;
                        dirAdapter.notifyDataSetChanged();
                    }
                });
    }

    public final void initAdapters() {
        viewDirContent.setLayoutManager(new LinearLayoutManager(this));
        dirAdapter = new ColumnDirectoryAdapter();
        viewDirContent.setAdapter(dirAdapter);


        detailAdapter = new DetailInfoAdapter();

        viewImgContent.setAdapter(detailAdapter);
        viewImgContent.setLayoutManager(new LinearLayoutManager(this));

        viewImgContent.setVisibility(View.VISIBLE);
        viewDirContent.setVisibility(View.GONE);
        // Opens on the directory tab, which overrides the visibility set just above and logs the
        // directory tab event at startup.
        switchTab(2);
    }

    public final void bindListeners() {
        viewDetail.setOnClickListener(this);
        viewDir.setOnClickListener(this);
        vieBackLeft.setOnClickListener(this);
        viewBackLeftDst.setOnClickListener(this);

        // The same observer handles the first load and every reload, so both lists are cleared
        // before refilling; columnDetail is stored before loadMemberState because that method
        // returns early while it is null.
        viewModel.detailData.observe(this, new Observer<Resource<ColumnDetailBean>>() {
            @Override
            public void onChanged(Resource<ColumnDetailBean> data) {
                if (data.status == Status.Start) {
                    getDialogManager().showProgress(ColumnDetailActivity.this, "");
                } else if (data.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (data.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    // For example, playNum 5 and periodNum 12 give an update line ending in 5/12.
                    dirAdapter.progressText = "专栏已更新至 " + data.data.playNum + "/" + data.data.periodNum + " 节";
                    dirAdapter.columnItems.clear();
                    dirAdapter.columnItems.addAll(data.data.lessens);
                    dirAdapter.notifyDataSetChanged();

                    detailAdapter.imagePaths.clear();
                    detailAdapter.imagePaths.addAll(data.data.detailUrl);
                    detailAdapter.notifyDataSetChanged();

                    bindColumnDetail(data.data);
                    columnDetail = data.data;
                    loadMemberState();
                }
            }
        });

        // Row buttons: only clicks on a TextView are handled, and the button's visible text
        // selects the action.
        dirAdapter.onItemClick = new OnItemClickListener<ColumnItemBean>() {
            @Override
            public void onItemClick(int pos, ColumnItemBean data, View view) {
                if (view instanceof TextView) {
                    // Guests are sent to the login route, tagged with the button label for event
                    // logging, and nothing else happens.
                    if (UserManager.getInstance().isGuest()) {
                        Router router = Router.getInstance();
                        RouteRequest.Builder builder = new RouteRequest.Builder();
                        builder.path("/login/router");
                        builder.addParam("com.vallenix.android.log.event.original_button", "登录注册");
                        router.open(ColumnDetailActivity.this, builder.build());
                        return;
                    }
                    String text = ((TextView) view).getText().toString();
                    // The preparing, booked and bookable labels only show a toast; any other label
                    // requests the episode for playback.
                    if (text.equals("准备中")) {
                        ToastUtils.showShort("课程回放正在生成中，小可爱稍后再来吧～");
                    } else if (text.equals("已预约") || text.equals("预约")) {
                        ToastUtils.showShort("课程暂未开播，小可爱稍后再来吧～");
                    } else {
                        // 看直播和回放
                        selectedItem = data;
                        // Stored so that playEpisodeOrReplay, called from the episodeData
                        // observer, can use this lesson's id, status and begin time.
                        viewModel.loadEpisode(data.id);
                    }
                }
            }
        };
        // Booking a reminder records the row position for the remindData observer; the exam
        // direction comes from columnDetail, which is set in the same successful load that fills
        // the directory rows.
        dirAdapter.onRemindClick = new OnItemClickListener<ColumnItemBean>() {
            @Override
            public void onItemClick(int pos, ColumnItemBean data, View view) {
                if (UserManager.getInstance().isGuest()) {
                    Router router = Router.getInstance();
                    RouteRequest.Builder builder = new RouteRequest.Builder();
                    builder.path("/login/router");
                    builder.addParam("com.vallenix.android.log.event.original_button", "登录注册");
                    router.open(ColumnDetailActivity.this, builder.build());
                    return;
                }
                selectedPosition = pos;
                viewModel.loadRemind(data.id, columnDetail.examDirection);
                EventLogger.logEvent(60020334L, "按钮类型", "预约");
            }
        };

        viewFocus.setOnClickListener(this);
        viewFocusDst.setOnClickListener(this);

        // Result of the follow toggle: the returned value drives both icons and is written into
        // columnDetail so later reads agree.
        viewModel.countData.observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> data) {
                if (data.status == Status.Start) {
                    getDialogManager().showProgress(ColumnDetailActivity.this, "");
                } else if (data.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (data.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    setFocusIcons(data.data);
                    if (columnDetail != null) {
                        columnDetail.subScribeStatus = data.data;
                    }
                }
            }
        });

        viewModel.remindData.observe(this, new Observer<Resource<RemindBean>>() {
            @Override
            public void onChanged(Resource<RemindBean> data) {
                if (data.status == Status.Start) {
                    getDialogManager().showProgress(ColumnDetailActivity.this, "");
                } else if (data.status == Status.Error) {
                    getDialogManager().dismissProgress();
                    ToastUtils.showShort("系统走神儿啦，请再试一下吧～");
                } else if (data.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    // With no activity payload only a toast is shown; otherwise the payload is
                    // parsed as JSON and its description is copied into the subscribe part before
                    // that part is shown as a popup.
                    if (data.data.success) {
                        if (TextUtils.isEmpty(data.data.activity)) {
                            ToastUtils.showShort("预约成功! 上课前5分钟将以短信形式提醒您~");
                        } else {
                            ZJVipBean entity = new Gson().fromJson(data.data.activity, ZJVipBean.class);
                            if (entity.subscribe != null) {
                                entity.subscribe.vipActInfo = entity.descrip;
                            }
                            // While the lifecycle is exactly STARTED (visible but not resumed) the
                            // method returns here, which also skips marking the row and the reload
                            // below.
                            if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                                return;
                            }
                            wxServeAct.showPopup(ColumnDetailActivity.this, entity.subscribe, viewRoot, 1, 1);
                        }
                        // Marks the booked row at selectedPosition as reminded right away, then
                        // reloads the detail so every row reflects the server state.
                        dirAdapter.columnItems.get(selectedPosition).remindStatus = 1;
                        dirAdapter.notifyItemChanged(selectedPosition);

                        // 更新刷新一下数据
                        viewModel.loadColumnDetail(productId);
                    } else {
                        ToastUtils.showShort("系统走神儿啦，请再试一下吧～");
                    }
                }
            }
        });

        viewModel.episodeData.observe(this, new Observer<Resource<EpisodeInfo>>() {
            @Override
            public void onChanged(Resource<EpisodeInfo> data) {
                if (data.status == Status.Start) {
                    getDialogManager().showProgress(ColumnDetailActivity.this, "");
                } else if (data.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (data.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    playEpisodeOrReplay(data.data);
                }
            }
        });
        // The material request uses the lesson id narrowed to int; ids beyond the int range wrap
        // around.
        dirAdapter.onDownloadClick = new OnItemClickListener<ColumnItemBean>() {
            @Override
            public void onItemClick(int pos, ColumnItemBean data, View view) {
                viewModel.loadMaterial((int) data.id);
                EventLogger.logEventWithId(60020335L);
            }
        };
        viewModel.materialData.observe(this, new Observer<Resource<MaterialInfoBean>>() {
            @Override
            public void onChanged(Resource<MaterialInfoBean> data) {
                if (data.status == Status.Start) {
                    getDialogManager().showProgress(getActivity(), "");
                } else if (data.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (data.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    // As with the reminder popup, nothing is shown while the lifecycle is exactly
                    // STARTED.
                    if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                        return;
                    }
                    // The popup receives the column's exam direction through the material bean;
                    // columnDetail is set whenever directory rows exist, since both come from the
                    // same successful load.
                    data.data.examDirect = columnDetail.examDirection;
                    wxServeAct.showPopup(ColumnDetailActivity.this, data.data, viewRoot, 2, 1);
                }
            }
        });

        viewModel.jsonData.observe(this, new Observer<Resource<JsonElement>>() {
            @Override
            public void onChanged(Resource<JsonElement> data) {
                if (data.status == Status.Start) {
                    getDialogManager().showProgress(getActivity(), "");
                } else if (data.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (data.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    // A Success on jsonData notifies the popup helper through onCardSent.
                    wxServeAct.onCardSent();
                }
            }
        });

        // Subscribe results from the popup helper are forwarded to the view model as a record,
        // with the event's three fields passed through unchanged.
        wxServeAct.observeSubscribeResult(this, new Callback2<UpdateEvent>() {
            @Override
            public void accept(UpdateEvent updateEvent) {
                viewModel.submitRecord(updateEvent.first, updateEvent.second, updateEvent.third);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both back views finish the screen and both follow icons toggle following only once the
        // detail has loaded; every click is reported to the analytics helper afterwards.
        if (v.getId() == R.id.viewDetail) {
            switchTab(1);
        } else if (v.getId() == R.id.viewDir) {
            switchTab(2);
        } else if (v.getId() == R.id.view_back_left || v.getId() == R.id.viewBackLeftDst) {
            finish();
        } else if (v.getId() == R.id.viewFocus || v.getId() == R.id.viewFocusDst) {
            if (columnDetail != null) {
                viewModel.loadStudyCount(columnDetail.id, columnDetail.examDirection);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adapters come first because bindListeners sets callbacks on dirAdapter, and the view
        // model second because bindListeners observes it; any other order hits null fields.
        super.onCreate(savedInstanceState);
        initAdapters();
        initViewModel();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the store clears every view model held for this screen whenever it is
        // destroyed, including on a configuration change.
        if (this.getViewModelStore() != null) {
            getViewModelStore().clear();
        }
    }


    // Opens live or replay playback for selectedItem. Status and live type come from the episode
    // result, or from the lesson itself when the result is null; only status 1 (live) and 3
    // (replay) lead to any action.
    public final void playEpisodeOrReplay(EpisodeInfo videoInfo) {
        if (selectedItem == null) {
            return;
        }

        PrefixEpisode episode = null;
        int pageStatus;
        int pageLiveType;
        if (videoInfo != null) {
            // episode stays null when videoInfo is null, so no player can open then, though the
            // analytics event and, for replays, the membership dialog still can.
            episode = new Gson().fromJson(videoInfo.detail, PrefixEpisode.class);
            pageStatus = videoInfo.status;
            pageLiveType = videoInfo.liveType;
        } else {
            pageStatus = selectedItem.status;
            pageLiveType = selectedItem.liveType;
        }


        if (pageStatus == 1) {
            // Live type 1 goes through openVideoRoute; other types use openZjVideo, which also
            // needs videoInfo for progress, remainder and chat room.
            if (pageLiveType == 1 && episode != null) {
                ZJVideoUtil.openVideoRoute(this, episode.getMediaType(), episode.getId(), episode.getBizId(), episode.getBizType()
                        , pageStatus, selectedItem.id, episode.kePrefix);
            } else if (videoInfo != null && episode != null) {
                ZJVideoUtil.openZjVideo(this, episode.getId(), 0,
                        videoInfo.currProgress, videoInfo.remainder, selectedItem.id, episode.getBizId(), episode.getBizType(), selectedItem.beginTime, videoInfo.chatRoomId, episode.kePrefix);
            }
            EventLogger.logEvent(60020334L, "按钮类型", "看直播");
        } else if (pageStatus == 3) {
            int en = 1;
            // Formatting and then parsing with a pattern that has no time fields yields today's
            // midnight in local time, e.g. any moment of a day maps to 00:00 of that day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd MM月dd日");
            long currentTimestamp = 0;
            try {
                currentTimestamp = sdf.parse(sdf.format(new Date())).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // 课程开始时间早于今天零点时为 0
            if (selectedItem.beginTime < currentTimestamp) {
                en = 0;
            }

            // Replays of lessons that began before today are gated behind membership when
            // memberReplay is 1; e.g. a begin time of yesterday 20:00 gives en 0 and needs
            // membership, while today 09:00 gives en 1 and plays for anyone.
            if (selectedItem.memberReplay == 1 && en == 0) {
                if (ZJVideoUtil.isMember(memberState)) {
                    if (pageLiveType == 1 && episode != null) {
                        ZJVideoUtil.openVideoRoute(this, episode.getMediaType(), episode.getId(), episode.getBizId(), episode.getBizType()
                                , pageStatus, selectedItem.id, episode.kePrefix);
                    } else if (videoInfo != null && episode != null) {
                        ZJVideoUtil.openZjPlayback(this, episode.getId(), 1,
                                videoInfo.currProgress, videoInfo.remainder, selectedItem.id, episode.getBizId(), episode.getBizType(), episode.kePrefix);
                    }
                } else {
                    if (memberState != null) {
                        // Non-members see the membership dialog for their fetched member type, or
                        // for type 7 when no state was loaded.
                        ZJVideoUtil.showMemberDialog(this, memberState.getMemberType());
                    } else {
                        ZJVideoUtil.showMemberDialog(this, 7);
                    }
                }
            } else {
                if (pageLiveType == 1 && episode != null) {
                    ZJVideoUtil.openVideoRoute(this, episode.getMediaType(), episode.getId(), episode.getBizId(), episode.getBizType()
                            , pageStatus, selectedItem.id, episode.kePrefix);
                } else if (videoInfo != null && episode != null) {
                    ZJVideoUtil.openZjPlayback(this, episode.getId(), 1,
                            videoInfo.currProgress, videoInfo.remainder, selectedItem.id, episode.getBizId(), episode.getBizType(), episode.kePrefix);
                }
            }
            EventLogger.logEvent(60020334L, "按钮类型", "看回放");
        }


    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the detail each time the screen returns from the stopped state, so progress,
        // reminder and follow states refresh.
        viewModel.loadColumnDetail(productId);
    }
}
