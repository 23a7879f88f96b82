/*
 * Runs the study check-in screen: the current streak, a five-slot streak row, a month calendar
 * marked with signed days and the exam deadline, and an exam countdown set through year, month and
 * day wheels in a popup. onCreate builds the views, reads the user's nickname and avatar and asks
 * StudyCheckViewModel for data. The observers in observeViewModel turn each Resource status into
 * loading dialogs, text and calendar marks. Taps on the check-in, popup and share buttons send new
 * requests to the view model. The calendar field holds the picked exam date across the wheels, and
 * todayCalendar is reused to convert timestamps.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.PicUrls;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignActivityBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignInfoBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignShareBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.ZJMonthViewPager;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.google.gson.JsonElement;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.disposables.Disposable;

import unnamed.AccountManager;
import unnamed.ActionReporter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Emitter;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.Observer;
import unnamed.ObservableOnSubscribe;
import unnamed.Observable;
import unnamed.Resource;
import unnamed.Router;
import unnamed.StatHelper;
import unnamed.UserManager;
import unnamed.WindowUtils;
import unnamed.AppBarUtils;
import unnamed.WindowStatusBarHelper;
import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import unnamed.TimeSetAdapter;
import unnamed.StringUtils;

/**
 * Opened through the router path in the annotation. The activity is the single click listener for
 * the header, the check-in button, the countdown, the month arrows and the time-set popup's two
 * buttons.
 */
@Route({"/zj/studycheck"})
public class StudyCheckActivity extends BaseActivity implements View.OnClickListener {
    @BindView
    public View viewBack;
    @BindView
    public ViewGroup viewTopGroup;

    @BindView
    public TextView viewSignDays;
    @BindView
    public TextView viewSignConfirm;
    @BindView
    public TextView viewSignInfo;

    @BindView
    public TextView viewDay1;
    @BindView
    public TextView viewDay2;
    @BindView
    public TextView viewDay3;
    @BindView
    public TextView viewDay4;
    @BindView
    public TextView viewDay5;

    @BindView
    public TextView viewDayLabel1;
    @BindView
    public TextView viewDayLabel2;
    @BindView
    public TextView viewDayLabel3;
    @BindView
    public TextView viewDayLabel4;
    @BindView
    public TextView viewDayLabel5;

    @BindView
    public View viewGroup1;
    @BindView
    public View viewGroup2;
    @BindView
    public View viewGroup3;
    @BindView
    public View viewGroup4;
    @BindView
    public View viewGroup5;

    @BindView
    public TextView viewCountDown;
    @BindView
    public CalendarView calendarView;

    @BindView
    public TextView viewTitleCalendar;
    @BindView
    public View viewPreMonth;
    @BindView
    public View viewNextMonth;

    @BindView
    public View viewTopBg;

    // The wheels and adapters exist only after showTimeSetPopup first builds its popup, and
    // refreshMonths and refreshDays use them, so those two must not run before that.
    public TimeSetAdapter yearAdapter;
    public TimeSetAdapter monthAdapter;
    public TimeSetAdapter dayAdapter;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;

    // Each popup is created on first use and then reused; onDestroy dismisses whichever ones
    // exist.
    public PopupWindow timeSetPopup;
    public PopupWindow signPopup;
    public PopupWindow alarmPopup;

    // Parallel lists filled in initViews in slot order one to five, so index i in each list refers
    // to the same streak slot; updateDayViews relies on that.
    public List<View> dayGroups;
    public List<TextView> dayLabels;
    public List<TextView> dayTexts;

    // Created in loadData, so observeViewModel must run after loadData.
    public StudyCheckViewModel viewModel;

    /**
     * 考试倒计时设置
     */
    public ArrayList<Integer> years;
    // Month and day values shown on the wheels, both 1-based; years holds the current year and the
    // next.
    public ArrayList<Integer> months;
    public ArrayList<Integer> days;
    // Selected positions in the wheel lists, not month or day values. They keep their value when
    // the lists are rebuilt and are clamped by refreshMonths and refreshDays.
    public int yearIndex;
    public int monthIndex;
    public int dayIndex;
    // The exam date being picked. The wheel callbacks write year, month and day into it, and the
    // popup's confirm button sends its millis to loadSignFlow.
    public Calendar calendar;
    // Month (0-based) and day of month captured when the wheels are first filled; together they
    // set the earliest date that can be picked.
    public int startMonth;
    public int startDay;
    // Set by showSignInfo from signToday; while it is true, tapping the check-in button does
    // nothing.
    public boolean signedToday;

