/*
 * Runs the screen where a user picks one interview-training session in the current week and
 * enrolls in it. onCreate reads the weekly id from the intent and loads that week's summary
 * through InterviewWeeklySummaryApi. From the result it sets the initial enrolled, full or open
 * state of the enroll button. Tapping the time bar toggles a calendar grid with one row per time
 * group and one column per weekday. Tapping a bookable cell goes through the Handler to record the
 * choice, and the enroll button then posts it through InterviewTrainingAttendApi and updates the
 * grid, the count and the button from the reply.
 */
package com.vallenix.android.uni.feature.interviewTraining.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.interviewTraining.api.InterviewTrainingAttendApi;
import com.vallenix.android.uni.feature.interviewTraining.api.InterviewWeeklySummaryApi;
import com.vallenix.android.uni.feature.interviewTraining.data.DailyInterview;
import com.vallenix.android.uni.feature.interviewTraining.data.InterviewWeeklySummary;
import com.vallenix.android.uni.feature.interviewTraining.ui.LiveInfoItemView;
import com.vallenix.android.uni.feature.interviewTraining.ui.VerticalPeriodView;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiError;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.TimeUtils;

public class WeeklyIntenviewEnrollActivity extends BaseActivity
{
    /**
     * Indexed by the 0-based day column, Monday first, the same order as weekDates and the
     * dateViews slots.
     */
    private static String[] WEEKDAY_NAMES = new String[] { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
    @ViewId(R.id.calendar_container)
    ViewGroup calendarContainer;
    @ViewId(R.id.choose_time_bar)
    ViewGroup chooseTimeBar;
    @ViewId(R.id.chosen_time)
    private TextView chosenTimeView;
    /**
     * Filled on each calendar opening with the seven day-number views, Monday at index 0.
     */
    TextView[] dateViews;
    @ViewId(R.id.enroll_btn)
    TextView enrollBtn;
    @ViewId(R.id.enrolled_number)
    TextView enrolledNumberView;
    /**
     * Cell grid indexed [row][column]: row is the position of a current-week group in ascending
     * key order, column the weekday. It is sized to every group in the summary, so rows past the
     * current-week groups stay null.
     */
    LiveInfoItemView[][] liveInfoItems;
    @ViewId(R.id.friday_date)
    TextView fridayDate;
    /**
     * Seven dates of the current week, Monday first, built once by initWeekDates; addLiveInfoRow
     * matches interview dates against them.
     */
    CalendarDate[] weekDates;
    /**
     * Stays null until the summary request succeeds with a body; both click listeners check or
     * read it.
     */
    InterviewWeeklySummary summary;
    /**
     * The cell the user last tapped; row and column locate its view in liveInfoItems for
     * restyling. Cleared when the server reports that session full.
     */
    SelectedInterview selectedInterview;
    /**
     * Created on the UI thread in onCreate, so handleMessage runs on the main looper and may touch
     * views.
     */
    private Handler handler;
    @ViewId(R.id.live_info_container)
    ViewGroup liveInfoContainer;
    @ViewId(R.id.period_container)
    ViewGroup livePeriodContainer;
    @ViewId(R.id.monday_date)
    TextView mondayDate;
    /**
     * Midnight at the start of weekDates[0], set by initWeekDates; isInCurrentWeek compares
     * against it.
     */
    private long weekStartMillis;
    /**
     * Exactly seven days after weekStartMillis; isInCurrentWeek treats this bound as inclusive.
     */
    private long weekEndMillis;
    @ViewId(R.id.saturday_date)
    TextView saturdayDate;
    @ViewId(R.id.sunday_date)
    TextView sundayDate;
    @ViewId(R.id.thursday_date)
    TextView thursdayDate;
    @ViewId(R.id.tuesday_date)
    TextView tuesDayDate;
    @ViewId(R.id.wednesday_date)
    TextView wednesdayDate;
    @ViewId(R.id.weekly_live_period)
    TextView weeklyLivePeriodView;
    /**
     * Stays -1 when the intent has no "interview.weekly.id" extra; onCreate treats any negative
     * value as a bad launch.
     */
    private int weeklyId = -1;
    /**
     * True while the calendar grid is visible; the time bar uses it to toggle between building and
     * hiding the grid.
     */
    boolean calendarShown = false;
    /**
     * Set from the loaded summary or by a successful attend call; once true, the time bar stops
     * opening the calendar.
     */
    boolean enrolled = false;
    /**
     * Set only by the time-bar listener, which scans the groups for a start inside the current
     * week.
     */
    boolean hasCourseThisWeek = false;
    /**
     * Guards initWeekDates, so the week bounds and dates are computed once per activity instance.
     */
    private boolean weekInitialized = false;
    
    @Override
    protected final int getLayoutId() {
        return R.layout.activity_weekly_interview_enroll;
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id picks which weekly summary to load; a negative value ends the screen before any
        // listener or request is set up.
        this.weeklyId = this.getIntent().getIntExtra("interview.weekly.id", -1);
        boolean validParam = true;
        if (this.weeklyId < 0) {
            validParam = false;
            DensityUtils.toast(this.getString(com.easemob.helpdeskdemo.R.string.illegal_call));
            this.finish();
        }
        // Everything below runs only after a valid id, because finish() does not stop the rest of
        // onCreate by itself.
        if (validParam) {
            // Each message carries a SelectedInterview from a cell tap; storing it, showing its
            // time and re-enabling the button all happen here on the main thread.
            this.handler = new Handler() {
                @Override
                public final void handleMessage(final Message msg) {
                    WeeklyIntenviewEnrollActivity.this.selectedInterview = (SelectedInterview)msg.obj;
                    WeeklyIntenviewEnrollActivity.this.showChosenTime(WeeklyIntenviewEnrollActivity.this.selectedInterview.startTime, WeeklyIntenviewEnrollActivity.this.selectedInterview.endTime, WeeklyIntenviewEnrollActivity.this.selectedInterview.column);
                    WeeklyIntenviewEnrollActivity.this.enrollBtn.setEnabled(true);
                    WeeklyIntenviewEnrollActivity.this.setEnrollButton(WeeklyIntenviewEnrollActivity.this.getString(R.string.interview_training_enroll), R.color.white_default, R.drawable.btn_round_light_yellow);
                }
            };
            // Starts with the grid hidden and calendarShown false, so the first time-bar tap
            // builds the grid.
            this.hideCalendar();
            // The checks run in order: summary loaded, groups present, a group in the current
            // week, not yet enrolled. Only then does the tap toggle the calendar.
            this.chooseTimeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    Analytics.getInstance().logEvent(WeeklyIntenviewEnrollActivity.this, "fb_interview_guidance_apply_date");
                    if (WeeklyIntenviewEnrollActivity.this.summary == null) {
                        DensityUtils.toast(WeeklyIntenviewEnrollActivity.this.getString(R.string.interview_training_get_calendar_fail));
                    }
                    else {
                        // A null or empty group map clears hasCourseThisWeek and stops before the
                        // week scan.
                        if (WeeklyIntenviewEnrollActivity.this.summary.getDailyGroup() == null || WeeklyIntenviewEnrollActivity.this.summary.getDailyGroup().isEmpty()) {
                            WeeklyIntenviewEnrollActivity.this.hasCourseThisWeek = false;
                            DensityUtils.toast("本期无报名课程");
                            return;
                        }
                        final Collection<InterviewWeeklySummary.DailyGroupItem> value = WeeklyIntenviewEnrollActivity.this.summary.getDailyGroup().values();
                        final Iterator<InterviewWeeklySummary.DailyGroupItem> iterator = value.iterator();
                        // Stops at the first group whose start time lies in the current week;
                        // without such a group the calendar is never built.
                        while (iterator.hasNext()) {
                            if (WeeklyIntenviewEnrollActivity.this.isInCurrentWeek(iterator.next().getStartTime())) {
                                WeeklyIntenviewEnrollActivity.this.hasCourseThisWeek = true;
                                break;
                            }
                        }
                        if (!WeeklyIntenviewEnrollActivity.this.hasCourseThisWeek) {
                            DensityUtils.toast("本期无报名课程");
                            return;
                        }
                        // After enrolling, the bar disables itself instead of opening a grid that
                        // would let a second session be chosen.
                        if (WeeklyIntenviewEnrollActivity.this.enrolled) {
                            WeeklyIntenviewEnrollActivity.this.chooseTimeBar.setEnabled(false);
                            return;
                        }
                        // The grid is rebuilt from the summary on every opening, so seat counts
                        // updated in memory after a full reply show up the next time it opens.
                        if (!WeeklyIntenviewEnrollActivity.this.calendarShown) {
                            WeeklyIntenviewEnrollActivity.this.calendarContainer.setVisibility(View.VISIBLE);
                            WeeklyIntenviewEnrollActivity.this.calendarShown = true;
                            WeeklyIntenviewEnrollActivity.this.calendarShown = true;
                            // Must run before weekDates is read just below; it is a no-op after
                            // the first call.
                            WeeklyIntenviewEnrollActivity.this.initWeekDates();
                            (WeeklyIntenviewEnrollActivity.this.dateViews = new TextView[7])[0] = WeeklyIntenviewEnrollActivity.this.mondayDate;
                            WeeklyIntenviewEnrollActivity.this.dateViews[1] = WeeklyIntenviewEnrollActivity.this.tuesDayDate;
                            WeeklyIntenviewEnrollActivity.this.dateViews[2] = WeeklyIntenviewEnrollActivity.this.wednesdayDate;
                            WeeklyIntenviewEnrollActivity.this.dateViews[3] = WeeklyIntenviewEnrollActivity.this.thursdayDate;
                            WeeklyIntenviewEnrollActivity.this.dateViews[4] = WeeklyIntenviewEnrollActivity.this.fridayDate;
                            WeeklyIntenviewEnrollActivity.this.dateViews[5] = WeeklyIntenviewEnrollActivity.this.saturdayDate;
                            WeeklyIntenviewEnrollActivity.this.dateViews[6] = WeeklyIntenviewEnrollActivity.this.sundayDate;
                            for (int i = 0; i < 7; ++i) {
                                WeeklyIntenviewEnrollActivity.this.dateViews[i].setText((CharSequence)String.valueOf(WeeklyIntenviewEnrollActivity.this.weekDates[i].day));
                            }
                            WeeklyIntenviewEnrollActivity.this.livePeriodContainer.removeAllViews();
                            WeeklyIntenviewEnrollActivity.this.liveInfoContainer.removeAllViews();
                            // Rows are allocated for every group, even those outside the current
                            // week, so groupCount, not the list size, decides which rows get
                            // filled.
                            WeeklyIntenviewEnrollActivity.this.liveInfoItems = new LiveInfoItemView[WeeklyIntenviewEnrollActivity.this.summary.getDailyGroup().size()][7];
                            int groupCount = 0;
                            final HashMap<String, InterviewWeeklySummary.DailyGroupItem> dailyGroup = WeeklyIntenviewEnrollActivity.this.summary.getDailyGroup();
                            final List<String> list = new ArrayList<String>(dailyGroup.keySet());
                            // Sorts keys by numeric value rather than text, so keys "10" and "9"
                            // give the order 9, 10 where string order would give "10" first. A key
                            // that does not parse as an integer throws NumberFormatException.
                            final Comparator<String> comparator = new Comparator<String>() {
                                @Override
                                public final int compare(final String o1, final String o2) {
                                    return Integer.valueOf(o1) - Integer.valueOf(o2);
                                }
                            };
                            Collections.sort(list, (Comparator<? super String>)comparator);
                            for (final String key : list) {
                                // Groups outside the current week are skipped and take no row, so
                                // groupCount stays dense from 0.
                                if (WeeklyIntenviewEnrollActivity.this.isInCurrentWeek(dailyGroup.get(key).getStartTime())) {
                                    final InterviewWeeklySummary.DailyGroupItem value2 = dailyGroup.get(key);
                                    final VerticalPeriodView view = new VerticalPeriodView(WeeklyIntenviewEnrollActivity.this);
                                    final long startTime = value2.getStartTime();
                                    final long endTime = value2.getEndTime();
                                    // "H:mm" prints the hour without a leading zero in the
                                    // device's default zone, e.g. 9:05 or 14:30.
                                    view.startTimeView.setText((CharSequence)new SimpleDateFormat("H:mm").format(new Date(startTime)));
                                    view.endTimeView.setText((CharSequence)new SimpleDateFormat("H:mm").format(new Date(endTime)));
                                    WeeklyIntenviewEnrollActivity.this.livePeriodContainer.addView(view);
                                    WeeklyIntenviewEnrollActivity.this.addDivider(WeeklyIntenviewEnrollActivity.this.livePeriodContainer);
                                    // The period label, the cell row and a divider in each
                                    // container keep the left time column and the grid aligned row
                                    // for row.
                                    WeeklyIntenviewEnrollActivity.this.addLiveInfoRow(groupCount, dailyGroup.get(key).getDailyInterviewList());
                                    WeeklyIntenviewEnrollActivity.this.addDivider(WeeklyIntenviewEnrollActivity.this.liveInfoContainer);
                                    groupCount++;
                                }
                            }
                        }
                        else {
                            // A second tap while the grid is open hides it; the next tap rebuilds
                            // it from scratch.
                            WeeklyIntenviewEnrollActivity.this.hideCalendar();
                            WeeklyIntenviewEnrollActivity.this.calendarShown = false;
                        }
                    }
                }
            });
            // Does nothing on the server until a cell has been chosen; otherwise it posts the
            // choice and shows a blocking progress dialog until onFinish.
            this.enrollBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    Analytics.getInstance().logEvent(WeeklyIntenviewEnrollActivity.this, "fb_interview_guidance_apply_enroll");
                    if (WeeklyIntenviewEnrollActivity.this.selectedInterview == null) {
                        DensityUtils.toast("请选择上课时间");
                    }
                    else {
                        WeeklyIntenviewEnrollActivity.this.dialogs.showDialog(EnrollDialog.class, null);
                        // The second constructor argument is passed as the literal 1 in this call.
                        new InterviewTrainingAttendApi(WeeklyIntenviewEnrollActivity.this.selectedInterview.id, 1) {
                            @Override
                            protected final void onSuccess(final Object rsp) {
                                final InterviewTrainingAttendApi.Result attendResult = (InterviewTrainingAttendApi.Result)rsp;
                                super.onSuccess(attendResult);
                                // The reply's total replaces the cached total before the count
                                // label is redrawn, on success and refusal alike.
                                WeeklyIntenviewEnrollActivity.this.summary.setTotalAttendNum(attendResult.getTotalAttendNum());
                                WeeklyIntenviewEnrollActivity.this.refreshEnrolledNumber();
                                // The attended flag in the returned interview, not the HTTP
                                // success alone, decides whether enrollment took effect.
                                if (attendResult.getDailyInterview().isHasAttend()) {
                                    Analytics.getInstance().logEvent(this.getActivity(), "fb_interview_guidance_apply_success");
                                    if (WeeklyIntenviewEnrollActivity.this.calendarShown) {
                                        WeeklyIntenviewEnrollActivity.this.hideCalendar();
                                    }
                                    // Together with the disabled time bar this locks the screen
                                    // into the enrolled state for the rest of the activity.
                                    WeeklyIntenviewEnrollActivity.this.enrolled = true;
                                    WeeklyIntenviewEnrollActivity.this.chooseTimeBar.setEnabled(false);
                                    WeeklyIntenviewEnrollActivity.this.setEnrollButton(WeeklyIntenviewEnrollActivity.this.getString(R.string.interview_training_enroll_success), R.color.btn_text_yellow, R.drawable.btn_round_light_gray);
                                    WeeklyIntenviewEnrollActivity.this.enrollBtn.setEnabled(false);
                                    final Bundle bundle = new Bundle();
                                    bundle.putParcelable("interview.daily", attendResult.getDailyInterview());
                                    Analytics.getInstance().logEvent(this.getActivity(), "fb_interview_guidance_apply_alert_ok");
                                    // The returned interview travels in the bundle under
                                    // "interview.daily", the key EnrollSuccessDialog reads.
                                    WeeklyIntenviewEnrollActivity.this.dialogs.showDialog(EnrollSuccessDialog.class, bundle);
                                }
                                else {
                                    DensityUtils.toast(WeeklyIntenviewEnrollActivity.this.getString(R.string.interview_training_enroll_failed));
                                    // Zero seats left means the chosen slot filled up; any other
                                    // refusal only logs a failure and keeps the selection.
                                    if (attendResult.getDailyInterview().getLeftAttendantNum() == 0) {
                                        Analytics.getInstance().logEvent(this.getActivity(), "fb_interview_guidance_apply_full");
                                        // Rebinding with the server's copy redraws the cell with
                                        // the new seat count before the selection reference is
                                        // cleared.
                                        WeeklyIntenviewEnrollActivity.this.liveInfoItems[WeeklyIntenviewEnrollActivity.this.selectedInterview.row][WeeklyIntenviewEnrollActivity.this.selectedInterview.column].bindInterview(attendResult.getDailyInterview());
                                        WeeklyIntenviewEnrollActivity.this.selectedInterview = null;
                                        // Patches the cached summary by start time so a later grid
                                        // rebuild shows the slot as full. The break leaves only
                                        // the inner loop, so the first match in each group is
                                        // updated.
                                        final Iterator<InterviewWeeklySummary.DailyGroupItem> iterator = WeeklyIntenviewEnrollActivity.this.summary.getDailyGroup().values().iterator();
                                        while (iterator.hasNext()) {
                                            for (final DailyInterview dailyInterview : iterator.next().getDailyInterviewList()) {
                                                if (dailyInterview.getStartTime() == attendResult.getDailyInterview().getStartTime()) {
                                                    dailyInterview.setLeftAttendantNum(attendResult.getDailyInterview().getLeftAttendantNum());
                                                    break;
                                                }
                                            }
                                        }
                                        // The button stays disabled until another cell tap sends a
                                        // message that re-enables it.
                                        WeeklyIntenviewEnrollActivity.this.setEnrollButton(WeeklyIntenviewEnrollActivity.this.getString(R.string.interview_training_fully_enrolled), com.easemob.helpdeskdemo.R.color.text_gray, R.drawable.btn_round_gray);
                                        WeeklyIntenviewEnrollActivity.this.enrollBtn.setEnabled(false);
                                    }
                                    else {
                                        Analytics.getInstance().logEvent(this.getActivity(), "fb_interview_guidance_apply_fail");
                                    }
                                }
                            }
                            
                            @Override
                            protected final void onFailed(final ApiError apiError) {
                                super.onFailed(apiError);
                                Analytics.getInstance().logEvent(this.getActivity(), "fb_interview_guidance_apply_fail");
                                DensityUtils.toast(WeeklyIntenviewEnrollActivity.this.getString(R.string.interview_training_enroll_failed));
                            }
                            
                            @Override
                            protected final void onFinish() {
                                super.onFinish();
                                // Runs after either outcome, so the enroll progress dialog is
                                // always removed.
                                WeeklyIntenviewEnrollActivity.this.dialogs.dismissDialog(EnrollDialog.class);
                            }
                        }.call(WeeklyIntenviewEnrollActivity.this);
                    }
                }
            });
            // The loading dialog stays until the summary request's onFinish dismisses it.
            this.dialogs.showDialog(LoadingDialog.class, null);
            new InterviewWeeklySummaryApi(this.weeklyId) {
                @Override
                protected final void onSuccess(final Object rsp) {
                    final InterviewWeeklySummary interviewWeeklySummary = (InterviewWeeklySummary)rsp;
                    super.onSuccess(interviewWeeklySummary);
                    // The summary is stored before the null check, so a null body leaves summary
                    // null and the time bar then shows its load-failure toast.
                    WeeklyIntenviewEnrollActivity.this.summary = interviewWeeklySummary;
                    if (WeeklyIntenviewEnrollActivity.this.summary == null) {
                        DensityUtils.toast(WeeklyIntenviewEnrollActivity.this.getString(R.string.tip_load_failed_server_error));
                    }
                    else {
                        WeeklyIntenviewEnrollActivity.this.weeklyLivePeriodView.setVisibility(View.VISIBLE);
                        WeeklyIntenviewEnrollActivity.this.weeklyLivePeriodView.setText((CharSequence)TimeUtils.formatDateRange(WeeklyIntenviewEnrollActivity.this.summary.getStartTime(), WeeklyIntenviewEnrollActivity.this.summary.getEndTime()));
                        // A week without groups has nothing to scan; the time bar then says so.
                        final Iterator<InterviewWeeklySummary.DailyGroupItem> iterator = WeeklyIntenviewEnrollActivity.this.summary.getDailyGroup() == null ? Collections.<InterviewWeeklySummary.DailyGroupItem>emptyIterator() : WeeklyIntenviewEnrollActivity.this.summary.getDailyGroup().values().iterator();
                        while (iterator.hasNext()) {
                            final Iterator<DailyInterview> iterator2 = iterator.next().getDailyInterviewList().iterator();
                            while (iterator2.hasNext()) {
                                final DailyInterview dailyInterview = iterator2.next();
                                // Only an attended session inside the current week marks the user
                                // enrolled. The break leaves only the inner loop, so a later group
                                // can overwrite the chosen time shown.
                                if (dailyInterview.isHasAttend() && WeeklyIntenviewEnrollActivity.this.isInCurrentWeek(dailyInterview.getStartTime())) {
                                    WeeklyIntenviewEnrollActivity.this.enrolled = true;
                                    // The weekday minus 1 gives the 0-based WEEKDAY_NAMES index,
                                    // Monday at 0.
                                    WeeklyIntenviewEnrollActivity.this.showChosenTime(dailyInterview.getStartTime(), dailyInterview.getEndTime(), TimeUtils.getDayOfWeek(dailyInterview.getStartTime()) - 1);
                                    break;
                                }
                            }
                        }
                        // The button appears only after a usable summary arrives; its text, color
                        // and enabled state are set by the branch below.
                        WeeklyIntenviewEnrollActivity.this.enrollBtn.setVisibility(View.VISIBLE);
                        if (WeeklyIntenviewEnrollActivity.this.enrolled) {
                            WeeklyIntenviewEnrollActivity.this.chooseTimeBar.setEnabled(false);
                            WeeklyIntenviewEnrollActivity.this.setEnrollButton(WeeklyIntenviewEnrollActivity.this.getString(R.string.interview_training_enroll_success), R.color.btn_text_yellow, R.drawable.btn_round_light_gray);
                            WeeklyIntenviewEnrollActivity.this.enrollBtn.setEnabled(false);
                        }
                        else if (!WeeklyIntenviewEnrollActivity.this.hasCourseThisWeek) {
                            WeeklyIntenviewEnrollActivity.this.chooseTimeBar.setEnabled(true);
                            WeeklyIntenviewEnrollActivity.this.setEnrollButton(WeeklyIntenviewEnrollActivity.this.getString(R.string.interview_training_enroll), R.color.btn_text_yellow, R.drawable.btn_round_light_gray);
                            WeeklyIntenviewEnrollActivity.this.enrollBtn.setEnabled(false);
                        }
                        else {
                            // Starts as full and clears on the first interview with seats left.
                            // The break exits only the inner loop, but full stays false once
                            // cleared.
                            boolean full = true;
                            final Iterator<InterviewWeeklySummary.DailyGroupItem> iterator3 = WeeklyIntenviewEnrollActivity.this.summary.getDailyGroup().values().iterator();
                            while (iterator3.hasNext()) {
                                for (final DailyInterview dailyInterview : iterator3.next().getDailyInterviewList()) {
                                    if (dailyInterview.getLeftAttendantNum() > 0) {
                                        full = false;
                                        break;
                                    }
                                }
                            }
                            if (full) {
                                WeeklyIntenviewEnrollActivity.this.setEnrollButton(WeeklyIntenviewEnrollActivity.this.getString(R.string.interview_training_fully_enrolled), com.easemob.helpdeskdemo.R.color.text_gray, R.drawable.btn_round_light_gray);
                                WeeklyIntenviewEnrollActivity.this.enrollBtn.setEnabled(false);
                            }
                            else {
                                WeeklyIntenviewEnrollActivity.this.enrollBtn.setEnabled(true);
                                WeeklyIntenviewEnrollActivity.this.setEnrollButton(WeeklyIntenviewEnrollActivity.this.getString(R.string.interview_training_enroll), R.color.white_default, R.drawable.btn_round_light_yellow);
                            }
                        }
                        // Needs a non-null summary because it reads the total, which this branch
                        // guarantees.
                        WeeklyIntenviewEnrollActivity.this.refreshEnrolledNumber();
                    }
                }
                
                @Override
                protected final void onFailed(final ApiError error) {
                    super.onFailed(error);
                    // On a failed request both labels are hidden rather than left showing stale or
                    // empty values.
                    WeeklyIntenviewEnrollActivity.this.weeklyLivePeriodView.setVisibility(View.GONE);
                    WeeklyIntenviewEnrollActivity.this.enrolledNumberView.setVisibility(View.GONE);
                }
                
                @Override
                protected final void onFinish() {
                    super.onFinish();
                    // Runs after success or failure, so the loading dialog never stays on screen.
                    WeeklyIntenviewEnrollActivity.this.dialogs.dismissDialog(LoadingDialog.class);
                }
            }.call(this);
        }
    }
    
    /**
     * textColor is a color resource id resolved here, not a packed ARGB value; drawable is a
     * background resource id.
     */
    private void setEnrollButton(final String text, final int textColor, final int drawable) {
        this.enrollBtn.setText((CharSequence)text);
        this.enrollBtn.setTextColor(this.getResources().getColor(textColor));
        this.enrollBtn.setBackgroundResource(drawable);
    }
    
    /**
     * Formats the enrolled count into a string resource and colors part of it; summary must
     * already be set.
     */
    final void refreshEnrolledNumber() {
        this.enrolledNumberView.setVisibility(View.VISIBLE);
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.btn_text_yellow));
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder((CharSequence)this.getString(R.string.interview_training_enrolled_number, new Object[] { this.summary.getTotalAttendNum() }));
        // Colors characters from index 2 up to 3 plus the digit count, with flag 33
        // (exclusive-exclusive). For a total of 25 the end is 1+2+2 = 5, giving the range [2, 5).
        spannableStringBuilder.setSpan((Object)foregroundColorSpan, 2, 1 + 2 + String.valueOf(this.summary.getTotalAttendNum()).length(), 33);
        this.enrolledNumberView.setText((CharSequence)spannableStringBuilder);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.getInstance().logEvent(this, "fb_interview_guidance_apply_back");
    }
    
    /**
     * Also clears calendarShown, so callers that hide the grid keep the toggle state consistent.
     */
    final void hideCalendar() {
        this.calendarContainer.setVisibility(View.GONE);
        this.calendarShown = false;
    }
    
    /**
     * Builds one grid row of seven equal-width cells for group weekGroup and binds each interview
     * of the group to its weekday cell, storing the cells in liveInfoItems[weekGroup].
     */
    private void addLiveInfoRow(final int weekGroup, final List<DailyInterview> list) {
        final LinearLayout linearLayout = new LinearLayout(this);
        for (int week = 0; week < 7; ++week) {
            final LiveInfoItemView itemView = new LiveInfoItemView(this);
            // Cells start disabled; the code here adds a click listener only to cells whose
            // bindInterview succeeds.
            itemView.setEnabled(false);
            // The view is added before its layout params are read, because the parent LinearLayout
            // creates them on addView; that is why the cast to LinearLayout.LayoutParams works.
            linearLayout.addView((View)itemView);
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)itemView.getLayoutParams();
            // Weight 1 on all seven cells splits the row width evenly among the weekdays.
            layoutParams.weight = 1.0f;
            itemView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
            this.liveInfoItems[weekGroup][week] = itemView;
        }
        for (int i = 0; i < list.size(); ++i) {
            final long startTime = list.get(i).getStartTime();
            // Turns the start time into a 0-based column that indexes weekDates, the grid row and
            // WEEKDAY_NAMES, all Monday first.
            final int dayIndex = TimeUtils.getDayOfWeek(startTime) - 1;
            final CalendarDate interviewDate = TimeUtils.toCalendarDate(startTime);
            final CalendarDate calendarDate = this.weekDates[dayIndex];
            // The full date must match the current week's date for that weekday, so an interview
            // from another week on the same weekday is not placed. Only cells where bindInterview
            // returns true become clickable.
            if (interviewDate.year == calendarDate.year && interviewDate.month == calendarDate.month && interviewDate.day == calendarDate.day && this.liveInfoItems[weekGroup][dayIndex].bindInterview(list.get(i))) {
                // On a rebuild after reopening the calendar, the previous choice is highlighted
                // again if it falls on the same row and column.
                if (this.selectedInterview != null && this.selectedInterview.column == dayIndex && this.selectedInterview.row == weekGroup) {
                    this.liveInfoItems[weekGroup][dayIndex].setHighlightStyle();
                }
                final int listIndex = i;
                // weekGroup, dayIndex and listIndex are captured per cell, so each listener
                // reports its own interview no matter when it fires.
                this.liveInfoItems[weekGroup][dayIndex].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View clickedView) {
                        if (WeeklyIntenviewEnrollActivity.this.selectedInterview != null) {
                            // Only one cell is highlighted at a time: the old selection's style is
                            // reset before the new one is highlighted.
                            WeeklyIntenviewEnrollActivity.this.liveInfoItems[WeeklyIntenviewEnrollActivity.this.selectedInterview.row][WeeklyIntenviewEnrollActivity.this.selectedInterview.column].resetStyle();
                        }
                        WeeklyIntenviewEnrollActivity.this.liveInfoItems[weekGroup][dayIndex].setHighlightStyle();
                        final DailyInterview interview = list.get(listIndex);
                        // The selection goes through the Handler, which stores it and enables the
                        // enroll button.
                        final Message obtainMessage = WeeklyIntenviewEnrollActivity.this.handler.obtainMessage(0, (Object)new SelectedInterview(interview.getId(), interview.getStartTime(), interview.getEndTime(), weekGroup, dayIndex));
                        WeeklyIntenviewEnrollActivity.this.handler.sendMessage(obtainMessage);
                    }
                });
            }
        }
        // Added first so getLayoutParams below returns the params the parent created.
        this.liveInfoContainer.addView((View)linearLayout);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        final ViewGroup.LayoutParams layoutParams2 = linearLayout.getLayoutParams();
        // Each row is 160 dp tall, matches the parent's width (-1) and centers its cells
        // vertically (gravity 16).
        layoutParams2.height = DensityUtils.dpToPx(160);
        layoutParams2.width = -1;
        linearLayout.setLayoutParams(layoutParams2);
        linearLayout.setGravity(16);
    }
    
    /**
     * Appends a 2 dp full-width gray line; it is called once for each container per group so both
     * columns stay the same height.
     */
    private void addDivider(final ViewGroup viewGroup) {
        final View view = new View(this);
        viewGroup.addView(view);
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(2);
        layoutParams.width = -1;
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(this.getResources().getColor(com.easemob.helpdeskdemo.R.color.divider_gray));
    }
    
    /**
     * dayOfWeek must be 0 to 6 because it indexes WEEKDAY_NAMES; the text combines the date, the
     * bracketed weekday name and the time range.
     */
    private void showChosenTime(final long startTime, final long endTime, final int dayOfWeek) {
        this.chosenTimeView.setText((CharSequence)(TimeUtils.formatDate(startTime) + "[" + WeeklyIntenviewEnrollActivity.WEEKDAY_NAMES[dayOfWeek] + "]" + TimeUtils.formatTimeRange(startTime, endTime)));
        this.chosenTimeView.setTextColor(this.getResources().getColor(com.easemob.helpdeskdemo.R.color.text_black_light));
    }
    
    /**
     * Counts a time as current-week when it lies between weekStartMillis and weekEndMillis, both
     * bounds inclusive; it computes the bounds first if needed.
     */
    private boolean isInCurrentWeek(final long time) {
        this.initWeekDates();
        return time >= this.weekStartMillis && time <= this.weekEndMillis;
    }
    
    /**
     * Fills weekDates with seven consecutive dates from the calendar TimeUtils returns and fixes
     * the week bounds, all once per activity.
     */
    final void initWeekDates() {
        if (!this.weekInitialized) {
            this.weekDates = new CalendarDate[7];
            final Calendar c = TimeUtils.getWeekDayCalendar(1);
            // Calendar fields 1, 2 and 5 are YEAR, MONTH (0-based) and DAY_OF_MONTH.
            this.weekDates[0] = new CalendarDate(c.get(1), c.get(2), c.get(5));
            // Fields 11 through 14 (hour of day, minute, second, millisecond) are zeroed so
            // weekStartMillis is midnight of the first day.
            c.set(11, 0);
            c.set(12, 0);
            c.set(13, 0);
            c.set(14, 0);
            this.weekStartMillis = c.getTimeInMillis();
            // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week, so the range runs from the first
            // midnight to the same time seven days later.
            this.weekEndMillis = this.weekStartMillis + 604800000L;
            // Field 5 moves one day at a time, and the Calendar rolls month and year over, e.g. 30
            // June then 1 July.
            for (int i = 1; i < 7; ++i) {
                c.add(5, 1);
                this.weekDates[i] = new CalendarDate(c.get(1), c.get(2), c.get(5));
            }
            this.weekInitialized = true;
        }
    }
    
    /**
     * Progress dialog shown during the attend request; its class is the key used to show and
     * dismiss it.
     */
    public static class EnrollDialog extends FbProgressDialogFragment
    {
        @Override
        protected final String getMessage() {
            return this.getString(R.string.mkds_dialog_enroll);
        }
    }
    
    /**
     * Confirms a successful enrollment with the date, title and time range of the enrolled
     * interview.
     */
    public static class EnrollSuccessDialog extends DefaultAlertDialogFragment
    {
        private DailyInterview interview;
        
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Arguments must be set, as the enroll success path does; the saved state is used only
            // when they carry no interview.
            this.interview = (DailyInterview)this.getArguments().getParcelable("interview.daily");
            if (this.interview == null && savedInstanceState != null) {
                this.interview = (DailyInterview)savedInstanceState.getParcelable("interview.daily");
            }
        }
        
        @Override
        protected final String getMessage() {
            // Reads the interview from onCreate, so it throws if neither the arguments nor the
            // saved state held one.
            return String.format("已成功报名%s%s, 上课时间为: %s", TimeUtils.formatDateLabel(this.interview.getStartTime()), this.interview.getTitle(), TimeUtils.formatTimeRange(this.interview.getStartTime(), this.interview.getEndTime()));
        }
        
        /**
         * Saves the interview under the same key onCreate reads, so a recreated dialog can still
         * build its message.
         */
        @Override
        public void onSaveInstanceState(final Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putParcelable("interview.daily", this.interview);
        }
        
        @Override
        protected final String getPositiveButtonLabel() {
            return this.getString(R.string.confirm);
        }
        
        @Override
        protected final String getNegativeButtonLabel() {
            return null;
        }
    }
    
    /**
     * Progress dialog shown while the weekly summary loads, dismissed by that request's onFinish.
     */
    public static class LoadingDialog extends ProgressDialogFragment
    {
        @Override
        protected final String getMessage() {
            return this.getString(R.string.loading);
        }
    }
    
    /**
     * A date as year, 0-based Calendar month and day of month; addLiveInfoRow compares all three
     * fields, so toCalendarDate must use the same month base for the matches to hold.
     */
    public static final class CalendarDate
    {
        int day;
        int month;
        int year;
        
        public CalendarDate(final int year, final int month, final int day) {
            this.day = day;
            this.year = year;
            this.month = month;
        }
    }
    
    /**
     * A chosen session: id for the attend request, times for the label, and row and column
     * locating its cell in liveInfoItems.
     */
    public static final class SelectedInterview
    {
        int column;
        long endTime;
        int id;
        int row;
        long startTime;
        
        public SelectedInterview(final int id, final long startTime, final long endTime, final int row, final int column) {
            this.id = id;
            this.startTime = startTime;
            this.endTime = endTime;
            this.row = row;
            this.column = column;
        }
    }
}
