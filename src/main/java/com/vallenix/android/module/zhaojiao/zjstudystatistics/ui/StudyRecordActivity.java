/*
 * Shows a user's study statistics: a week or month line chart of per-day records, a pie chart with
 * per-category times for one day, the best single-day and total durations, and a predicted score
 * that can be masked. onCreate calls initViewModel, loadUserInfo and loadStatistics in that order.
 * The first starts the load and builds the circle-crop options, the second fills the avatar,
 * nickname and score, and the third observes the view model's statisticsState and wires all click
 * and chart listeners. A successful result fills the chart and learnRecords, which the chart's
 * point callback later indexes to redraw the pie for the tapped day. Sharing renders viewRoot,
 * with a fetched QR code URL, into an image file.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.PicUrls;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.LearnRecordBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.StatisticsBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.ChartView;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.CustomConstraintLayout;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.PieChartView;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.share.QrCodeBean;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.vallenix.android.zhaojiao.common.utils.Status;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.disposables.Disposable;

import unnamed.AccountManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DimenUtil;
import unnamed.Emitter;
import unnamed.EventConsumer;
import unnamed.EventLogger;
import io.reactivex.functions.Function;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.Observer;
import unnamed.Observable;
import unnamed.ObservableOnSubscribe;
import unnamed.ObservableSource;
import unnamed.QrCodeApi;
import unnamed.Resource;
import unnamed.ShareTask;
import unnamed.SpCache;
import unnamed.StatHelper;
import unnamed.StringUtils;
import unnamed.UserManager;
import androidx.lifecycle.ViewModelProvider;

@Route({"/zj/studyrecord"})
public class StudyRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView
    public ChartView viewChart;
    @BindView
    public PieChartView viewOvalChart;

    @BindView
    public TextView viewListenTime;
    @BindView
    public TextView viewBeiTime;
    @BindView
    public TextView viewExerciseTime;
    @BindView
    public TextView viewOtherTime;
    @BindView
    public TextView viewDayMax;
    @BindView
    public TextView viewDayMaxMin;
    @BindView
    public TextView viewTotalMax;
    @BindView
    public TextView viewTotalMaxMin;
    @BindView
    public TextView viewStudyTime;
    @BindView
    public TextView viewTotalPercent;
    @BindView
    public ImageView viewAvator;
    @BindView
    public TextView viewNickName;
    @BindView
    public ImageView viewIncreaseArrow;
    @BindView
    public TextView viewIncrease;
    @BindView
    public TextView viewMonth;
    @BindView
    public TextView viewWeek;
    @BindView
    public TextView viewShare;
    @BindView
    public CustomConstraintLayout viewRoot;
    @BindView
    public View viewRank;
    @BindView
    public View viewBack;
    @BindView
    public View viewRecordInfo;
    @BindView
    public TextView viewRecordInfoDate;
    @BindView
    public TextView viewRecordInfoStudyTime;
    @BindView
    public TextView viewRecordInfoPass;
    @BindView
    public View viewNoData;
    @BindView
    public ImageView viewPredictIcon;

    @BindView
    public TextView viewPredict;
    @BindView
    public TextView viewNodataLabel;
    @BindView
    public View viewPredictGroup;

    // Created in initViewModel, which must run before loadStatistics observes its statisticsState.
    public StudyRecordViewModel viewModel;

    // Circle-crop options for the avatar, built in initViewModel before loadUserInfo starts the
    // avatar load that reads them.
    public RequestOptions requestOptions;

    // Both formats are created in loadUserInfo; the chart's point callback parses a record's
    // "yyyy-MM-dd" date with isoDateFormat and shows it with monthDayFormat.
    public SimpleDateFormat monthDayFormat;
    public SimpleDateFormat isoDateFormat;
    // Set from each successful statistics result; the chart's point index is looked up in this
    // list, bounded by its size.
    public List<LearnRecordBean> learnRecords;

    // 1 selects the month chart and 0 the week chart; the default 0 makes week the starting
    // selection as far as onClick's guards are concerned.
    public int chartType;
    public String nickName;
    public String avatarUrl;
    // Starts true, so the first tap on the predict icon masks the score.
    public boolean predictVisible = true;

    // The avatar-loading subscription, disposed in onDestroy.
    public Disposable disposable;

    @RequestParam
    public String predictScore;

    // Reads predictScore from the launching intent and creates both date formats, then fills the
    // avatar and nickname. The avatar URL is fetched on an io thread and loaded into viewAvator on
    // the main thread; any error is only printed.
    public final void loadUserInfo() {
        predictScore = getIntent().getStringExtra("predictScore");
        monthDayFormat = new SimpleDateFormat("MM月dd日");
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(Emitter<String> emitter) throws Exception {
                PicUrls picUrls = AccountManager.getInstance().getPicUrls(false);
                StudyRecordActivity.this.avatarUrl = picUrls.getLocalAvatarUrl();
                emitter.onNext(StudyRecordActivity.this.avatarUrl);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EventConsumer<String>() {
            @Override
            public void accept(String avatar) throws Exception {
                // Reads the avatarUrl field, set just before the emit, so an empty URL leaves the
                // layout's avatar untouched.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    Glide.with(viewAvator).load(avatarUrl).apply(requestOptions).placeholder(R.drawable.user_avatar_default).into(viewAvator);
                }
            }
        }, throwable -> throwable.printStackTrace());
        User userObject = UserManager.getInstance().getUser();
        if (userObject != null) {
            nickName = userObject.getNickname();
        }
        // Falls back to the login name when there is no user or the user's nickname is empty.
        if (StringUtils.isEmpty(nickName)) {
            nickName = UserManager.getInstance().getLoginName();
        }
        viewNickName.setText(nickName);
        viewPredict.setText(predictScore);
    }

    // Fills the pie chart and the four category times from one record; a null record leaves all of
    // them unchanged. Called for today's record on load and for any tapped chart point.
    public final void updateTodayRecord(LearnRecordBean recordBean) {
        if (recordBean != null) {
            int[] colors = new int[]{
                    R.color.zjsty_3c7cfc,
                    R.color.zjsty_FFD640,
                    R.color.zjsty_FE6440,
                    R.color.zjsty_4DD5BA
            };
            // Each category with a non-zero percent adds a slice in the fixed order listen,
            // recite, practice, other, each with its own colour; a percent of 35 gives the label
            // "35%".
            List<PieChartView.PieSlice> pieData = new ArrayList<>();
            if (recordBean.videoPercent != 0) {
                pieData.add(new PieChartView.PieSlice(recordBean.videoPercent, getResources().getColor(colors[0]), recordBean.videoPercent + "%", "听课"));
            }
            if (recordBean.recitePercent != 0) {
                pieData.add(new PieChartView.PieSlice(recordBean.recitePercent, getResources().getColor(colors[1]), recordBean.recitePercent + "%", "背诵"));
            }
            if (recordBean.practicePercent != 0) {
                pieData.add(new PieChartView.PieSlice(recordBean.practicePercent, getResources().getColor(colors[2]), recordBean.practicePercent + "%", "刷题"));
            }
            if (recordBean.otherPercent != 0) {
                pieData.add(new PieChartView.PieSlice(recordBean.otherPercent, getResources().getColor(colors[3]), recordBean.otherPercent + "%", "其它"));
            }

            // With every percent zero, the empty-state views show instead. The chart is made
            // INVISIBLE rather than GONE, so it keeps its place in the layout.
            if (pieData.size() > 0) {
                viewOvalChart.setData(pieData);
                viewNoData.setVisibility(View.GONE);
                viewNodataLabel.setVisibility(View.GONE);
                viewOvalChart.setVisibility(View.VISIBLE);
            } else {
                viewNoData.setVisibility(View.VISIBLE);
                viewNodataLabel.setVisibility(View.VISIBLE);
                viewOvalChart.setVisibility(View.INVISIBLE);
            }

            // Divides each duration by 60 with one decimal and strips ".0". For example, 90 gives
            // "1.5" and 120 gives "2.0", shown as "2".
            String videoValue = String.format("%.1f", (float) recordBean.videoDuration / 60);
            viewListenTime.setText(videoValue.replace(".0", ""));

            String reciteValue = String.format("%.1f", (float) recordBean.reciteDuration / 60);
            viewBeiTime.setText(reciteValue.replace(".0", ""));

            String practiceValue = String.format("%.1f", (float) recordBean.practiceDuration / 60);
            viewExerciseTime.setText(practiceValue.replace(".0", ""));

            String otherValue = String.format("%.1f", (float) recordBean.otherDuration / 60);
            viewOtherTime.setText(otherValue.replace(".0", ""));
        }
    }

    // Type 1 highlights the month tab with the gradient background; any other value highlights the
    // week tab instead.
    public final void updateTabStyle(int type) {
        if (type == 1) {
            viewMonth.setTextColor(getResources().getColor(R.color.white_default));
            viewMonth.setBackgroundResource(R.drawable.zjsty_recl_gradient_80aaff_4d82ff);
            viewWeek.setTextColor(getResources().getColor(R.color.zjsty_3c464f));
            viewWeek.setBackgroundResource(R.drawable.zjsty_rec_f5f7fa_16);
        } else {
            viewMonth.setTextColor(getResources().getColor(R.color.zjsty_3c464f));
            viewMonth.setBackgroundResource(R.drawable.zjsty_rec_f5f7fa_16);
            viewWeek.setTextColor(getResources().getColor(R.color.white_default));
            viewWeek.setBackgroundResource(R.drawable.zjsty_recl_gradient_80aaff_4d82ff);
        }
    }

    // Registers the statistics observer and all click and chart-point listeners. Start shows a
    // progress dialog, while Error and Success dismiss it, and only Success with data updates the
    // views.
    public final void loadStatistics() {
        viewModel.statisticsState.observe(this, new Observer<Resource<StatisticsBean>>() {
            @Override
            public void onChanged(Resource<StatisticsBean> resource) {
                if (resource.status == Status.Start) {
                    getDialogManager().showProgress(StudyRecordActivity.this, "");
                } else if (resource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (resource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    if (resource.data != null) {
                        viewChart.setDatas(resource.data.singleLearningRecordList);
                        // Kept for the point callback so a tapped index maps back to its record.
                        learnRecords = resource.data.singleLearningRecordList;
                        StatisticsBean statisticsBean = resource.data;
                        LearnRecordBean todayLearningRecord = statisticsBean.todayLearningRecord;
                        updateTodayRecord(todayLearningRecord);

                        // Splits a duration into whole hours and leftover minutes. For example,
                        // 5430 gives 5430/3600 = 1 and (5430%3600)/60 = 1830/60 = 30.
                        viewDayMax.setText(String.valueOf((int) statisticsBean.maxSingleDuration / 3600));
                        viewDayMaxMin.setText(String.valueOf((int) (statisticsBean.maxSingleDuration % 3600) / 60));

                        viewTotalMax.setText(String.valueOf((int) statisticsBean.sumDuration / 3600));
                        viewTotalMaxMin.setText(String.valueOf((int) (statisticsBean.sumDuration % 3600) / 60));
                        // Without a today record, the best and total figures above are still
                        // shown, but the today summary, percent and trend views keep their
                        // previous text.
                        if (todayLearningRecord == null) {
                            return;
                        }

                        viewStudyTime.setText(String.valueOf(todayLearningRecord.duration / 60));
                        viewTotalPercent.setText(String.valueOf(todayLearningRecord.moreThanOthersPercent));
                        // Only a positive change gets the up arrow and green text; zero or
                        // negative gets the down arrow and red text. The number is shown without
                        // its sign, so -12 is shown as "12%".
                        if (todayLearningRecord.moreThanSelfPercent > 0) {
                            viewIncreaseArrow.setImageResource(R.drawable.zjsty_icon_up);
                            viewIncrease.setTextColor(getResources().getColor(R.color.zjsty_f00CC00));
                        } else {
                            viewIncreaseArrow.setImageResource(R.drawable.zjsty_icon_down);
                            viewIncrease.setTextColor(getResources().getColor(R.color.zjsty_fe6440));
                        }
                        viewIncrease.setText(Math.abs(todayLearningRecord.moreThanSelfPercent) + "%");
                    }
                }
            }
        });
        viewMonth.setOnClickListener(this);
        viewWeek.setOnClickListener(this);
        viewShare.setOnClickListener(this);
        viewRank.setOnClickListener(this);
        viewBack.setOnClickListener(this);
        viewPredictIcon.setOnClickListener(this);

        viewChart.setOnPointSelectedListener(new ChartView.OnPointSelectedListener() {
            @Override
            public void onPointSelected(int index, Point pointF) {
                // Indexes outside learnRecords are ignored. Otherwise the pie redraws for that day
                // and the info popup moves over the point.
                if (index < learnRecords.size()) {
                    LearnRecordBean recordBean = learnRecords.get(index);
                    updateTodayRecord(learnRecords.get(index));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewRecordInfo.getLayoutParams();
                    // Places the popup so its bottom sits at the point plus 6dp and its centre
                    // sits at the point's x plus 15dp. This uses the popup's current measured
                    // width and height.
                    params.topMargin = (int) pointF.y - viewRecordInfo.getHeight() + DimenUtil.dp2px(6);
                    params.leftMargin = (int) pointF.x - viewRecordInfo.getWidth() / 2 + DimenUtil.dp2px(15);
                    viewRecordInfo.setLayoutParams(params);

                    // If the date is empty or fails to parse, an empty date label is shown.
                    String dateStr = "";
                    try {
                        if (!TextUtils.isEmpty(recordBean.statDate)) {
                            Date date = isoDateFormat.parse(recordBean.statDate);
                            dateStr = StudyRecordActivity.this.monthDayFormat.format(new Date(date.getTime()));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Shows the popup on a later pass of the view's message queue, after the new
                    // layout params have been set.
                    viewRecordInfo.post(new Runnable() {
                        @Override
                        public void run() {
                            viewRecordInfo.setVisibility(View.VISIBLE);
                        }
                    });

                    viewRecordInfoDate.setText(dateStr);
                    // Duration is integer-divided by 60, so 150 shows as "2min".
                    viewRecordInfoStudyTime.setText("学习时长  " + recordBean.duration / 60 + "min");

                    // A negative percent is treated as missing and shows the fixed placeholder
                    // text instead of a number.
                    if (recordBean.moreThanOthersPercent < 0) {
                        viewRecordInfoPass.setText("暂无数据");
                    } else {
                        viewRecordInfoPass.setText("超过学员  " + recordBean.moreThanOthersPercent + "%");
                    }
                }
            }
        });
    }

    // Opens the share panel with the listed channel types. Whichever channel is picked logs it,
    // fetches a QR code, renders viewRoot with that code's URL into an image file, and shares the
    // file path as the image.
    public final void shareStudyRecord() {
        new ShareTask(this, getDialogManager(), null, new int[]{5, 0, 1, 2, 3, 4}) {
            @Override
            public Observable<ShareInfo> getShareObservable(int shareType) {
                EventLogger.logEventWithId(60010530L, "分享方式", ShareHelper.shareTypeNames.get(shareType));
                return QrCodeApi.getInstance().getQrCode(4, 0L)
                        .flatMap(new Function<BaseRsp<QrCodeBean>, ObservableSource<ShareInfo>>() {
                            @Override
                            public ObservableSource<ShareInfo> apply(BaseRsp<QrCodeBean> baseRsp) throws Exception {
                                // The rendered image's file path becomes the ShareInfo image URL;
                                // no title or link is set here.
                                return Observable.wrap(CustomConstraintLayout.createShareImage(StudyRecordActivity.this, viewRoot, baseRsp.getData().codeUrl)
                                        .map(new Function<String, ShareInfo>() {
                                            @Override
                                            public ShareInfo apply(String imageFilePath) throws Exception {
                                                ShareInfo shareInfo = new ShareInfo();
                                                shareInfo.setImageUrl(imageFilePath);
                                                return shareInfo;
                                            }
                                        }));
                            }
                        });
            }
        }.show(true);
    }

    // Starts the statistics load before loadStatistics observes statisticsState. Because LiveData
    // hands its latest value to a new active observer, a result that arrives first is still shown.
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(StudyRecordViewModel.class);
        viewModel.loadStatistics();
        requestOptions = RequestOptions.bitmapTransform(new CircleCrop());

        // Shows the predict group only for examDirect 1 or 3. If no config is cached, the group
        // keeps the visibility it has in the layout.
        UserTargetConfig config = (UserTargetConfig) SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if (config != null) {
            if (config.examDirect != 1L && config.examDirect != 3L) {
                viewPredictGroup.setVisibility(View.GONE);
            } else {
                viewPredictGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjsty_record_activity;
    }

    @Override
    public String getPageId() {
        return "tc_home_studyrecord";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the view model and crop options come first, loadUserInfo creates the date
        // formats the point callback uses, and loadStatistics then observes and wires the
        // listeners.
        initViewModel();
        loadUserInfo();
        loadStatistics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the avatar subscription so it does not touch views after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // Tab taps are logged even when the tab is already selected. In that case the method returns
    // before resetting the chart type or styles.
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.viewMonth) {
            EventLogger.logEventWithId(60010510L);
            if (chartType == 1) {
                return;
            }
            chartType = 1;

            viewChart.setType(chartType);
            updateTabStyle(chartType);
        } else if (v.getId() == R.id.viewWeek) {
            EventLogger.logEventWithId(60010520L);
            if (chartType == 0) {
                return;
            }
            chartType = 0;
            viewChart.setType(chartType);
            updateTabStyle(chartType);
        } else if (v.getId() == R.id.viewShare) {
            shareStudyRecord();
            StatHelper.trackClick(v, "tc_home_studyrecord_share");
        } else if (v.getId() == R.id.viewRank) {
            StatHelper.trackClick(v, "tc_home_studyrecord_rank");
            StudyRankingActivity.start(this);
        } else if (v.getId() == R.id.viewBack) {
            finish();
        } else if (v.getId() == R.id.viewPredictIcon) {
            // Toggles between the real predicted score and the mask "***", swapping the eye icon
            // to match.
            if (predictVisible) {
                predictVisible = false;
                viewPredictIcon.setImageResource(R.drawable.zjsty_icon_predict_eye_close);
                viewPredict.setText("***");
            } else {
                predictVisible = true;
                viewPredictIcon.setImageResource(R.drawable.zjsty_icon_predict_eye_open);
                viewPredict.setText(predictScore);
            }
        }
    }
}