    // Set to now in loadData, but overwritten whenever a server timestamp is turned into a
    // calendar date.
    public Calendar todayCalendar;
    public TextView rewardText;
    // Subscription of the avatar lookup started in loadData; it is disposed in onDestroy.
    public Disposable disposable;
    public String nickname;
    public String avatarUrl;

    // Static accessors that QrCodeShareMapper uses to pass the user's name and avatar to the share
    // view.
    public static String getNickname(StudyCheckActivity activity) {
        return activity.nickname;
    }

    public static String getAvatarUrl(StudyCheckActivity activity) {
        return activity.avatarUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjsty_check_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setTranslucent(getWindow());
        WindowUtils.setLightStatusBar(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), 0);
        // initViews runs first because loadData reads the calendar's current year and month after
        // initViews has scrolled it to today; observeViewModel needs the view model that loadData
        // creates.
        initViews();
        loadData();
        observeViewModel();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.viewBack) {
            finish();
        } else if (v.getId() == R.id.viewSignConfirm) {
            // Ignored once today is signed, so no second check-in request is sent from here.
            if (!signedToday) {
                viewModel.loadSignInfo();
                StatHelper.trackClick(v, "tc_home_calendar_check");
                ActionReporter.report(1006);
            }
        } else if (v.getId() == R.id.viewCountDown) {
            StatHelper.trackClick(v, "tc_home_calendar_setcount");
            showTimeSetPopup();
        } else if (v.getId() == R.id.viewCancel) {
            if (timeSetPopup != null) {
                timeSetPopup.dismiss();
            }
        } else if (v.getId() == R.id.viewConfirm) {
            if (timeSetPopup != null) {
                timeSetPopup.dismiss();
            }
            // Sends the date assembled by the wheels; the signFlowData observer then reloads the
            // countdown.
            viewModel.loadSignFlow(calendar.getTimeInMillis());
            StatHelper.trackClick(v, "tc_home_calendar_setcount_save");
        } else if (v.getId() == R.id.viewNextMonth) {
            //切换到下一页
            calendarView.scrollToNext();
            EventLogger.logEventWithId(60010631L);
        } else if (v.getId() == R.id.viewPreMonth) {
            //切换到上一页
            calendarView.scrollToPre();
            EventLogger.logEventWithId(60010630L);
        }
        // Every tap, whether a branch matched or not, is reported to the auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing popup window from outliving the activity's window.
        if (timeSetPopup != null) {
            timeSetPopup.dismiss();
        }
        if (signPopup != null) {
            signPopup.dismiss();
        }
        if (alarmPopup != null) {
            alarmPopup.dismiss();
        }
        // Stops the avatar lookup if it is still running.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public String getPageId() {
        return "tc_home_calendar";
    }

    public final void loadData() {
        // Looks up the avatar on an io thread. The block only assigns avatarUrl and emits nothing,
        // so the success callback never runs and only an error reaches the subscriber, which
        // prints it.
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(Emitter<String> emitter) throws Exception {
                PicUrls userInfo = AccountManager.getInstance().getPicUrls(false);
                avatarUrl = userInfo.getLocalAvatarUrl();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(s -> {}, throwable -> throwable.printStackTrace());
        // The nickname comes from the cached user and falls back to the account user name when it
        // is missing or empty.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            nickname = user.getNickname();
        }
        if (StringUtils.isEmpty(nickname)) {
            nickname = UserManager.getInstance().getUserName();
        }

        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes while the activity is recreated.
        viewModel = new ViewModelProvider(this).get(StudyCheckViewModel.class);
        viewModel.loadSign();
        viewModel.loadSignInfoDetail();

        RequestOptions.bitmapTransform(new CircleCrop());
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        // Shows the year and month of the page the calendar is on; later page changes update the
        // title through the listener set in observeViewModel.
        viewTitleCalendar.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        todayCalendar = Calendar.getInstance();
    }

    public final void initViews() {
        WindowStatusBarHelper.fitStatusBar(viewTopBg);
        WindowStatusBarHelper.fitStatusBar(viewBack);

        dayLabels = new ArrayList<>();
        dayTexts = new ArrayList<>();
        dayGroups = new ArrayList<>();
        dayTexts.add(viewDay1);
        dayTexts.add(viewDay2);
        dayTexts.add(viewDay3);
        dayTexts.add(viewDay4);
        dayTexts.add(viewDay5);
        dayLabels.add(viewDayLabel1);
        dayLabels.add(viewDayLabel2);
        dayLabels.add(viewDayLabel3);
        dayLabels.add(viewDayLabel4);
        dayLabels.add(viewDayLabel5);
        dayGroups.add(viewGroup1);
        dayGroups.add(viewGroup2);
        dayGroups.add(viewGroup3);
        dayGroups.add(viewGroup4);
        dayGroups.add(viewGroup5);

        // The banner is HTML so that the day count and the reward appear bold and coloured.
        viewSignInfo.setText(
            Html.fromHtml("每连续打卡<strong><font color=#FF6337>5天</font></strong>即可获得<strong><font color=#FF6337>100粉币!</font></strong>"));

        // The calendar range runs from the first day of the month one year ago to the same month
        // one year ahead. MONTH is 0-based, so adding 1 gives the 1-based month the calendar view
        // takes. These locals shadow the startMonth field, which is not touched here.
        Calendar rangeCalendar = Calendar.getInstance();//获取日历实例
        rangeCalendar.setTime(new Date());//设置开始时间
        rangeCalendar.add(Calendar.YEAR, -1);
        int startYear = rangeCalendar.get(Calendar.YEAR);
        int startMonth = rangeCalendar.get(Calendar.MONTH) + 1;

        rangeCalendar.setTime(new Date());
        rangeCalendar.add(Calendar.YEAR, 1);
        int endYear = rangeCalendar.get(Calendar.YEAR);
        int endMonth = rangeCalendar.get(Calendar.MONTH) + 1;

        calendarView.setRange(startYear, startMonth, 1, endYear, endMonth, -1);

        calendarView.scrollToCurrent();
    }

    public final void updateDayViews(int activityConsecutiveSign) {
        // Highlights the first activityConsecutiveSign slots and greys the rest, and the last slot
        // uses its own pair of day-5 backgrounds. For 3, slots 0 to 2 get the selected background
        // and white text and slots 3 and 4 get the unselected look. A value of 0 or less greys
        // every slot, and 5 or more lights every slot.
        for (int i = 0; i < dayTexts.size(); i++) {
            if (i < activityConsecutiveSign) {
                if (i == dayLabels.size() - 1) {
                    dayGroups.get(i).setBackgroundResource(R.drawable.zjsty_icon_sign_group_day5_select);
                } else {
                    dayGroups.get(i).setBackgroundResource(R.drawable.zjsty_icon_sign_group);
                }
                dayTexts.get(i).setTextColor(getResources().getColor(R.color.white_default));
                dayLabels.get(i).setTextColor(getResources().getColor(R.color.white_default));
            } else {
                if (i == dayLabels.size() - 1) {
                    dayGroups.get(i).setBackgroundResource(R.drawable.zjsty_icon_sign_group_day5_unselect);
                } else {
                    dayGroups.get(i).setBackgroundResource(R.drawable.zjsty_icon_group_unselect);
                }
                dayTexts.get(i).setTextColor(getResources().getColor(R.color.zjsty_cacfd4));
                dayLabels.get(i).setTextColor(getResources().getColor(R.color.zjsty_cacfd4));
            }
        }
    }

    // Does nothing for a null bean. A missing signActivityDTO only skips the streak row and the
    // reward popup. The reward popup opens only when the activity is complete, marked to show, and
    // formSignConfirm is true.
    public final void showSignInfo(SignInfoBean signInfoBean, boolean formSignConfirm) {
        if (signInfoBean != null) {
            SignActivityBean signActivityDTO = signInfoBean.signActivityDTO;
            if (signActivityDTO != null) {
                updateDayViews(signActivityDTO.activityConsecutiveSign);
                if (signActivityDTO.complete && signActivityDTO.show && formSignConfirm) {
                    EventLogger.logEventWithId(60010623L);
                    showRewardPopup(signActivityDTO.reward);
                }
            }
            viewSignDays.setText(signInfoBean.consecutiveSign + "天");
            // Sets signedToday, which gates the check-in button. Today is marked only when the
            // month pager is a ZJMonthViewPager; any other pager gets no mark.
            if (signInfoBean.signToday) {
                viewSignConfirm.setBackgroundResource(R.drawable.zjsty_rec_f2f2f5_24);
                viewSignConfirm.setTextColor(getResources().getColor(R.color.zjsty_B1B5B9));
                viewSignConfirm.setText("已打卡");
                signedToday = true;
                MonthViewPager calendarViewPager = calendarView.getMonthViewPager();
                if (calendarViewPager instanceof ZJMonthViewPager) {
                    ((ZJMonthViewPager) calendarViewPager).setSignedToday2();
                }
            } else {
                viewSignConfirm.setBackgroundResource(R.drawable.zjsty_recl_gradient_fe9a29_fe6642);
                viewSignConfirm.setText("打卡");
                signedToday = false;
            }
            // Each sign flow is a millisecond timestamp, converted through todayCalendar into the
            // calendar library's date with a 1-based month, so a MONTH of 0 becomes month 1. A
            // null or empty list leaves the marks set earlier as they were.
            if (signInfoBean.signFlows != null && signInfoBean.signFlows.size() > 0) {
                List<com.haibin.calendarview.Calendar> signs = new ArrayList<>();
                for (int i = 0; i < signInfoBean.signFlows.size(); i++) {
                    todayCalendar.setTimeInMillis(signInfoBean.signFlows.get(i));
                    com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                    calendar.setYear(todayCalendar.get(Calendar.YEAR));
                    calendar.setMonth(todayCalendar.get(Calendar.MONTH) + 1);
                    calendar.setDay(todayCalendar.get(Calendar.DAY_OF_MONTH));
                    signs.add(calendar);
                }
                MonthViewPager calendarViewPager = calendarView.getMonthViewPager();
                if (calendarViewPager instanceof ZJMonthViewPager) {
                    ((ZJMonthViewPager) calendarViewPager).setSignDays2(signs);
                }
            }
        }
    }

    public final void observeViewModel() {
        viewModel.signData.observe(this, new Observer<Resource<SignBean>>() {
            @Override
            public void onChanged(Resource<SignBean> baseRsp) {
                // Start and Error are ignored. On Success, a null intervalDays shows the prompt to
                // set a countdown; otherwise the text shows the day count.
                if (baseRsp.status == Status.Start) {

                } else if (baseRsp.status == Status.Error) {

                } else if (baseRsp.status == Status.Success) {
                    if (baseRsp.data != null) {
                        if (baseRsp.data.intervalDays == null) {
                            viewCountDown.setText("设置考试倒计时");
                        } else {
                            viewCountDown.setText("距离考试 " + baseRsp.data.intervalDays + "天");
                        }
                        // goalTime is converted like the sign flows and passed as the deadline
                        // mark; this overwrites todayCalendar.
                        todayCalendar.setTimeInMillis(baseRsp.data.goalTime);
                        MonthViewPager calendarViewPager = calendarView.getMonthViewPager();
                        if (calendarViewPager instanceof ZJMonthViewPager) {
                            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                            calendar.setYear(todayCalendar.get(Calendar.YEAR));
                            calendar.setMonth(todayCalendar.get(Calendar.MONTH) + 1);
                            calendar.setDay(todayCalendar.get(Calendar.DAY_OF_MONTH));
                            ((ZJMonthViewPager) calendarViewPager).setCalendarDeadLine2(calendar);
                        }
                    }
                }
            }
        });
        // Passes false, so results that arrive here update the streak but never open the reward
        // popup. Start shows no dialog, yet Error and Success still dismiss one.
        viewModel.signInfoData.observe(this, new Observer<Resource<SignInfoBean>>() {
            @Override
            public void onChanged(Resource<SignInfoBean> baseRsp) {
                if (baseRsp.status == Status.Start) {

                } else if (baseRsp.status == Status.Error) {
                    getDialogManager().dismiss();
                } else if (baseRsp.status == Status.Success) {
                    getDialogManager().dismiss();
                    showSignInfo(baseRsp.data, false);
                }
            }
        });
        // Shows a loading dialog while the request is pending.
        viewModel.signInfoLiveData.observe(this, new Observer<Resource<SignInfoBean>>() {
            @Override
            public void onChanged(Resource<SignInfoBean> baseRsp) {
                if (baseRsp.status == Status.Start) {
                    getDialogManager().show(StudyCheckActivity.this, "");
                } else if (baseRsp.status == Status.Error) {
                    getDialogManager().dismiss();
                } else if (baseRsp.status == Status.Success) {
                    getDialogManager().dismiss();
                    // formSignConfirm is true unless the lifecycle is exactly STARTED, so in the
                    // RESUMED state the reward popup can open.
                    boolean formSignConfirm =
                        getLifecycle().getCurrentState() != Lifecycle.State.STARTED;
                    showSignInfo(baseRsp.data, formSignConfirm);
                }
            }
        });
        viewModel.signFlowData.observe(this, new Observer<Resource<JsonElement>>() {
            @Override
            public void onChanged(Resource<JsonElement> baseRsp) {
                if (baseRsp.status == Status.Start) {
                    getDialogManager().show(StudyCheckActivity.this, "");
                } else if (baseRsp.status == Status.Error) {
                    getDialogManager().dismiss();
                } else if (baseRsp.status == Status.Success) {
                    getDialogManager().dismiss();
                    ToastUtils.showShort("设置成功");
                    // After the exam date is saved, loadSign is called again so the countdown text
                    // and the deadline mark refresh through the signData observer.
                    viewModel.loadSign();
                }
            }
        });
        viewModel.signCountData.observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> baseRsp) {
                if (baseRsp.status == Status.Start) {

                } else if (baseRsp.status == Status.Error) {

                } else if (baseRsp.status == Status.Success) {
                    // The alarm popup is skipped while the lifecycle is exactly STARTED; otherwise
                    // a count of 1 opens it.
                    if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                        return;
                    }
                    if (baseRsp.data == 1) {
                        EventLogger.logEventWithId(60010621L);
                        showAlarmPopup();
                    }
                }
            }
        });

        viewSignConfirm.setOnClickListener(this);
        viewBack.setOnClickListener(this);
        viewCountDown.setOnClickListener(this);
        viewNextMonth.setOnClickListener(this);
        viewPreMonth.setOnClickListener(this);

        // Keeps the title in step with the page the calendar shows, whether it changed by a swipe
        // or by the arrow buttons.
        calendarView.setOnMonthChangeListener((year, month) -> viewTitleCalendar.setText(year + "年" + month + "月"));

        // On Success the loading dialog is dismissed first; the share dialog opens only when data
        // is present and the lifecycle is not exactly STARTED.
        viewModel.shareData.observe(this, credentialRsp -> {
            if (credentialRsp.status == Status.Start) {
                getDialogManager().show(StudyCheckActivity.this, "");
            } else if (credentialRsp.status == Status.Error) {
                getDialogManager().dismiss();
            } else if (credentialRsp.status == Status.Success) {
                getDialogManager().dismiss();
                if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                    return;
                }
                if (credentialRsp.data != null) {
                    showShareDialog(credentialRsp.data);
                }
            }
        });
    }

    public final void showRewardPopup(int reward) {
        // Built once and reused; later calls only refresh the reward text and show the popup if it
        // is hidden. A width and height of -1 fill the parent, and the transparent background
        // together with outside touch lets taps outside the popup close it.
        if (signPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.zjsty_sign_pop_item, viewTopGroup, false);
            signPopup = new PopupWindow(contentView, -1, -1);
            signPopup.setBackgroundDrawable(new ColorDrawable(0));
            signPopup.setOutsideTouchable(true);
            // A tap on the backdrop closes the popup. The inner content has its own listener,
            // which takes its taps, so touching the card does not close it.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    signPopup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            View viewContent = contentView.findViewById(R.id.viewContent);
            rewardText = contentView.findViewById(R.id.viewReward);
            viewContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The share button asks the view model for share data and the points button opens the
            // points page; the popup stays open in both cases.
            contentView.findViewById(R.id.viewShareSign).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EventLogger.logEventWithId(60010624L);
                    viewModel.loadSignShare();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            contentView.findViewById(R.id.viewFbConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EventLogger.logEventWithId(60010625L);
                    Router.getInstance().open(StudyCheckActivity.this, "/my/points");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // rewardText is assigned only while the popup is built, so it is set by the time this line
        // runs.
        rewardText.setText(String.valueOf(reward));
        if (!signPopup.isShowing()) {
            signPopup.showAtLocation(viewTopBg, Gravity.TOP, 0, 0);
        }
    }

    public final void showAlarmPopup() {
        // Uses the same build-once pattern as the reward popup. Its cancel button only closes it,
        // and its confirm button closes it and opens the alert page.
        if (alarmPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.zjsty_sign_alarm_pop_item, viewTopGroup, false);
            alarmPopup = new PopupWindow(contentView, -1, -1);
            alarmPopup.setBackgroundDrawable(new ColorDrawable(0));
            alarmPopup.setOutsideTouchable(true);
            contentView.findViewById(R.id.viewCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    alarmPopup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            contentView.findViewById(R.id.viewConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    alarmPopup.dismiss();
                    Router.getInstance().open(StudyCheckActivity.this, "/zjstudystatistics/alert");
                    EventLogger.logEventWithId(60010622L);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (!alarmPopup.isShowing()) {
            alarmPopup.showAtLocation(viewTopBg, Gravity.TOP, 0, 0);
        }
    }

    // A new helper is made for each share. The activity is passed both as the screen that supplies
    // the nickname and avatar and as the host Activity, with no callback.
    public final void showShareDialog(SignShareBean signShareBean) {
        SignShareHelper shareHelper =
            new SignShareHelper(this, this, getDialogManager(), null,
                new int[] {5, 0, 1, 2, 3, 4}, signShareBean);
        shareHelper.show(true);
    }

    public final void showTimeSetPopup() {
        // Built once. The three wheels share one style and the Holo skin and get their adapters.
        // They are then filled years first, then months, then days, because each list depends on
        // the one before it.
        if (timeSetPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.zjsty_time_set_pop_item, viewTopGroup, false);
            timeSetPopup = new PopupWindow(view, -1, -1);
            timeSetPopup.setBackgroundDrawable(new ColorDrawable(0));
            timeSetPopup.setOutsideTouchable(true);

            yearWheel = view.findViewById(R.id.viewWheelYear);
            monthWheel = view.findViewById(R.id.viewWheelMonth);
            dayWheel = view.findViewById(R.id.viewWheelDay);
            View viewCancel = view.findViewById(R.id.viewCancel);
            View viewConfirm = view.findViewById(R.id.viewConfirm);
            viewCancel.setOnClickListener(this);
            viewConfirm.setOnClickListener(this);

            WheelView.j style = new WheelView.j();
            style.h = 0.4f;
            style.e = getResources().getColor(R.color.zjsty_333333);
            style.d = getResources().getColor(R.color.zjsty_333333);
            style.f = 15;
            style.g = 15;
            style.b = getResources().getColor(R.color.zjsty_e5e5e5);
            style.c = 1;
            yearWheel.setStyle(style);
            yearWheel.setSkin(WheelView.Skin.Holo);
            monthWheel.setStyle(style);
            monthWheel.setSkin(WheelView.Skin.Holo);
            dayWheel.setStyle(style);
            dayWheel.setSkin(WheelView.Skin.Holo);

            yearAdapter = new TimeSetAdapter(0);
            monthAdapter = new TimeSetAdapter(1);
            dayAdapter = new TimeSetAdapter(2);
            yearWheel.setWheelAdapter(yearAdapter);
            monthWheel.setWheelAdapter(monthAdapter);
            dayWheel.setWheelAdapter(dayAdapter);

            initYearWheel();
            refreshMonths();
            refreshDays();

            // A year change rebuilds the months and then the days, since both the month list and
            // the valid days depend on the year.
            yearWheel.setOnWheelItemSelectedListener(new WheelView.i<Integer>() {
                @Override
                public void onItemSelected(int position, Integer data) {
                    yearIndex = position;
                    refreshMonths();
                    refreshDays();
                }
            });
            // A month change rebuilds only the day list.
            monthWheel.setOnWheelItemSelectedListener(new WheelView.i<Integer>() {
                @Override
                public void onItemSelected(int position, Integer data) {
                    monthIndex = position;
                    refreshDays();
                }
            });
            dayWheel.setOnWheelItemSelectedListener(new WheelView.i<Integer>() {
                @Override
                public void onItemSelected(int position, Integer data) {
                    dayIndex = position;
                    // Writes the picked day into calendar at once, so the confirm button sends it.
                    calendar.set(Calendar.DAY_OF_MONTH, days.get(dayIndex));
                }
            });
        }
        if (!timeSetPopup.isShowing()) {
            timeSetPopup.showAtLocation(viewTopBg, Gravity.TOP, 0, 0);
        }
    }

    // On the first call the years are fixed to the current year and the next, so a current year Y
    // gives Y and Y+1.
    public final void initYearWheel() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        if (years == null) {
            int year = calendar.get(Calendar.YEAR);
            years = new ArrayList<>();
            years.add(year);
            years.add(year + 1);
        }
        yearWheel.setWheelData(years);
    }

    public final void refreshMonths() {
        // The chosen year is written into calendar first.
        calendar.set(Calendar.YEAR, years.get(yearIndex));
        if (months == null) {
            startMonth = calendar.get(Calendar.MONTH);
            months = new ArrayList<>();
        }
        months.clear();
        // Months are listed relative to the start month captured on the first call. The first year
        // lists it through December, and the second year lists January through it. With a start
        // MONTH of 5, the first year lists 6 to 12 (7 items) and the second lists 1 to 6.
        if (yearIndex == 0) {
            for (int i = startMonth; i < 12; i++) {
                months.add(i + 1);
            }
        } else {
            for (int i = 0; i <= startMonth; i++) {
                months.add(i + 1);
            }
        }
        monthWheel.setWheelData(months);
        // Clamps a position that would fall past the new list; for example, index 6 becomes 5 on
        // switching to the second year above.
        if (monthIndex >= months.size()) {
            monthIndex = months.size() - 1;
        }
        monthWheel.setSelection(monthIndex);
    }

    public final void refreshDays() {
        // The day is reset to 1 before the month changes, so moving from a 31st into a shorter
        // month does not roll the date into the following month. The first call skips this reset
        // so that startDay reads today's day.
        if (days != null) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.MONTH, months.get(monthIndex) - 1);
        if (days == null) {
            days = new ArrayList<>();
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        days.clear();
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        // Days begin at startDay only in the first year's start month; every other month runs from
        // 1 to its length. With startDay 20 in a 30-day month the list is 20 to 30, 11 items, and
        // February in a leap year gives 1 to 29.
        if (yearIndex == 0 && months.get(monthIndex) - 1 == startMonth) {
            for (int i = startDay - 1; i < maxDay; i++) {
                days.add(i + 1);
            }
        } else {
            for (int i = 0; i < maxDay; i++) {
                days.add(i + 1);
            }
        }
        dayWheel.setWheelData(days);
        // dayIndex is clamped the same way as monthIndex, and the selected day is then written
        // into calendar so it matches the wheel.
        if (dayIndex >= days.size()) {
            dayIndex = days.size() - 1;
        }
        dayWheel.setSelection(dayIndex);
        calendar.set(Calendar.DAY_OF_MONTH, days.get(dayIndex));
    }

}
