/*
 * Shows a list of study function entries for the current course, shows or hides each one from the
 * course config in the intent and from feature switches, and sends each tap to its screen along
 * with an analytics event. Each resume cancels and restarts a home-menu request and starts the
 * mkds and week-report background tasks. Those helpers write their results into this activity's
 * package-private fields and then update its views, so these fields are state shared between the
 * activity and the helpers. onDestroy cancels whatever tasks and request are still held.
 */
package com.vallenix.android.uni.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.activity.guide.TemplatePracticeGuideActivity;
import com.vallenix.android.uni.activity.list.GiantsActivity;
import com.vallenix.android.uni.activity.list.HistoryDetailActivity;
import com.vallenix.android.uni.activity.paper.PapersActivity;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.course.CourseConfig;
import com.vallenix.android.uni.api.portal.HomeMenuApi;
import com.vallenix.android.uni.data.protal.HomeMenu;
import com.vallenix.android.uni.data.protal.SprintMenuItem;
import com.vallenix.android.uni.feature.homework.activity.HomeworkListActivity;
import com.vallenix.android.uni.feature.mijuan.MijuanDetailActivity;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;
import com.vallenix.android.uni.feature.weekreport.activity.WeekReportActivity;
import com.vallenix.android.uni.feature.weekreport.data.WeekReport;
import com.vallenix.android.uni.feature.weekreport.data.WeekReportInfo;
import com.vallenix.android.uni.fragment.dialog.AlertDialogFragment;
import com.vallenix.android.uni.logic.CourseManager;
import com.vallenix.android.uni.ui.profile.ProfileItem;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.ActivityRouter;
import unnamed.AppSettings;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.FeatureSwitchManager;
import unnamed.GuidePreferences;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.ReceiverBuilder;
import unnamed.UserPreferences;

/**
 * The activity is the one click listener for every fixed item and for each open sprint item, and
 * onClick dispatches on the view id.
 */
public class FunctionListActivity extends BaseActivity implements View.OnClickListener {
    private ProfileItem giantItem;
    private ProfileItem practiceItem;
    private ProfileItem templateItem;
    private ProfileItem mijuanItem;
    private ProfileItem homeworkItem;
    private ProfileItem historyItem;
    private ProfileItem errorListItem;
    private ProfileItem collectItem;
    private ProfileItem noteItem;

    private ProfileItem miItem;
    private ProfileItem reItem;
    private ProfileItem daGangItem;
    private ProfileItem mingItem;
    private ProfileItem pinItem;
    private ProfileItem zhuanItem;
    private ViewGroup sprintBlock;
    /**
     * Maps a sprint menu id from the home menu to its fixed item. onCreate fills it with ids 10 to
     * 15, and these ids must match the constants that onClick passes to openSprint.
     */
    private Map<Integer, ProfileItem> sprintItemMap = new HashMap<Integer, ProfileItem>();

    /**
     * Written by MkdsInfoTask and MkdsEntryTask from their background threads and read on the main
     * thread in onClick and onPostExecute. Each stays null until a load sets it.
     */
    ProfileItem mkdsItem;
    MkdsLatestInfo mkdsLatestInfo;
    MkdsInfo mkdsInfo;
    private AsyncTask loadMkdsTask;
    private AsyncTask mkdsEntryTask;
    ProfileItem weekReportItem;
    WeekReportInfo weekReportInfo;
    WeekReport lastWeekReport;
    /**
     * Set to true when WeekReportTask finishes, whether or not it succeeded. While it is false,
     * tapping the week report item only shows a loading toast.
     */
    boolean weekReportLoaded = false;
    private AsyncTask weekReportTask;

    /**
     * Set by HomeMenuRequest when a response succeeds. While it is null, refreshItems blanks the
     * four counters and openSprint ignores taps.
     */
    HomeMenu homeMenu;
    private CourseConfig courseConfig;
    private HomeMenuApi homeMenuRequest;

