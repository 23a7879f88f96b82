/*
 * Drives the study app's home screen: a keypoint tree list with banner, report and quick-start
 * header views, a course title bar, and a mock-exam gate with reminder dialogs. onCreate builds
 * the views and starts config loads. Each onResume reloads the tree and user report through a
 * progress task and works out the mock-exam state in the background. onResumeRefresh runs an
 * optional inner-test version check and fetches home-data versions, which restart banner caching
 * and the week-report load. Broadcast actions arrive in handleIntent, which switches the course,
 * routes dialog clicks and refreshes the views; counters kept in Prefs carry the reminder state
 * across visits.
 */
package com.vallenix.android.uni.activity.portal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.common.fragment.dialog.FbAlertDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.ui.bar.TitleBar;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.profile.FunctionListActivity;
import com.vallenix.android.uni.api.RemoteConfigApi;
import com.vallenix.android.uni.api.portal.HomeDataVersionApi;
import com.vallenix.android.uni.api.portal.HomeDataVersionApi.HomeDataVersion;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.InnerTestVersion;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.data.RemoteConfig;
import com.vallenix.android.uni.data.course.CourseConfig;
import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.data.protal.SimpleUserReport;
import com.vallenix.android.uni.feature.mkds.activity.MkdsHomeActivity;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;
import com.vallenix.android.uni.feature.weekreport.data.WeekReport;
import com.vallenix.android.uni.fragment.dialog.CourseSelectFragment;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressReportDialogFragment;
import com.vallenix.android.uni.fragment.dialog.RateGuideFragment;
import com.vallenix.android.uni.logic.CourseManager;
import com.vallenix.android.uni.ui.home.BannerView;
import com.vallenix.android.uni.ui.home.ChoiceTitleBar;
import com.vallenix.android.uni.ui.home.HomeKeypointTreeAdapter;
import com.vallenix.android.uni.ui.home.HomeQuickView;
import com.vallenix.android.uni.ui.home.HomeReportView;
import com.vallenix.android.uni.ui.home.SubjectItemView;
import com.vallenix.android.treeview.TreeViewList;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.ActivityRouter;
import unnamed.ActivityUtils;
import unnamed.ActivityMonitor;
import unnamed.Analytics;
import unnamed.ApiDataTask;
import unnamed.ApiError;
import unnamed.ApiTask;
import unnamed.AppSettings;
import unnamed.AppStateNotifier;
import unnamed.BannerCache;
import unnamed.BannerCacheTask;
import unnamed.ConfigLoader;
import unnamed.ConfigManager;
import unnamed.DateFormatter;
import unnamed.DialogClickChecker;
import unnamed.DiskCache;
import unnamed.EnrollManager;
import unnamed.FeatureFlags;
import unnamed.HomeDialogs;
import unnamed.KeypointQuery;
import unnamed.Keys;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.LoginException;
import unnamed.MkdsLatestInfoLogic;
import unnamed.MkdsNavigator;
import unnamed.MkdsInfoManager;
import unnamed.NetworkException;
import unnamed.Prefs;
import unnamed.ProgressCallback;
import unnamed.ProgressTask;
import unnamed.ReceiverBuilder;
import unnamed.ServerClock;
import unnamed.SolutionSource;
import unnamed.Strings;
import unnamed.TreeCache;
import unnamed.TreeViewAdapter;
import unnamed.UiUtils;
import unnamed.UserSession;
import unnamed.VersionCheckTask;
import unnamed.VersionComparator;
import unnamed.WeekReportStore;

/**
 * Home activity. The dialogManager, course helpers and update flags it uses are inherited from
 * HomeActivity. The tree adapter is rebuilt on every home-data load, and the mock-exam gate is
 * recomputed on every resume.
 */
public class UniHomeActivity extends HomeActivity {
    /**
     * Screen key under which custom analytics dimensions and metrics are recorded in the report
     * callback.
     */
    static final String CLASS_NAME = UniHomeActivity.class.getName();
    /**
     * Prefix of the per-course, per-user preference that stores the id of the exam whose report
     * the user last opened from the gate.
     */
    private static final String REPORT_GATE_PREF_KEY = "home.mkds.report.gate";
    /**
     * Used both as the default value when reading the report-gate preference and as the image
     * resource passed when the gate shows no tip image.
     */
    private static final int REPORT_GATE_MODE_NO_TIP = 0;
    /**
     * Background lookup of the latest mock exam. It is cancelled before a new one is started in
     * onResume and again in onPause, so at most one runs at a time.
     */
    private AsyncTask mkdsTask;

    @ViewId(R.id.title_bar)
    protected ChoiceTitleBar titleBar;

    @ViewId(R.id.tree_view)
    TreeViewList treeView;
    /**
     * Stays null until the first keypoint list loads; the tree listener and item click handler
     * read it, so they only fire once a list has been shown.
     */
    HomeKeypointTreeAdapter treeAdapter = null;

    /**
     * Header view holding the forecast, answer and check-in counters and the mock-exam gate image
     * that setMkdsGateVisible toggles.
     */
    HomeReportView reportView;
    HomeQuickView quickView;

    private BannerView bannerView;

    /**
     * Only assigned when the inner-test flag is on; onPause cancels it if set.
     */
    private ApiTask versionCheckTask;

