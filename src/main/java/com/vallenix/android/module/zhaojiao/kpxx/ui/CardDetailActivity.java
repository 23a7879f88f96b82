/*
 * Shows one recite book: its cover, title, learner count, section count, progress, intro and card
 * list, plus an optional promotion banner, and starts practice or sharing from it. onCreate must
 * run initViews before loadBookDetail and bindListeners, because the book-detail observer and the
 * item-click setup both use cardAdapter and imageLoader. Book data flows from the view model's
 * LiveData into bookDetail, which the click handlers, the schedule popup and the share dialog then
 * read. When dailyExamCount is 0, a start is deferred: pendingDailyExam and currentCardIndex are
 * stored and the schedule popup saves a value. The content observer then requests study data, and
 * its success opens CardPractiseActivity.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardBookDetailBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardContentBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.UserBookStudyBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.promotion.PromotionBean;
import com.vallenix.android.zhaojiao.common.share.QrCodeBean;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CancelHandle;
import unnamed.CardListAdapter;
import unnamed.CardWheelAdapter;
import unnamed.CenterCropTransform;
import unnamed.EventLogger;
import unnamed.ExpandHelper;
import unnamed.FinishEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import androidx.lifecycle.Observer;
import unnamed.MultiTransformation;
import unnamed.Observable;
import unnamed.OnItemClickListener;
import unnamed.PromotionHelper;
import unnamed.Resource;
import unnamed.RoundedCornersTransformation;
import unnamed.Router;
import unnamed.RxEventBus;
import unnamed.ShareChannels;
import androidx.lifecycle.ViewModelProvider;

public class CardDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the book id as a long; start writes it and loadBookDetail reads it,
     * defaulting to 0.
     */
    public static String EXTRA_RECITE_BOOK_ID = "reciteBookId";

    @BindView
    public View viewBackLeft;
    @BindView
    public RecyclerView viewCards;
    @BindView
    public ImageView viewCover;
    @BindView
    public TextView viewCardName;
    @BindView
    public TextView viewTotal;
    @BindView
    public TextView viewStudyPersons;
    @BindView
    public TextView viewIntro;
    @BindView
    public TextView viewIntroAll;
    @BindView
    public TextView viewCurrentPro;
    @BindView
    public TextView viewTotalCards;
    @BindView
    public ProgressBar viewFinishProgress;
    @BindView
    public TextView viewShowAll;
    @BindView
    public ConstraintLayout viewContent;
    @BindView
    public View viewStudy;
    @BindView
    public ViewGroup viewRoot;
    @BindView
    public View viewSetting;
    @BindView
    public View view_share;
    @BindView
    public ImageView viewBanner;
    @BindView
    public View viewMiddle1;
    /**
     * Created on the first showSchedulePopup call and reused after that, together with viewTop,
     * viewStore and wheelView.
     */
    public PopupWindow schedulePopup;
    public View viewTop;
    public View viewStore;
    public WheelView wheelView;

    /**
     * Subscription to FinishEvent made in bindListeners; disposed in onDestroy if still active.
     */
    public CancelHandle disposable;
    public CardListAdapter cardAdapter;
    public CardWheelAdapter wheelAdapter;
    public long reciteBookId;
    public CardDetailViewModel viewModel;
    /**
     * Attached to viewContent only when the intro needs more than two lines.
     */
    public ExpandHelper expandHelper = new ExpandHelper();
    /**
     * Copied from bookDetail.totalCount on each successful load; sets the range of wheel values.
     */
    public int totalCount;
    /**
     * Upper bound for the wheel's preselected value.
     */
    public int pageSize = 10;
    public CardBookDetailBean bookDetail;
    /**
     * Center-crop plus rounded corners, built in initViews and applied to both the cover and the
     * banner.
     */
    public RequestOptions imageLoader;
    /**
     * Position of the card that practice starts from; set by an item click or by the
     * studyStartCardId lookup in onClick.
     */
    public int currentCardIndex;
    /**
     * True while a start was requested with dailyExamCount 0; the content observer clears it and
     * continues the start once the schedule is saved.
     */
    public boolean pendingDailyExam = false;


    /**
     * Launches this screen for the given book id.
     */
    public static void start(Context context, long reciteBookId) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra(EXTRA_RECITE_BOOK_ID, reciteBookId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjkpxx_card_detail_activity;
    }

    @Override
    public String getPageName() {
        return "tc_home_recite_cardlist";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK reloads the book, keeping the current id if the result
        // carries none.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                reciteBookId = data.getIntExtra(EXTRA_RECITE_BOOK_ID, (int) reciteBookId);
                viewModel.loadBookDetail(reciteBookId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the adapter and image options must exist before the observers and click
        // handlers that use them are set up.
        initViews();
        loadBookDetail();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clears this activity's stored view models along with the destroy.
        getViewModelStore().clear();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads detail and banner each time the screen returns from the stopped state, so
        // progress changed elsewhere, such as in practice, shows up.
        viewModel.loadBookDetail(reciteBookId);
        loadBanner();
    }

    public void loadBookDetail() {
        // The view model must exist before bindListeners or any observer touches viewModel.
        viewModel = new ViewModelProvider(this).get(CardDetailViewModel.class);
        reciteBookId = getIntent().getLongExtra(EXTRA_RECITE_BOOK_ID, 0);
        viewModel.loadBookDetail(reciteBookId);
        // Start shows a progress dialog, Error only hides it, and Success fills the header, list
        // and progress from the loaded data.
        viewModel.bookDetailData.observe(this, new Observer<Resource<CardBookDetailBean>>() {
            @Override
            public void onChanged(Resource<CardBookDetailBean> cardBookDetailResource) {
                if (cardBookDetailResource.status == Status.Start) {
                    getDialogManager().showProgress(CardDetailActivity.this, "");
                } else if (cardBookDetailResource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (cardBookDetailResource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    bookDetail = cardBookDetailResource.data;
                    // A successful result with no data leaves the screen as it was.
                    if (bookDetail == null) {
                        return;
                    }
                    // The adapter list is replaced, not appended to, so reloads from onRestart or
                    // onActivityResult don't duplicate cards.
                    cardAdapter.passCount = bookDetail.passCount;
                    cardAdapter.cards.clear();
                    cardAdapter.cards.addAll(bookDetail.cardExts);
                    cardAdapter.notifyDataSetChanged();
                    viewIntro.setText(bookDetail.reciteBook.descrip);
                    viewIntroAll.setText(bookDetail.reciteBook.descrip);
                    // Line count is known only after layout, hence the post; more than two lines
                    // shows the show-all toggle.
                    viewIntro.post(() -> {
                        if (viewIntro.getLineCount() > 2) {
                            viewShowAll.setVisibility(View.VISIBLE);
                            expandHelper.attach(viewContent);
                        } else {
                            viewShowAll.setVisibility(View.GONE);
                        }
                    });
                    viewCardName.setText(bookDetail.reciteBook.title);
                    // Counts above 1000 show in thousands with one decimal: 12500 gives "12.5k人",
                    // while exactly 1000 stays "1000人".
                    if (bookDetail.reciteBook.reciteCount > 1000) {
                        viewStudyPersons.setText(String.format("%.1f", bookDetail.reciteBook.reciteCount / 1000f) + "k人");
                    } else {
                        viewStudyPersons.setText(bookDetail.reciteBook.reciteCount + "人");
                    }
                    viewTotal.setText(bookDetail.reciteBook.pageCount + "节");
                    Glide.with(viewCover)
                            .load(bookDetail.reciteBook.banner)
                            .apply(imageLoader)
                            .placeholder(R.drawable.blank_image)
                            .into(viewCover);
                    viewCurrentPro.setText(String.valueOf(bookDetail.passCount));
                    viewTotalCards.setText("/" + bookDetail.totalCount);
                    // A book with no cards shows as complete, which also avoids dividing by zero;
                    // otherwise the percent is integer, so 3 passed of 8 gives 300 / 8 = 37.
                    if (bookDetail.totalCount == 0) {
                        viewFinishProgress.setProgress(100);
                    } else {
                        viewFinishProgress.setProgress(bookDetail.passCount * 100 / bookDetail.totalCount);
                    }
                    totalCount = bookDetail.totalCount;
                    // Only affects the wheel if the popup was already built; before that wheelView
                    // is null and showSchedulePopup fills the wheel itself.
                    setupScheduleWheel();
                }
            }
        });
        // The banner request runs independently of the book detail request.
        loadBanner();
    }

    public void setupScheduleWheel() {
        List<Integer> schedules = new ArrayList<>();
        // Preselect the total count, capped at pageSize
        int defaultSchedule;
        // The values are always 1..totalCount; only the preselected value differs. totalCount 25
        // selects value 10 at index 9, totalCount 4 selects value 4 at index 3.
        if (totalCount < pageSize) {
            for (int i = 0; i < totalCount; i++) {
                schedules.add(i + 1);
            }
            defaultSchedule = totalCount;
        } else {
            for (int i = 0; i < totalCount; i++) {
                schedules.add(i + 1);
            }
            defaultSchedule = pageSize;
        }
        if (wheelView != null) {
            wheelAdapter.total = totalCount;
            wheelView.setWheelData(schedules);
            // Selection is a zero-based index, hence minus one.
            wheelView.setSelection(defaultSchedule - 1);
        }
    }

    public final void loadBanner() {
        Observable<BaseRsp<PromotionBean>> lo = PromotionHelper.getPromotion("kdbs");
        // A null observable means no request is made and the banner keeps its current visibility.
        if (lo != null) {
            lo.subscribe(new ApiObserverCommon<BaseRsp<PromotionBean>>(this) {
                @Override
                public void handleData(BaseRsp<PromotionBean> data) {
                    // With data, the banner shows the promotion image, opens the product set's
                    // lecture list on click and is re-anchored below the visible intro; without
                    // data it is hidden.
                    if (data.getData() != null) {
                        viewBanner.setVisibility(View.VISIBLE);
                        Glide.with(viewBanner)
                                .load(data.getData().url)
                                .apply(imageLoader)
                                .into(viewBanner);
                        viewBanner.setOnClickListener(v -> {
                            Router.getInstance().navigate(CardDetailActivity.this, String.format("/zj/lecture/set/%d/list", data.getData().productSetId));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                        refreshBanner(CardDetailActivity.this);
                    } else {
                        viewBanner.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public static void refreshBanner(CardDetailActivity activity) {
        activity.updateBannerConstraint();
    }

    /**
     * Anchors the banner below whichever intro view is shown: viewIntro normally, viewIntroAll
     * once show-all has hidden viewIntro. It must run again whenever that visibility changes, as
     * onClick does.
     */
    public final void updateBannerConstraint() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewBanner.getLayoutParams();
        if (viewIntro.getVisibility() == View.GONE) {
            lp.topToBottom = R.id.viewIntroAll;
        } else {
            lp.topToBottom = R.id.viewIntro;
        }
        viewBanner.setLayoutParams(lp);
    }


    /**
     * Wires click handling and the remaining observers; it needs viewModel and cardAdapter, so it
     * runs last in onCreate.
     */
    public void bindListeners() {
        viewBackLeft.setOnClickListener(this);
        viewShowAll.setOnClickListener(this);
        viewStudy.setOnClickListener(this);
        viewSetting.setOnClickListener(this);
        view_share.setOnClickListener(this);
        // Result of saving the daily schedule from the popup's store button.
        viewModel.contentData.observe(this, new Observer<Resource<JsonElement>>() {
            @Override
            public void onChanged(Resource<JsonElement> jsonElementResource) {
                if (jsonElementResource.status == Status.Start) {
                    getDialogManager().showProgress(CardDetailActivity.this, "");
                } else if (jsonElementResource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                    ToastUtils.showShort("设置失败");
                } else if (jsonElementResource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    ToastUtils.showShort("设置成功，请开始学习");
                    // Only a start deferred with dailyExamCount 0 continues here; a schedule
                    // changed through viewSetting when the count was already nonzero just shows
                    // the toast.
                    if (pendingDailyExam) {
                        if (bookDetail != null) {
                            pendingDailyExam = false;
                            // An empty card list cannot start practice, so nothing is requested.
                            if (bookDetail.cardExts.size() != 0) {
                                viewModel.loadUserBookStudy(bookDetail.cardExts.get(currentCardIndex).id, bookDetail.reciteBook.id);
                            }
                        }
                    }
                }
            }
        });
        cardAdapter.itemClickListener = new OnItemClickListener<CardContentBean>() {
            @Override
            public void onItemClick(int position, CardContentBean cardContentBean, View view) {
                // Stored before the count check so the deferred start in the content observer
                // resumes from this card.
                currentCardIndex = position;
                if (bookDetail != null) {
                    // With dailyExamCount 0 the schedule popup comes first and the start waits for
                    // the content observer.
                    if (bookDetail.dailyExamCount == 0) {
                        pendingDailyExam = true;
                        showSchedulePopup();
                    } else {
                        if (bookDetail.cardExts.size() != 0) {
                            viewModel.loadUserBookStudy(bookDetail.cardExts.get(currentCardIndex).id, bookDetail.reciteBook.id);
                        }
                    }
                }
            }
        };
        viewModel.userBookStudyData.observe(this, new Observer<Resource<UserBookStudyBean>>() {
            @Override
            public void onChanged(Resource<UserBookStudyBean> userBookStudyBeanResource) {
                if (userBookStudyBeanResource.status == Status.Start) {
                    getDialogManager().showProgress(CardDetailActivity.this, "");
                } else if (userBookStudyBeanResource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                    ToastUtils.showShort("开始失败");
                } else if (userBookStudyBeanResource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    if (bookDetail != null) {
                        // Passes the full card list, the book id, today's study rate from the
                        // result and the starting index.
                        CardPractiseActivity.startPractise(CardDetailActivity.this, bookDetail.cardExts, bookDetail.reciteBook.id,
                                userBookStudyBeanResource.data.userPracticeStat.todayStudyRate, currentCardIndex);
                    } else {
                        ToastUtils.showShort("开始失败");
                    }
                }
            }
        });
        // Any FinishEvent posted on the bus closes this screen.
        disposable = RxEventBus.getInstance().observe(FinishEvent.class)
                .subscribe(finishEvent -> finish());
        viewModel.qrCodeData.observe(this, new Observer<Resource<QrCodeBean>>() {
            @Override
            public void onChanged(Resource<QrCodeBean> qrCodeBeanResource) {
                if (qrCodeBeanResource.status == Status.Start) {
                    getDialogManager().showProgress(CardDetailActivity.this, "");
                } else if (qrCodeBeanResource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (qrCodeBeanResource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    // Share type 4 and the returned QR code URL go to the share dialog.
                    showShareDialog(4, qrCodeBeanResource.data.codeUrl);
                }
            }
        });
    }

    /**
     * A new dialog each time, with the standard channel list, style 1 and no callback.
     */
    public void showShareDialog(int shareType, String qrCodeUrl) {
        new CardDetailShareDialog(this, this, getDialogManager(),
                null, ShareChannels.CHANNELS, 1, qrCodeUrl, shareType).show(true);
    }

    public void showSchedulePopup() {
        // Inflated once; later calls only refresh the wheel and show the popup again.
        if (schedulePopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.zjkpxx_day_schedule_set_popup_item, viewRoot, false);
            schedulePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Transparent background, with outside touches allowed.
            schedulePopup.setBackgroundDrawable(new ColorDrawable(0));
            schedulePopup.setOutsideTouchable(true);
            viewTop = contentView.findViewById(R.id.viewTop);
            viewTop.setOnClickListener(v -> {
                schedulePopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            viewStore = contentView.findViewById(R.id.viewStore);
            viewStore.setOnClickListener(v -> {
                schedulePopup.dismiss();
                // The selected item is an Integer because the wheel data is a List<Integer>; it is
                // sent with the book id to loadContent, and the result arrives in the contentData
                // observer.
                int schedule = (Integer) wheelView.getSelectionItem();
                viewModel.loadContent(bookDetail.reciteBook.id, schedule);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            wheelView = contentView.findViewById(R.id.viewSchedule);
            WheelView.j style = new WheelView.j();
            style.h = 0.4f;
            style.e = getResources().getColor(R.color.zjkpxx_3C464F);
            style.d = getResources().getColor(R.color.zjkpxx_333333);
            style.f = 18;
            style.g = 21;
            style.b = getResources().getColor(R.color.zjkpxx_e5e5e5);
            style.c = 1;
            wheelView.setStyle(style);
            wheelView.setSkin(WheelView.Skin.Holo);
            wheelAdapter = new CardWheelAdapter();
            wheelView.setWheelAdapter(wheelAdapter);
        }
        // Runs on every opening so the wheel reflects the current totalCount, including right
        // after creation.
        setupScheduleWheel();
        // The negative offset of the back view's height puts the popup's top at that view's top
        // instead of below it.
        if (!schedulePopup.isShowing()) {
            schedulePopup.showAsDropDown(viewBackLeft, 0,
                    -viewBackLeft.getHeight());
        }
    }


    public void initViews() {
        viewCards.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new CardListAdapter();
        viewCards.setAdapter(cardAdapter);
        // Nested scrolling is off so the list moves with its parent layout rather than scrolling
        // on its own.
        viewCards.setNestedScrollingEnabled(false);
        // 12 is the corner radius given to the rounded-corners transformation.
        RoundedCornersTransformation roundedCorner = new RoundedCornersTransformation(12);
        imageLoader = RequestOptions.bitmapTransform(
                new MultiTransformation<>(new CenterCropTransform(), roundedCorner));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.view_back_left) {
            finish();
        } else if (v.getId() == R.id.viewShowAll) {
            // Swaps the two-line intro for the full one and re-anchors the banner, which pointed
            // at the now hidden viewIntro.
            viewIntro.setVisibility(View.GONE);
            viewShowAll.setVisibility(View.GONE);
            viewIntroAll.setVisibility(View.VISIBLE);
            updateBannerConstraint();
            if (bookDetail != null) {
                EventLogger.logEventWithId(60010323L, "书籍id", bookDetail.reciteBook.id);
            }
        } else if (v.getId() == R.id.viewStudy) {
            if (bookDetail != null) {
                if (bookDetail.dailyExamCount == 0) {
                    pendingDailyExam = true;
                    showSchedulePopup();
                } else {
                    // Start position is the card whose id matches studyStartCardId; with no match
                    // currentCardIndex keeps its previous value, 0 at first.
                    for (int i = 0; i < bookDetail.cardExts.size(); i++) {
                        if (bookDetail.cardExts.get(i).id == bookDetail.studyStartCardId) {
                            currentCardIndex = i;
                            break;
                        }
                    }
                    if (bookDetail.cardExts.size() != 0) {
                        viewModel.loadUserBookStudy(bookDetail.cardExts.get(currentCardIndex).id, bookDetail.reciteBook.id);
                    }
                }
            }
        } else if (v.getId() == R.id.viewSetting) {
            if (bookDetail != null) {
                if (bookDetail.dailyExamCount == 0) {
                    pendingDailyExam = true;
                }
                // Settings always open the popup, but mark a pending start only when
                // dailyExamCount is 0.
                showSchedulePopup();
            }
        } else if (v.getId() == R.id.view_share) {
            // Only the QR code is requested here; the share dialog opens from the qrCodeData
            // observer.
            if (bookDetail != null && bookDetail.reciteBook != null) {
                viewModel.loadQrCode(bookDetail.reciteBook.id);
            }
        }
        // Every click is reported to the analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