    @Override
    protected final int getLayoutId() {
        return com.vallenix.android.kuaiji.R.layout.activity_function_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().logEvent(this, "fb_func_pageview");
        // May be null when the intent carries no config. The giant item is then hidden and
        // openSprint returns at once.
        courseConfig = getIntent().getParcelableExtra("course_config.curr");
        findViewById(com.vallenix.android.kuaiji.R.id.titleBar);

        giantItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcGiant);
        practiceItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcPractice);
        templateItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcTemplate);
        mkdsItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcMkds);
        mijuanItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcMijuan);
        homeworkItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcHomework);
        historyItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcHistory);
        errorListItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcErrorList);
        collectItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcCollect);
        noteItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcNote);

        miItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcMi);
        reItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcRe);
        daGangItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcDaGang);
        mingItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcMing);
        pinItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcPin);
        zhuanItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcZhuan);
        weekReportItem = (ProfileItem) findViewById(com.vallenix.android.kuaiji.R.id.funcWeekReport);
        sprintBlock = (ViewGroup) findViewById(com.vallenix.android.kuaiji.R.id.sprint_item_block);
        // Registered before any menu request starts, so refreshItems can always resolve a menu id
        // once a response arrives.
        sprintItemMap.put(10, miItem);
        sprintItemMap.put(11, reItem);
        sprintItemMap.put(12, daGangItem);
        sprintItemMap.put(13, mingItem);
        sprintItemMap.put(14, pinItem);
        sprintItemMap.put(15, zhuanItem);

        // Sprint items get no listener here. refreshItems sets one for each sprint once it knows
        // whether that sprint is open.
        giantItem.setOnClickListener(this);
        practiceItem.setOnClickListener(this);
        templateItem.setOnClickListener(this);
        mkdsItem.setOnClickListener(this);
        mijuanItem.setOnClickListener(this);
        historyItem.setOnClickListener(this);
        errorListItem.setOnClickListener(this);
        collectItem.setOnClickListener(this);
        noteItem.setOnClickListener(this);
        homeworkItem.setOnClickListener(this);
        weekReportItem.setOnClickListener(this);

        if (courseConfig != null && courseConfig.hasGiant()) {
            giantItem.setVisibility(View.VISIBLE);
        } else {
            giantItem.setVisibility(View.GONE);
        }
        // 首页模块显示条件
        boolean canShowMkds = FeatureSwitchManager.getInstance().isMkdsEnabled();
        FeatureSwitchManager homeworkSwitch = FeatureSwitchManager.getInstance();
        boolean canShowHomework = homeworkSwitch.appConfig == null ? false
                : FeatureSwitchManager.isEnabled(homeworkSwitch.appConfig.getParams().getHomework());
        FeatureSwitchManager mijuanSwitch = FeatureSwitchManager.getInstance();
        boolean canShowMijuan = mijuanSwitch.appConfig == null ? false
                : FeatureSwitchManager.isEnabled(mijuanSwitch.appConfig.getParams().getDujiaMijuan());
        FeatureSwitchManager weekReportSwitch = FeatureSwitchManager.getInstance();
        boolean canShowWeekReport = weekReportSwitch.appConfig == null ? false
                : FeatureSwitchManager.isEnabled(weekReportSwitch.appConfig.getParams().getWeekReport());

        // Each of the three items is shown only when its switch is on. A missing appConfig counts
        // as off for mijuan, homework and week report.
        setViewVisible(mkdsItem, canShowMkds);
        setViewVisible(mijuanItem, canShowMijuan);
        setViewVisible(weekReportItem, canShowWeekReport);
        // hideDivider(false) is called on the last visible item of the upper block: mijuan if
        // shown, otherwise mkds, otherwise template. For example, with mijuan off and mkds on,
        // only mkds gets the call.
        if (canShowMijuan) {
            mijuanItem.hideDivider(false);
        } else {
            if (canShowMkds) {
                mkdsItem.hideDivider(false);
            } else {
                templateItem.hideDivider(false);
            }
        }
        // The same rule applies to the lower block: week report when it is shown, otherwise
        // history.
        if (canShowWeekReport) {
            weekReportItem.hideDivider(false);
        } else {
            historyItem.hideDivider(false);
        }

        // The homework item and its top and bottom dividers are shown or hidden together, so no
        // stray divider remains when the item is gone.
        if (canShowHomework) {
            homeworkItem.setVisibility(View.VISIBLE);
            findViewById(R.id.funcHomeworkTopDivider).setVisibility(View.VISIBLE);
            findViewById(R.id.funcHomeworkBottomDivider).setVisibility(View.VISIBLE);
        } else {
            homeworkItem.setVisibility(View.GONE);
            findViewById(R.id.funcHomeworkTopDivider).setVisibility(View.GONE);
            findViewById(R.id.funcHomeworkBottomDivider).setVisibility(View.GONE);
        }

    }

    private static void setViewVisible(View view, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the request from an earlier resume so that only the newest one is held and
        // cancelled in onDestroy. Its result arrives through HomeMenuRequest.onSuccess, which sets
        // homeMenu and calls refreshItems.
        if (homeMenuRequest != null) {
            homeMenuRequest.cancel();
        }
        homeMenuRequest = new HomeMenuRequest(this, CourseManager.getInstance().getCourseId());
        homeMenuRequest.call(this);
        // Both tasks are started fresh on every resume and write into this activity's fields when
        // they finish.
        loadMkdsTask = new MkdsInfoTask(this).execute();
        weekReportTask = new WeekReportTask(this).execute();
        // Runs right away with whatever homeMenu is already held. On a later resume the previous
        // counts stay shown until the new response replaces them; on the first resume the counters
        // are blank.
        refreshItems();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) also interrupts a running background load. A cancelled AsyncTask does not
        // run onPostExecute, so a finished load cannot touch views after destruction.
        if (loadMkdsTask != null) {
            loadMkdsTask.cancel(true);
        }
        if (mkdsEntryTask != null) {
            mkdsEntryTask.cancel(true);
        }
        if (weekReportTask != null) {
            weekReportTask.cancel(true);
            weekReportLoaded = true;
        }
        if (homeMenuRequest != null) {
            homeMenuRequest.cancel();
        }
    }

    @Override
    public final ReceiverBuilder getReceiverBuilder() {
        // Registers for the dialog-cancel broadcast so that handleIntent can stop a pending mkds
        // entry task.
        return super.getReceiverBuilder().addAction("DIALOG_CANCELED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        String action = intent.getAction();
        // Cancelling the entry task stops its onPostExecute from running, so no mkds screen opens
        // after the loading dialog was cancelled.
        if ("DIALOG_CANCELED".equals(action)) {
            if (mkdsEntryTask != null) {
                mkdsEntryTask.cancel(true);
            }
        }
    }

    /**
     * Fills the counters and sprint block from homeMenu. It is called on each resume and again
     * after each successful menu response, so it must cope with homeMenu being null.
     */
    final void refreshItems() {
        if (homeMenu == null) {
            historyItem.setDesc("");
            errorListItem.setDesc("");
            collectItem.setDesc("");
            noteItem.setDesc("");
        } else {
            historyItem.setDesc(String.valueOf(homeMenu.getExerciseCount()));
            errorListItem.setDesc(String.valueOf(homeMenu.getErrorCount()));
            collectItem.setDesc(String.valueOf(homeMenu.getCollectCount()));
            noteItem.setDesc(String.valueOf(homeMenu.getNoteCount()));

            // A missing or empty sprint array hides the whole sprint block and leaves the sprint
            // items as they were.
            if (homeMenu.getSprints() == null || homeMenu.getSprints().length == 0) {
                sprintBlock.setVisibility(View.GONE);
            } else {
                AccountManager.getInstance();
                ProfileItem lastOneShowItem = null;
                boolean anySprintOpening = false;
                // Each sprint is matched to its fixed item through sprintItemMap by menu id.
                for (int i = 0; i < homeMenu.getSprints().length; i++) {
                    SprintMenuItem sprintMenuItem = homeMenu.getSprints()[i];
                    ProfileItem profileItem = sprintItemMap.get(sprintMenuItem.getMenuId());

                    // An open sprint gets this activity as its listener, takes its server name,
                    // becomes visible and is remembered as the latest open one.
                    if (sprintMenuItem.isOpen()) {
                        sprintMenuItem.isFree();
                        anySprintOpening = true;
                        lastOneShowItem = profileItem;
                        profileItem.setOnClickListener(this);
                        profileItem.setName(sprintMenuItem.getName());
                        profileItem.setVisibility(View.VISIBLE);
                    } else {
                        // A closed sprint gets a listener that does nothing, is dimmed to half
                        // alpha, gets a fixed placeholder name and is hidden.
                        profileItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        Logger.setAlpha(profileItem, 0.5f);
                        profileItem.setName("即将上线");
                        profileItem.setVisibility(View.GONE);
                    }
                }

                // Only the last open sprint in array order gets hideDivider(false). For example,
                // with 10 open, 11 open and 12 closed, only item 11 gets the call.
                if (lastOneShowItem != null) {
                    lastOneShowItem.hideDivider(false);
                }

                // The block stays visible only when at least one sprint is open.
                if (anySprintOpening) {
                    sprintBlock.setVisibility(View.VISIBLE);
                } else {
                    sprintBlock.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The course id is read from CourseManager at tap time, not from courseConfig, and is used
        // for the course-bound screens below.
        int courseId = CourseManager.getInstance().getCourseId();

        switch (v.getId()) {
            case com.vallenix.android.kuaiji.R.id.funcGiant:
                Analytics.getInstance().logEvent(getBaseContext(), "func_list_giant");
                LectureRouter.toCourseActivity(this, GiantsActivity.class, courseId);
                break;
            case com.vallenix.android.kuaiji.R.id.funcPractice:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_func_paper_test");
                LectureRouter.toCourseActivity(this, PapersActivity.class, courseId);
                break;
            case com.vallenix.android.kuaiji.R.id.funcTemplate:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_func_group_test");
                // The template guide screen opens until its guide flag is set. After that, the tap
                // goes straight to a template exercise.
                if (!GuidePreferences.getInstance().isTemplateGuideShown()) {
                    LectureRouter.toCourseActivity(this, TemplatePracticeGuideActivity.class, courseId);
                } else {
                    LectureRouter.toTemplateExercise(this, courseId,
                            CreateExerciseApi.ExerciseFormApi.createTemplateForm(), 5);
                }
                break;
            case com.vallenix.android.kuaiji.R.id.funcMkds:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_func_mkds");
                // The analytics label records whether the new-mark badge was showing at the time
                // of the tap.
                if (mkdsItem.isRemindVisible()) {
                    Analytics.getInstance().logLabeledEvent("mkds_exam", "open", "with_new_mark");
                } else {
                    Analytics.getInstance().logLabeledEvent("mkds_exam", "open", "without_mark");
                }
                // Stores the current mkds id under the per-user key, so MkdsInfoTask will not show
                // the badge again for this same exam.
                if (mkdsItem.isRemindVisible() && mkdsInfo != null) {
                    mkdsItem.hideRemind();
                    UserPreferences.getInstance().putValue(UserPreferences.userKey("mkds.tip.funclist"),
                            mkdsInfo.getId());
                }
                // The loading dialog stays up until MkdsEntryTask.onPostExecute dismisses it. An
                // earlier entry task is cancelled first, so only the newest one can open a screen.
                dialogHelper.showDialog(BaseActivity.LoadingDataDialog.class, null);
                if (mkdsEntryTask != null) {
                    mkdsEntryTask.cancel(true);
                }
                mkdsEntryTask = new MkdsEntryTask(this).execute();
                break;
            case com.vallenix.android.kuaiji.R.id.funcMijuan:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_func_mijuan");
                Intent intent = new Intent(this, MijuanDetailActivity.class);
                ActivityRouter.start(this, intent, true);
                break;
            // The six sprint cases pass the same menu ids that onCreate put in sprintItemMap.
            case com.vallenix.android.kuaiji.R.id.funcMi:
                Analytics.getInstance().logEvent(getBaseContext(), "func_list_mijuan");
                openSprint(10);
                break;
            case com.vallenix.android.kuaiji.R.id.funcRe:
                Analytics.getInstance().logEvent(getBaseContext(), "func_list_redian");
                openSprint(11);
                break;
            case com.vallenix.android.kuaiji.R.id.funcDaGang:
                Analytics.getInstance().logEvent(getBaseContext(), "func_list_dagang");
                openSprint(12);
                break;
            case com.vallenix.android.kuaiji.R.id.funcMing:
                Analytics.getInstance().logEvent(getBaseContext(), "func_list_mingshi");
                openSprint(13);
                break;
            case com.vallenix.android.kuaiji.R.id.funcPin:
                Analytics.getInstance().logEvent(getBaseContext(), "func_list_pin");
                openSprint(14);
                break;
            case com.vallenix.android.kuaiji.R.id.funcZhuan:
                Analytics.getInstance().logEvent(getBaseContext(), "func_list_zhuan");
                openSprint(15);
                break;
            case com.vallenix.android.kuaiji.R.id.funcErrorList:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_func_wrong_topic");
                openHistory(HistoryDetailActivity.HistoryType.Error);
                break;
            case com.vallenix.android.kuaiji.R.id.funcCollect:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_func_collect_topic");
                openHistory(HistoryDetailActivity.HistoryType.Collect);
                break;
            case com.vallenix.android.kuaiji.R.id.funcNote:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_func_topic_note");
                openHistory(HistoryDetailActivity.HistoryType.Note);
                break;
            case com.vallenix.android.kuaiji.R.id.funcHistory:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_func_pratice_history");
                ActivityRouter.toExerciseHistory(this);
                break;
            case com.vallenix.android.kuaiji.R.id.funcWeekReport:
                // Blocks the tap until WeekReportTask has finished, because the extras below come
                // from its fields.
                if (!weekReportLoaded) {
                    DensityUtils.showToast(getResources().getString(R.string.week_report_history_loading));
                    break;
                }
                if (weekReportItem.isRemindVisible()) {
                    Analytics.getInstance().logLabeledEvent("weekly_report", "open", "with_new_mark");
                } else {
                    Analytics.getInstance().logLabeledEvent("weekly_report", "open", "without_mark");
                }
                // Clearing the badge and marking the report viewed makes WeekReportTask keep the
                // badge hidden on later loads until the stored key changes.
                weekReportItem.hideRemind();
                AppSettings.getInstance().setWeekReportViewed(true);
                WeekReportInfo info = weekReportInfo;
                WeekReport lastWeekReport = this.lastWeekReport;
                Intent intentWeek = new Intent(this, WeekReportActivity.class);
                // Either extra may be null when loading did not succeed or no stored report exists
                // for the latest week.
                intentWeek.putExtra("week.report.info", info);
                intentWeek.putExtra("last.week.report", lastWeekReport);
                ActivityRouter.start(this, intentWeek, true);
                break;
            case com.vallenix.android.kuaiji.R.id.funcHomework:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_func_list_homework");
                LectureRouter.startIntent(this, new Intent(this, HomeworkListActivity.class), true);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the current course id from CourseManager, like onClick.
     */
    private void openHistory(HistoryDetailActivity.HistoryType historyType) {
        LectureRouter.toHistoryDetail(this, CourseManager.getInstance().getCourseId(), historyType);
    }

    /**
     * Walks every sprint in the home menu and acts on each one whose menu id equals type. A
     * paper-type sprint opens its paper, a keypoint-type sprint opens the guide or the exercise,
     * and any other type does nothing.
     */
    private void openSprint(int type) {
        // Without a home menu no sprint is known, and without a course config there is no course
        // to open, so the tap does nothing.
        if (homeMenu == null || courseConfig == null) {
            return;
        }
        for (SprintMenuItem sprintMenuItem : homeMenu.getSprints()) {
            if (type == sprintMenuItem.getMenuId()) {
                if (sprintMenuItem.isPaperType()) {
                    LectureRouter.toSprintPaper(this, courseConfig.getId(), sprintMenuItem);
                } else if (sprintMenuItem.isKeypointType()) {
                    // The keypoint guide replaces the exercise only for the sprint with this fixed
                    // name, and only until the hotspot guide flag is set.
                    if ("热点常识".equals(sprintMenuItem.getName()) && !GuidePreferences.getInstance().isHotspotGuideShown()) {
                        LectureRouter.toSprintKeypointGuide((Context) this, courseConfig.getId(),
                                sprintMenuItem.getType(), sprintMenuItem.getId());
                    } else {
                        LectureRouter.toSprintExercise(this, courseConfig.getId(),
                                CreateExerciseApi.CreateExerciseForm.genSprintForm(
                                        sprintMenuItem.getType(), sprintMenuItem.getId()));
                    }
                }
            }
        }
    }


    /**
     * Builds its message from the "name" argument followed by a fixed suffix, and shows no title.
     */
    public static final class SprintNotPaidDialog extends AlertDialogFragment {
        @Override
        protected final String getMessage() {
            return getArguments().getString("name") + "为付费模块，请续费后使用~";
        }

        @Override
        protected final String getTitle() {
            return null;
        }
    }
}