    /**
     * Week-report loader restarted by requestHomeDataVersion. Its result sets weekReport and the
     * two flags below, and the red-dot flag drives the title bar notification marker.
     */
    private AsyncTask<Void, Void, Boolean> weekReportTask;
    WeekReport weekReport;
    boolean weekReportUpdated = false;
    boolean showRedDot = false;
    /**
     * 1 while the first enrollment reminder applies and 2 for the second. It is set before the
     * dialog shows, and handleIntent reads it to pick the analytics event and the enroll route
     * argument.
     */
    int mkdsEnrollStage;
    /**
     * Callbacks from the keypoint rows: practice, browse and the answer-count badge.
     */
    SubjectItemView.Delegate subjectListener = new SubjectItemView.Delegate() {

        @Override
        public void onPracticeClick(Keypoint keypoint, boolean expired) {
            AccountManager.getInstance();
            // Levels 0, 1 and 2 log first, second and third; deeper levels log only the generic
            // practise event below.
            int level = keypoint.getLevel();
            if (level == 0) {
                Analytics.getInstance().trackEvent("keypoint_test", "open", "first");
            } else if (level == 1) {
                Analytics.getInstance().trackEvent("keypoint_test", "open", "second");
            } else if (level == 2) {
                Analytics.getInstance().trackEvent("keypoint_test", "open", "third");
            }
            Analytics.getInstance().onEvent(UniHomeActivity.this, "fb_home_practise");
            // An expired keypoint shows a toast instead of opening an exercise.
            if (expired) {
                UiUtils.showToast(UniHomeActivity.this, R.string.tip_cant_exercise_for_outof_range);
            } else {
                // Builds a limited exercise form from the keypoint id and its request count. The
                // last argument is 2 here and 1 for the quick-start header.
                LectureRouter.toExercise(UniHomeActivity.this, getCourseIndex(),
                        CreateExerciseApi.KeypointFormApi.createKeypointLimitForm(keypoint.getId(),
                                keypoint.getRequestNum()), 2);
            }
        }

        @Override
        public void onBrowseClick(Keypoint keypoint, boolean expireWarning) {
            AccountManager.getInstance();
            if (expireWarning) {
                UiUtils.showToast(UniHomeActivity.this, R.string.tip_cant_exercise_for_outof_range);
            } else {
                LectureRouter.toKeypointExercise(UniHomeActivity.this, getCourseIndex(), keypoint, -1);
            }
        }

        @Override
        public void onAnswerCountClick(Keypoint keypoint) {
            // The progress dialog needs the progress list, so a keypoint without one ignores the
            // tap.
            if (keypoint.getProgresses() != null) {
                dialogManager.showDialog(ProgressReportDialogFragment.class,
                        ProgressReportDialogFragment.createArguments(keypoint.getCount(), keypoint.getProgresses()));
            }
        }
    };

    /**
     * Each fold or unfold saves the whole tree state under a key made from the class name and
     * course index. loadHomeData passes the same key when it rebuilds the adapter, so expansion
     * survives reloads.
     */
    TreeViewAdapter.Listener treeListener = new TreeViewAdapter.Listener() {
        @Override
        public void onCollapse(int position) {
            Keypoint keypoint = treeAdapter.getKeypoint(position);
            String key = TreeCache.buildKey(getLocalClassName(), getCourseIndex());
            TreeCache.getInstance().saveTreeState(key, treeAdapter);
            HashMap<String, String> attributes = new HashMap<String, String>();
            attributes.put("id", "" + position);
            attributes.put("name", keypoint.getName());
            Analytics.getInstance().onEventWithParams(getBaseContext(), "fb_home_keypoint_collapse", attributes);
            // Only levels 0 and 1 get a fold event; deeper levels log just the generic collapse
            // event.
            if (keypoint.getLevel() == 0) {
                Analytics.getInstance().trackEvent("keypoint_test", "fold", "first");
            } else if (keypoint.getLevel() == 1) {
                Analytics.getInstance().trackEvent("keypoint_test", "fold", "second");
            }
        }

        @Override
        public void onExpand(int position) {
            Keypoint keypoint = treeAdapter.getKeypoint(position);
            String key = TreeCache.buildKey(getLocalClassName(), getCourseIndex());
            TreeCache.getInstance().saveTreeState(key, treeAdapter);
            HashMap<String, String> attributes = new HashMap<String, String>();
            attributes.put("id", "" + position);
            attributes.put("name", keypoint.getName());
            Analytics.getInstance().onEventWithParams(getBaseContext(), "fb_home_keypoint_expand", attributes);
            if (keypoint.getLevel() == 0) {
                Analytics.getInstance().trackEvent("keypoint_test", "unfold", "first");
            } else if (keypoint.getLevel() == 1) {
                Analytics.getInstance().trackEvent("keypoint_test", "unfold", "second");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are wired before the logger and config loads start, so the header views and title
        // bar exist when later callbacks touch them.
        initViews();
        Logger.init((Context) this);
        ConfigManager configManager = ConfigManager.getInstance();
        new ConfigLoader(configManager).call((FbActivity) null);
        // The remote config's switches (a mock exam's position, the lecture filter, hot sales),
        // kept where the pages read them.
        new RemoteConfigApi() {
            @Override
            protected void onSuccess(RemoteConfig config) {
                // The latest remote config replaces whatever EnrollManager held before.
                EnrollManager.getInstance().current = config;
            }
        }.call((FbActivity) null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int courseId = getCourseIndex();
        // A course index of 0 is treated as no course selected, and the home data load is skipped.
        if (courseId != 0) {
            loadHomeData(courseId, true);
        }
        ActivityMonitor.getInstance();
        ActivityMonitor.setInBackground(false);
        // Without the mock-exam feature flag, the gate keeps whatever visibility it had before.
        if (ConfigManager.getInstance().isMkdsEnabled()) {
            if (mkdsTask != null) {
                mkdsTask.cancel(true);
            }
            mkdsTask = new AsyncTask<Void, Void, Boolean>() {
                // Filled in the background and read on the UI thread in onPostExecute, only when
                // the result is true.
                MkdsLatestInfo latestInfo;
                MkdsInfo mkdsInfo;

                @Override
                protected Boolean doInBackground(Void... params) {
                    try {
                        MkdsLatestInfo info = MkdsLatestInfoLogic.getInstance().getLatestInfo(UniHomeActivity.this);
                        // A missing info object or a jam id of 0 means there is no current exam.
                        if (info == null || info.getJamId() == 0) {
                            return false;
                        }
                        MkdsInfoManager.getInstance();
                        MkdsInfo jamInfo = MkdsInfoManager.getMkdsInfo(info.getJamId(), info.getJamVersion());
                        latestInfo = info;
                        mkdsInfo = jamInfo;
                        // True only when both the latest info and the exam details were found.
                        return jamInfo != null;
                    } catch (NetworkException e) {
                        e.printStackTrace();
                    } catch (ApiError e) {
                        e.printStackTrace();
                    }
                    // Network and API errors are printed and end up as false, which leaves the
                    // gate hidden.
                    return false;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    // The gate is hidden first and each branch below may show it again. With no
                    // exam, or more than a day after the exam ends, it stays hidden.
                    setMkdsGateVisible(false, REPORT_GATE_MODE_NO_TIP);
                    if (result) {
                        long currentTime = ServerClock.getInstance().getCurrentTime();
                        // the gate stays for one day after the exam ends
                        if (currentTime <= (mkdsInfo.getEndTime() + 86400000L)) {
                            // Enrolled users are checked in this order: report ready, answers
                            // submitted, exam started, within the entry window, otherwise the
                            // evening reminder.
                            if (latestInfo.isJamEnrolled()) {
                                if (latestInfo.isReportCreated()) {
                                    final int latestReportedJamId = mkdsInfo.getId();
                                    final String reportGatePrefKey = String.format("%s_%s_%s", REPORT_GATE_PREF_KEY,
                                            CourseManager.getInstance().getCoursePrefix(),
                                            AccountManager.getInstance().getUserId());
                                    // The preference holds the id of the last exam whose report
                                    // was opened, default 0. For exam 57 with the preference at 0,
                                    // the tip image shows; the tap stores 57, so later resumes
                                    // show the gate without a tip.
                                    if (Prefs.getInstance().getInt(reportGatePrefKey, REPORT_GATE_MODE_NO_TIP) == latestReportedJamId) {
                                        setMkdsGateVisible(true, REPORT_GATE_MODE_NO_TIP);
                                    } else {
                                        setMkdsGateVisible(true, R.drawable.mkds_tip_enter_report);
                                        reportView.getMkdsGateView().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Analytics.getInstance().onEvent(UniHomeActivity.this, "fb_mkds_prac_report");
                                                setMkdsGateVisible(true, REPORT_GATE_MODE_NO_TIP);
                                                Prefs.getInstance().putInt(reportGatePrefKey, latestReportedJamId);
                                                int courseId = CourseManager.getInstance().getCourseId();
                                                MkdsNavigator.toReport(UniHomeActivity.this, courseId, latestReportedJamId);
                                            }
                                        });
                                    }
                                } else if (latestInfo.isJamSubmitted()) {
                                    setMkdsGateVisible(true, R.drawable.mkds_tip_wait_report);
                                    reportView.getMkdsGateView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Logger.startActivity(UniHomeActivity.this, MkdsHomeActivity.class);
                                        }
                                    });
                                } else if (latestInfo.isJamCreated()) {
                                    // An exam that was started but is past its end time also waits
                                    // for its report.
                                    if (currentTime > mkdsInfo.getEndTime()) {
                                        setMkdsGateVisible(true, R.drawable.mkds_tip_wait_report);
                                        reportView.getMkdsGateView().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Logger.startActivity(UniHomeActivity.this, MkdsHomeActivity.class);
                                            }
                                        });
                                    } else {
                                        setMkdsGateVisible(true, R.drawable.mkds_tip_enter_exam);
                                        reportView.getMkdsGateView().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ActivityUtils.toMkdsExam(UniHomeActivity.this, mkdsInfo);
                                                Analytics.getInstance().onEvent(UniHomeActivity.this, "fb_mkds_exam_prac_enter");
                                            }
                                        });
                                    }
                                } else if (currentTime > (mkdsInfo.getStartTime() - MkdsInfo.PREVIEW_QUESTION_TIME)
                                        && currentTime < mkdsInfo.getStartTime() + MkdsInfo.LATE_TIME) {
                                    setMkdsGateVisible(true, R.drawable.mkds_tip_enter_exam);
                                    reportView.getMkdsGateView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActivityUtils.toMkdsExam(UniHomeActivity.this, mkdsInfo);
                                            Analytics.getInstance().onEvent(UniHomeActivity.this, "fb_mkds_exam_prac_enter");
                                        }
                                    });
                                } else {
                                    // remind once between 20:00 and midnight of the day before the exam
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(mkdsInfo.getStartTime());
                                    // Calendar is lenient, so setting hour 24 rolls over to
                                    // midnight of the next day. For a start at day D 09:30, the
                                    // window runs from D-1 20:00:00 to D 00:00:00. Milliseconds
                                    // keep the start time's value.
                                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                                    calendar.set(Calendar.HOUR_OF_DAY, 20);
                                    calendar.set(Calendar.MINUTE, 0);
                                    calendar.set(Calendar.SECOND, 0);
                                    long startTime = calendar.getTimeInMillis();
                                    calendar.set(Calendar.HOUR_OF_DAY, 24);
                                    long endTime = calendar.getTimeInMillis();
                                    if (currentTime > startTime && currentTime < endTime) {
                                        // The flag is keyed by user and exam id and set before the
                                        // dialog shows, so each user sees this reminder at most
                                        // once per exam.
                                        final String notifyNextMkdsKey = String.format("%s_%s_%s", "mkds.notify.home.next.date", AccountManager.getInstance().getUserId(), mkdsInfo.getId());
                                        if (Prefs.getInstance().getBoolean(notifyNextMkdsKey, false) == false) {
                                            Prefs.getInstance().putBoolean(notifyNextMkdsKey, true);
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("mkds", mkdsInfo);
                                            dialogManager.showDialog(MkdsExamDialog.class, bundle);
                                            Analytics.getInstance().onEvent(UniHomeActivity.this, "fb_mkds_first_remind_show");
                                        }
                                    }
                                }
                            } else if (currentTime < mkdsInfo.getStartTime()) {
                                Prefs prefs = Prefs.getInstance();
                                final String disableTipKey = Keys.of("mkds.enrollTip.disable", mkdsInfo.getId());
                                if (!prefs.getBoolean(disableTipKey, false)) {
                                    // Running count of the user's submitted exercises, compared
                                    // against the thresholds below.
                                    final String exerciseSubmitKey = Prefs.buildUserKey("exercise.submit.num");
                                    int submitCount = prefs.getInt(exerciseSubmitKey, 0);

                                    final String enrollDelayKey = Keys.of("mkds.enrollTip.delay", mkdsInfo.getId());
                                    // The negative button increments the delay count. 0 means the
                                    // first reminder, 1 the second, and 2 or more means no more
                                    // reminders.
                                    int delayCount = prefs.getInt(enrollDelayKey, 0);
                                    if (delayCount <= 1) {
                                        if (delayCount == 1) {
                                            mkdsEnrollStage = 2;
                                            final String recordExerciseSubmitKey = Keys.of("mkds.enrollTip.exercise.num", mkdsInfo.getId());
                                            int recordExerciseCount = prefs.getInt(recordExerciseSubmitKey, 0);
                                            ConfigManager configManager = ConfigManager.getInstance();
                                            // The second reminder needs enough new exercises since
                                            // the first was dismissed: the remote threshold, or
                                            // 100 without config. For example, 40 recorded at
                                            // dismissal and 140 now gives 100, which meets the
                                            // default threshold.
                                            if ((submitCount - recordExerciseCount) >= (configManager.config == null ? 100
                                                    : configManager.config.getParams().getMkdsEnrollRemindSecond())) {
                                                showMkdsEnrollDialog(mkdsInfo);
                                                Analytics.getInstance().onEvent(UniHomeActivity.this, "fb_mkds_sign_pop_second_show");
                                            }
                                        } else {
                                            mkdsEnrollStage = 1;
                                            ConfigManager configManager = ConfigManager.getInstance();
                                            // The first reminder shows once the submit count
                                            // reaches the remote threshold, which defaults to 1.
                                            if (submitCount >= (configManager.config != null
                                                    ? configManager.config.getParams().getMkdsEnrollRemindFirst() : 1)) {
                                                showMkdsEnrollDialog(mkdsInfo);
                                                Analytics.getInstance().onEvent(UniHomeActivity.this, "fb_mkds_sign_pop_first_show");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }.execute();
        }

        // The rate-guide check runs on every resume; the fragment decides whether the guide is
        // due.
        if (RateGuideFragment.shouldShowRateGuide()) {
            dialogManager.showDialog(RateGuideFragment.class, null);
        }

        AppStateNotifier.getInstance().setState(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops a pending exam lookup from changing the gate after the screen leaves.
        if (mkdsTask != null) {
            mkdsTask.cancel(true);
        }
        TreeCache.getInstance();
        // The tree's scroll position is saved here and restored when loadHomeData next builds an
        // adapter.
        TreeCache.saveScrollPosition("home_keypoint_tree_position", treeView);
        if (versionCheckTask != null) {
            versionCheckTask.cancel();
        }
        // The force-update dialog is dismissed on pause; the next inner-test check shows it again
        // if it still applies.
        if (dialogManager.isShowing(InnerTestForceUpdate.class)) {
            dialogManager.dismissDialog(InnerTestForceUpdate.class);
        }
    }

    @Override
    protected final void refreshCourseViews() {
        // The saved scroll position belongs to the old course, so it is cleared before the new
        // course's tree loads.
        updateCourseTitle();
        TreeCache.getInstance();
        TreeCache.clearScrollPosition("home_keypoint_tree_position");
        loadHomeData(getCourseIndex(), true);
    }

    @Override
    protected final void refreshNotifications() {
        // Posts the banner refresh to the UI thread, so callers on any thread can trigger it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerView.refresh();
            }
        });
    }

    /**
     * Enrollment reminder for one exam, passed in under the "mkds" argument. Its buttons write the
     * disable flag, delay count and exercise baseline that onResume reads.
     */
    public static class MkdsEnrollDialog extends DefaultAlertDialogFragment {
        private MkdsInfo mkdsInfo;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mkdsInfo = getArguments().getParcelable("mkds");
        }


        @Override
        protected final String getTitle() {
            // A blank pop tip text falls back to a title built from the exam subject.
            String popTipText = mkdsInfo.getPopTipText();
            return Strings.Checks.isBlank(popTipText)
                    ? String.format("最新%s开始报名啦", mkdsInfo.getSubject()) : popTipText;
        }

        @Override
        protected final String getMessage() {
            // The message shows the exam's start-to-end time range.
            return String.format("考试时间: %s",
                    DateFormatter.formatTimeRange(mkdsInfo.getStartTime(), mkdsInfo.getEndTime()));
        }

        @Override
        protected final String getPositiveButtonLabel() {
            return "立即报名";
        }

        @Override
        protected final String getNegativeButtonLabel() {
            return "稍后再说";
        }

        @Override
        protected final void onPositiveButtonClick() {
            // The positive button disables further reminders for this exam. The click broadcast
            // also reaches handleIntent, which opens the enroll page.
            super.onPositiveButtonClick();
            Prefs.getInstance().putBoolean(Keys.of("mkds.enrollTip.disable", mkdsInfo.getId()), true);
        }

        @Override
        protected final void onNegativeButtonClick() {
            // The negative button moves the reminder to the next stage and records the current
            // submit count as the baseline for the second reminder's threshold.
            super.onNegativeButtonClick();
            Prefs prefs = Prefs.getInstance();
            prefs.increase(Keys.of("mkds.enrollTip.delay", mkdsInfo.getId()));
            prefs.putInt(Keys.of("mkds.enrollTip.exercise.num", mkdsInfo.getId()),
                    prefs.getInt(Prefs.buildUserKey("exercise.submit.num"), 0));
        }
    }

    /**
     * Evening-before reminder that shows the exam subject and start time; it returns null as the
     * negative button label.
     */
    public static class MkdsExamDialog extends DefaultAlertDialogFragment {
        private MkdsInfo mkdsInfo;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mkdsInfo = getArguments().getParcelable("mkds");
        }


        @Override
        protected final String getTitle() {
            return mkdsInfo.getSubject();
        }

        @Override
        protected final String getMessage() {
            // Date and time are joined with no separator between them.
            return String.format("考试时间  %s%s",
                    DateFormatter.formatDate(mkdsInfo.getStartTime()),
                    DateFormatter.formatTime(mkdsInfo.getStartTime()));
        }

        @Override
        protected final String getNegativeButtonLabel() {
            return null;
        }
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        // Each listed action is delivered to handleIntent on this activity, alongside the parent's
        // registrations.
        return super.createReceiverBuilder().add("DIALOG_BUTTON_CLICKED", this)
                .add("DIALOG_CANCELED", this)
                .add("home.course.selected", this)
                .add("home.course.select.cancel", this)
                .add("banner.updated", this)
                .add("course.set.selected", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Only a handled intent skips the parent handler. The enroll-dialog, cancel, banner and
        // course-set cases still reach super.handleIntent.
        boolean handled = false;
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker checker = new DialogClickChecker(intent);
            // The force-update button opens the inner-test download page in an external
            // ACTION_VIEW intent.
            if (checker.isFrom(this, InnerTestForceUpdate.class)) {
                Uri uri = Uri.parse("http://www.pgyer.com/your_app_id");
                Intent intentOtherApp = new Intent(Intent.ACTION_VIEW, uri);
                LectureRouter.startIntent(this, intentOtherApp, true);
                handled = true;
            } else if (checker.isFrom(this, MkdsEnrollDialog.class)) {
                // The stage recorded when the reminder was shown picks the event, and it is passed
                // on to the enroll route.
                if (mkdsEnrollStage == 1) {
                    Analytics.getInstance().logEvent("fb_mkds_sign_page_show_from_first_popup");
                } else if (mkdsEnrollStage == 2) {
                    Analytics.getInstance().logEvent("fb_mkds_sign_page_show_from_second_popup");
                }
                ActivityRouter.toMkdsEnroll(this, 1, mkdsEnrollStage);
            }
        } else if ("home.course.selected".equals(intent.getAction())) {
            // A missing id reads as -1, so no course changes, but the chooser is still dismissed.
            int selectedCourseId = intent.getBundleExtra("args").getInt("selected.course.id", -1);
            if (selectedCourseId >= 0) {
                // The manager is updated and saved, the per-user course setting is written, the
                // views are rebuilt, and then other screens are told the course changed.
                CourseManager.getInstance().courseId = selectedCourseId;
                CourseManager.saveCurrentCourse();
                AppSettings settings = DiskCache.getSettings();
                int userId = AccountManager.getInstance().getUserId();
                String userKey = UserSession.getInstance().getUserKey();
                settings.getPreferences().edit().putInt(AppSettings.courseKey(userId, userKey), selectedCourseId).commit();
                refreshCourseViews();
                ActivityMonitor.getInstance().sendBroadcast("course.update.finish");
            }
            dialogManager.dismissDialog(CourseSelectFragment.class);
            // Restores the title arrow that was turned up when the chooser opened.
            titleBar.setIndicatorArrow();
            handled = true;
        } else if ("home.course.select.cancel".equals(intent.getAction())) {
            titleBar.setIndicatorArrow();
        } else if ("banner.updated".equals(intent.getAction())) {
            refreshNotifications();
        } else if ("course.set.selected".equals(intent.getAction())) {
            ((HomeDialogs) dialogManager).courseSet.dismiss();
            updateCourseTitle();
            // Re-fetches the banner and week-report versions only; the tree itself is not
            // reloaded.
            requestHomeDataVersion();
        }
        if (!handled) {
            super.handleIntent(intent);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.portal_activity_home;
    }

    /**
     * Adds three header views above the tree in order: banner, report, quick start. The item click
     * handler subtracts this header count to find tree rows.
     */
    protected void initViews() {
        // With a single course the title is set here and the chooser is hidden; with several
        // courses only the chooser is shown.
        if (!hasMultipleCourses()) {
            updateCourseTitle();
            titleBar.hideChoice();
        } else {
            titleBar.showChoice();
        }

        bannerView = new BannerView(this, new BannerView.BannerCallback() {
            @Override
            public void onEnrollClick() {
                // Banner enrollment taps open the enroll page with source 4 and stage 0.
                ActivityRouter.toMkdsEnroll(UniHomeActivity.this, 4, 0);
            }

            @Override
            public void onUrlClick(String url) {
                LectureRouter.toBrowser(UniHomeActivity.this, "", url);
            }
        });
        treeView.addHeaderView(bannerView);

        reportView = new HomeReportView(this);
        treeView.addHeaderView(reportView);
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().onEvent(getBaseContext(), "fb_home_data_report");
                LectureRouter.toActivity(UniHomeActivity.this, UserReportActivity.class, getCourseIndex());
            }
        });

        quickView = new HomeQuickView(this);
        treeView.addHeaderView(quickView);
        quickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().onEvent(getBaseContext(), "fb_home_quick_start");

                AccountManager.getInstance();
                // Quick start uses the unrestricted keypoint form and passes 1 as the last
                // argument.
                LectureRouter.toExercise(UniHomeActivity.this, getCourseIndex(),
                        CreateExerciseApi.KeypointFormApi.createKeypointForm(), 1);
            }
        });

        UiUtils.setPadding(treeView, UiUtils.dpToPx(8));

        titleBar.setDelegate(new TitleBar.Delegate() {
            @Override
            public void onAction() {
                CourseConfig courseConfig = getCurrentCourseConfig();
                Intent intent = new Intent(UniHomeActivity.this, FunctionListActivity.class);
                intent.putExtra("course_config.curr", courseConfig);
                LectureRouter.startIntent(UniHomeActivity.this, intent, true);
                Analytics.getInstance().onEvent(UniHomeActivity.this, "fb_home_function_list");
            }
        });

        // Loads the banner content once at startup; later loads come from the banner.updated
        // broadcast.
        refreshNotifications();
    }

    /**
     * With several courses, the title comes from the current course config, which must be
     * non-null, and the choice area opens the course chooser. Otherwise the title falls back from
     * course name to exam name to a fixed string.
     */
    protected void updateCourseTitle() {
        if (hasMultipleCourses()) {
            titleBar.showChoice();
            String text = getCurrentCourseConfig().getName();
            titleBar.setTitle(text);
            titleBar.getChoiceArea().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow points up while the chooser is open; handleIntent resets it on
                    // select or cancel.
                    titleBar.indicatorView.setImageResource(R.drawable.arrow_up_white);
                    CourseManager manager = getCourseManager();
                    List<CourseConfig> configs = new ArrayList<>();
                    // When the manager has no course list, a null list is passed to the chooser.
                    if (manager.courses == null) {
                        configs = null;
                    } else {
                        for (CourseWithConfig course : manager.courses) {
                            configs.add(CourseConfig.buildConfig(course));
                        }
                    }
                    dialogManager.showDialog(CourseSelectFragment.class,
                            CourseSelectFragment.createArguments(configs, getCourseManager().getCourseId()));
                }
            });
        } else {
            titleBar.hideChoice();
            if (getCurrentCourseConfig() != null) {
                titleBar.setTitle(getCurrentCourseConfig().getName());
            } else if (UserSession.getInstance().getExam() != null) {
                titleBar.setTitle(UserSession.getInstance().getExam().getName());
            } else {
                titleBar.setTitle(R.string.exam_name);
            }
        }
    }

    @Override
    protected final void onResumeRefresh() {
        super.onResumeRefresh();
        FeatureFlags.getInstance();
        if (FeatureFlags.isInnerTest()) {
            // Two chained calls: the first fetches and stores version info, and its success starts
            // the inner-test check, which reads that stored info back.
            versionCheckTask = new ApiTask() {
                @Override
                protected void onSuccess(Object result) {
                    VersionInfo info = (VersionInfo) result;
                    DiskCache.init();
                    DiskCache.getSettings().saveVersionInfo(info);
                    new VersionCheckTask("your_app_id") {
                        @Override
                        protected void onSuccess(Object result) {
                            InnerTestVersion innerVersion = (InnerTestVersion) result;
                            int status = 0;
                            // inner is true when the published inner-test build is newer than the
                            // fixed baseline version.
                            boolean inner = VersionComparator.compare(innerVersion.getData().getAppVersion(),
                                    "1.0.5") > 0;
                            DiskCache.init();
                            VersionInfo versionInfo = DiskCache.getSettings().getVersionInfo();
                            boolean suppressed = inner
                                    ? VersionComparator.compare(versionInfo.getCurrentVersion(), innerVersion.getData().getAppVersion()) >= 0
                                    : VersionComparator.compare(versionInfo.getCurrentVersion(), "1.0.5") >= 0;
                            // only a newer inner-test build than the installed one forces an update
                            if (suppressed) {
                                status = 0;
                            } else {
                                // Status 1 means force an update. For example, with baseline
                                // 1.0.5, inner build 1.0.7 and installed 1.0.6, inner is true and
                                // 1.0.6 < 1.0.7, so status is 1 and the dialog opens.
                                status = inner ? 1 : 2;
                            }
                            if (status == 1) {
                                // The inherited update flag is set first, and the dialog opens
                                // only when no other update dialog is showing.
                                suppressUpdateDialog = true;
                                if (updateDialogShowing == false) {
                                    dialogManager.showDialog(InnerTestForceUpdate.class, null);
                                }
                            }
                        }
                    }.call(getActivity());
                }

                @Override
                protected void onFailed(ApiError error) {
                    Logger.handleApiError(this, error);
                }
            };
            versionCheckTask.call(UniHomeActivity.this);
        }

        // Home-data versions are requested on every resume refresh, whether or not the inner-test
        // check runs.
        this.requestHomeDataVersion();
    }

    /**
     * Fetches the banner and week-report versions. The banner cache task and the week-report task
     * each cancel any earlier run before starting, so only the newest result lands.
     */
    private void requestHomeDataVersion() {
        new HomeDataVersionApi() {
            @Override
            protected void onSuccess(Object result) {
                final HomeDataVersion version = ((HomeDataVersion) result);
                super.onSuccess(version);
                BannerCache bannerCache = BannerCache.getInstance();
                int bannerVersion = version.getBannerVersion();
                if (bannerCache.task != null) {
                    bannerCache.task.cancel();
                    bannerCache.task = null;
                }
                // The screen size comes from the activity ActivityMonitor tracks as current, which
                // must be non-null here.
                Activity activity = ActivityMonitor.getInstance().currentActivity;
                Point point = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(point);
                bannerCache.task = new BannerCacheTask(bannerCache, UserSession.getInstance().getUserKey(),
                        point.x, point.y, bannerVersion);
                bannerCache.task.call((FbActivity) null);
                if (weekReportTask != null) {
                    weekReportTask.cancel(true);
                }

                weekReportTask = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        // The field is cleared first, so a failed fetch, including any exception,
                        // leaves null and returns false.
                        weekReport = null;
                        try {
                            weekReport = WeekReportStore.getInstance()
                                    .getWeekReport(version.getLatestWeek().get(0), version.getWeekReportVersion());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return weekReport != null;
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        super.onPostExecute(result);
                        if (weekReport != null) {
                            // A report whose week plus version differs from the stored key counts
                            // as new: it is saved and marked unviewed. Otherwise it still counts
                            // as updated until it has been viewed.
                            if (result && !AppSettings.getInstance().getWeekReportKey()
                                    .equals(version.getLatestWeek().get(0) + version.getWeekReportVersion())) {
                                weekReportUpdated = true;
                                AppSettings.getInstance().saveWeekReport(version.getLatestWeek().get(0), version.getWeekReportVersion());
                                AppSettings.getInstance().setWeekReportViewed(false);
                            } else if (!AppSettings.getInstance().isWeekReportViewed()) {
                                weekReportUpdated = true;
                            } else {
                                weekReportUpdated = false;
                            }
                        } else {
                            weekReportUpdated = false;
                        }
                        // The title bar's red dot shows exactly when the week report counts as
                        // updated.
                        showRedDot = weekReportUpdated;
                        titleBar.setNotificationVisible(showRedDot);
                    }
                };
                weekReportTask.execute();
            }
        }.call(UniHomeActivity.this);
    }

    /**
     * The image is applied only when showing. Passing REPORT_GATE_MODE_NO_TIP (0) is how the gate
     * appears with no tip image.
     */
    private void setMkdsGateVisible(boolean visible, int imageResource) {
        ImageView view = reportView.getMkdsGateView();
        if (visible) {
            view.setImageResource(imageResource);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the exam under the "mkds" key that MkdsEnrollDialog reads in its onCreate.
     */
    private void showMkdsEnrollDialog(MkdsInfo mkdsInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mkds", mkdsInfo);
        dialogManager.showDialog(MkdsEnrollDialog.class, bundle);
    }

    /**
     * Single-button force-update prompt; its click is handled in handleIntent.
     */
    public static class InnerTestForceUpdate extends FbAlertDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.need_update_inner_test_dialog_message);
        }

        @Override
        protected final String getPositiveButtonLabel() {
            return getString(R.string.goon);
        }

    }

    /**
     * Loads the keypoint tree and the user report together under one loading dialog. It returns
     * early when login checks are on and the user type is 0, when there is no course config, or on
     * a login error.
     */
    private void loadHomeData(final int courseId, boolean force) {
        FeatureFlags.getInstance();
        boolean supportMkds = !(FeatureFlags.isLoginCheckEnabled()
                && AccountManager.getInstance().getUserType() == 0);
        if (!supportMkds) {
            return;
        }

        CourseConfig config = getCurrentCourseConfig();
        if (config == null) {
            return;
        }
        // Courses with smart support request the smart mode; others pass a null mode.
        final boolean supportSmart = config.hasSmart();
        int userId = 0;
        try {
            userId = AccountManager.getInstance().getCheckedUserId();
        } catch (LoginException e) {
            Logger.handleLoginError(this, e);
            return;
        }
        // The callback dismisses the loading dialog once the task finishes.
        ProgressTask loadDataTask = new ProgressTask(new ProgressCallback() {
            @Override
            public void onFinished() {
                dialogManager.dismissDialog(HomeActivity.LoadingDataDialog.class);
            }
        }) {
            @Override
            protected Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
                return HomeActivity.LoadingDataDialog.class;
            }
        };
        loadDataTask.add(new SolutionSource(courseId, supportSmart ? SolutionSource.Mode.SMART : null) {
            private boolean listMissing = false;
            // With force true, every non-null result rebuilds the tree, whether or not the cache
            // had a copy.
            private final boolean force = true;

            @Override
            protected void onSuccess(Object result) {
                List<Keypoint> keypoints = (List<Keypoint>) result;
                if (keypoints != null && (listMissing || force)) {
                    if (keypoints != null) {
                        // The adapter is detached first, so header layout changes apply before the
                        // new adapter attaches.
                        treeView.setAdapter(null);

                        // Courses without quick start get a header 1 px tall, which hides it but
                        // keeps the header count at three.
                        if (getCurrentCourseConfig().hasQuick()) {
                            quickView.setLayoutParams(new AbsListView.LayoutParams(
                                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                        } else {
                            quickView.setLayoutParams(new AbsListView.LayoutParams(
                                    AbsListView.LayoutParams.MATCH_PARENT, 1));
                        }

                        treeAdapter = new HomeKeypointTreeAdapter(UniHomeActivity.this, subjectListener);
                        treeAdapter.listener = treeListener;
                        // Same key the tree listener saves under, so the new adapter restores the
                        // user's expanded nodes.
                        String key = TreeCache.buildKey(getLocalClassName(), getCourseIndex());
                        treeAdapter.setKeypoints(keypoints, key);
                        treeView.setAdapter(treeAdapter);

                        TreeCache.getInstance();
                        // The scroll position is restored after the adapter is set; it was saved
                        // in onPause and cleared on a course switch.
                        TreeCache.restoreScrollPosition("home_keypoint_tree_position", treeView);

                        treeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // Removes the three header rows. Position 5 becomes row 2, and
                                // header taps give negative values and are ignored.
                                int realPosition = position - treeView.getHeaderViewsCount();
                                if (realPosition >= 0
                                        && realPosition < treeAdapter.getCount())
                                    treeAdapter.toggle(
                                            treeAdapter.getNode(realPosition));
                            }
                        });
                    }
                }
            }

            @Override
            protected void onDataLoaded(Object result) {
                List<Keypoint> keypoints = (List<Keypoint>) result;
                super.onDataLoaded(keypoints);
                // Freshly loaded keypoints are written to the tree cache under the default query,
                // so loadCache can return them next time.
                TreeCache.getInstance().saveKeypoints(getCacheKey(), courseId, KeypointQuery.DEFAULT, keypoints);
            }

            @Override
            public Object loadCache() {
                List<Keypoint> keypoints = TreeCache.getInstance().getKeypoints(getCacheKey(), courseId, KeypointQuery.DEFAULT);
                // A cache miss sets listMissing before the loaded data arrives.
                listMissing = keypoints == null;
                return keypoints;
            }
        }).add(new ApiDataTask(courseId, userId) {
            private boolean reportMissing = false;
            private final boolean force = true;

            @Override
            protected void onSuccess(Object result) {
                SimpleUserReport userReport = (SimpleUserReport) result;
                if (userReport != null && (reportMissing || force)) {
                    HomeReportView reportView = UniHomeActivity.this.reportView;
                    // A negative countdown switches to the layout without the countdown panel.
                    int countdown = Logger.getCountdownDays();
                    int checkinCount = userReport.getExerciseDay();
                    // The forecast is rounded (72.5 becomes 73); a report without one shows
                    // INVALID_VALUE.
                    reportView.forcastView.setValue(userReport.hasForcastScore() ?
                            ((int) Math.round(userReport.getForecastScore())) : MagicIntView.INVALID_VALUE);
                    if (countdown >= 0) {
                        reportView.containerWithCountDown.setVisibility(View.VISIBLE);
                        reportView.countDownView.setValue(countdown);
                        reportView.containerNoCountDown.setVisibility(View.GONE);
                        reportView.answerCountView.setValue(userReport.getAnswerCount());
                        reportView.checkinCountView.setValue(checkinCount);
                    } else {
                        reportView.containerWithCountDown.setVisibility(View.GONE);
                        reportView.containerNoCountDown.setVisibility(View.VISIBLE);
                        reportView.answerCountNoCountDownView.setValue(userReport.getAnswerCount());
                        reportView.checkinCountNoCountDownView.setValue(checkinCount);
                    }
                    // Dimensions 1 to 3 come from the analytics helper; dimension 4 is the
                    // forecast as text.
                    HashMap<Integer, String> keyValueMap = new HashMap<Integer, String>();
                    Analytics.getInstance();
                    keyValueMap.put(1, Analytics.getCustomDimension1());
                    Analytics.getInstance();
                    keyValueMap.put(2, Analytics.getCustomDimension2());
                    Analytics.getInstance();
                    keyValueMap.put(3, Analytics.getCustomDimension3());
                    int forecastScore = userReport.hasForcastScore() ? (int) Math.round(userReport.getForecastScore()) : MagicIntView.INVALID_VALUE;
                    keyValueMap.put(4, String.valueOf(forecastScore));
                    Analytics.getInstance().setCustomDimensions(CLASS_NAME, keyValueMap);
                    HashMap<Integer, Float> valueMap = new HashMap<Integer, Float>();
                    // The same forecast, INVALID_VALUE included, is sent as metric 1.
                    valueMap.put(1, Float.parseFloat(String.valueOf(forecastScore)));
                    Analytics.getInstance().setCustomMetrics(CLASS_NAME, valueMap);
                    Analytics analytics = Analytics.getInstance();
                    String thinkingEventName = String.valueOf(forecastScore);
                    JSONObject param = new JSONObject();
                    // A JSONException is only printed, and identify is still called with whatever
                    // the object holds.
                    try {
                        param.put("预测分", thinkingEventName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    org.json.JSONObject p = param;

                    // Identifies the user by id in the analytics SDK with the forecast as a
                    // property.
                    ZhugeSDK.getInstance().identify(analytics.context, String.valueOf(AccountManager.getInstance().getUserId()), p);
                }
            }

            @Override
            public Object loadCache() {
                return loadCachedReport();
            }

            @Override
            public SimpleUserReport loadCachedReport() {
                SimpleUserReport report = super.loadCachedReport();
                // A missing cached report sets reportMissing before the network result arrives.
                reportMissing = report == null;
                return report;
            }
        });
        loadDataTask.call(this);
    }

}
