/*
 * Builds the profile and settings screen. onCreate wires each cell to a click handler, shows
 * optional cells (clear data, course set, quiz, year range) according to the app config, and
 * starts a background version check whose result goes to the disk cache. onResume redraws the
 * remind badges on the service and about cells, may refetch the quiz range, and refreshes the
 * course-set text. Screens opened from here report back through onActivityResult, whose request
 * codes choose which text to refresh. Broadcast actions registered in getEventFilter arrive in
 * handleIntent, which drives the clear-data dialogs and the serviceAlert flag that onResume and
 * the service cell read.
 */
package com.vallenix.android.uni.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.easemob.helpdeskdemo.logic.EasemobLogic;
import com.easemob.helpdeskdemo.ui.ChatActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.config.UniConfig;
import com.vallenix.android.uni.data.User;
import com.vallenix.android.uni.data.course.CourseSet;
import com.vallenix.android.uni.data.profile.QuizRange;
import com.vallenix.android.uni.logic.CourseManager;
import com.vallenix.android.uni.ui.profile.ProfileItem;
import com.vallenix.android.uni.ui.profile.SwitchProfileItem;
import com.vallenix.android.uni.ui.sikao.ClearDataConfirmDialog;
import com.vallenix.truman.activity.DownloadLecturesActivity;
import com.vallenix.truman.activity.MaterialEditActivity;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.ConfigHolder;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.Digests;
import unnamed.DiskCache;
import unnamed.GetQuizRangeCall;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.PayResultNotifier;
import unnamed.QuizRangeTask;
import unnamed.ReceiverBuilder;
import unnamed.Strings;
import unnamed.UserSession;
import unnamed.VersionCheckTask;

/**
 * 个人设置首页
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener,
                                                             ReceiverBuilder.IntentHandler {
    @ViewId(R.id.cell_account_info)
    private ProfileItem accountInfoCell;

    @ViewId(R.id.cell_in_class_test)
    private ProfileItem inClassTestCell;

    @ViewId(R.id.cell_service_phone)
    private ProfileItem serviceCell;

    @ViewId(R.id.cell_about)
    private ProfileItem aboutCell;

    @ViewId(R.id.cell_scan)
    private ProfileItem scanCell;

    @ViewId(R.id.cell_live_alert)
    private SwitchProfileItem liveAlertView;

    @ViewId(R.id.cell_select_course_set)
    private ProfileItem courseSetCell;

    @ViewId(R.id.cell_clear_data)
    private ProfileItem clearDataCell;

    @ViewId(R.id.cell_select_quiz)
    private ProfileItem quizCell;

    @ViewId(R.id.cell_year_range)
    private ProfileItem yearRangeCell;

    @ViewId(R.id.cell_keynote)
    private ProfileItem keynoteCell;

    @ViewId(R.id.cell_material)
    private ProfileItem materialCell;

    @ViewId(R.id.cell_search)
    private ProfileItem searchCell;

    @ViewId(R.id.cell_logistics)
    private ProfileItem logisticsCell;

    @ViewId(R.id.btn_logout)
    private Button btnLogout;

    /**
     * Unread-chat flag. handleIntent sets it when a new chat message arrives while no chat is
     * open. A tap on the service cell or a read-from-notification event clears it, and onResume
     * turns it into the service cell's badge.
     */
    private boolean serviceAlert = false;
    /**
     * Created only in the sikao configuration, the only one that shows the clear-data cell;
     * handleIntent uses it once the clear-data confirm dialog is confirmed.
     */
    ClearDataHelper clearDataHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Refreshes the shared app state before any cell below reads from it.
        AppState.getInstance().refresh();

        final UniConfig config = ConfigHolder.getInstance().config;

        // Prefixes the user name with one full-width space character.
        accountInfoCell.setDesc("　" + AccountManager.getInstance().getUserName());
        accountInfoCell.setOnClickListener(this);
        keynoteCell.setOnClickListener(this);
        materialCell.setOnClickListener(this);
        searchCell.setOnClickListener(this);
        scanCell.setOnClickListener(this);
        logisticsCell.setOnClickListener(this);
        serviceCell.setOnClickListener(this);
        courseSetCell.setOnClickListener(this);
        // the last of the optional cells shown below
        ProfileItem lastCell = null;
        // Clear data is offered only when config.isSikao() is true. A tap starts a password-check
        // task on the shared helper instead of clearing at once.
        if (config.isSikao()) {
            clearDataHelper = new ClearDataHelper(this);
            clearDataCell.setVisibility(View.VISIBLE);
            lastCell = clearDataCell;
            clearDataCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ClearDataHelper.CheckPassword(clearDataHelper).execute();
                }
            });
        }

        // Multi-course-set apps show the course-set cell, whose text can also carry the quiz name
        // (see refreshCourseSetDesc).
        if (config.isMultiCourseSet()) {
            refreshCourseSetDesc();
            lastCell = courseSetCell;
            courseSetCell.setOnClickListener(this);
            courseSetCell.setVisibility(View.VISIBLE);
        } else {
            courseSetCell.setVisibility(View.GONE);
        }

        // The quiz cell shows only with a single course set and quiz selection available. With
        // several course sets the quiz name is shown inside the course-set text instead.
        if (config.isMultiCourseSet() || !ConfigHolder.getInstance().hasQuizSelect()) {
            quizCell.setVisibility(View.GONE);
        } else {
            refreshQuizDesc();
            lastCell = quizCell;
            quizCell.setOnClickListener(this);
            quizCell.setVisibility(View.VISIBLE);
        }

        // Year range uses the same sikao flag as clear data; its text is the count of cached quiz
        // ranges.
        if (config.isSikao()) {
            refreshYearRangeDesc();
            lastCell = yearRangeCell;
            yearRangeCell.setOnClickListener(this);
            yearRangeCell.setVisibility(View.VISIBLE);
        } else {
            yearRangeCell.setVisibility(View.GONE);
        }
        // Only the last optional cell made visible above hides its divider. Which one that is
        // depends on the order of the blocks above (clear data, course set, quiz, year range), so
        // reordering them changes which cell ends the group. With none shown, no divider changes.
        if (lastCell != null) {
            lastCell.setDividerVisible(false);
        }

        // Each of these cells logs its analytics event and then opens its screen through the
        // router.
        inClassTestCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent(ProfileActivity.this, "fb_my_lecture_test");
                LectureRouter.openActivity(ProfileActivity.this, InClassEnvironmentTestActivity.class);
            }
        });

        aboutCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent(ProfileActivity.this, "fb_my_about_vallenix");
                LectureRouter.openActivity(ProfileActivity.this, AboutActivity.class);
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Analytics.getInstance().logEvent(ProfileActivity.this, "fb_my_exit");

                // Order: log out, open the login screen, broadcast user.logout for other
                // listeners, then finish so back cannot return to this logged-out profile.
                AccountManager.getInstance().logout();
                LectureRouter.openLogin(ProfileActivity.this, null, null, false);
                ((PayResultNotifier) PayResultNotifier.getInstance()).sendEvent("user.logout");

                finish();
            }
        });

        // The switch starts from the saved setting, and each toggle logs an event and turns
        // lecture reminders on or off through the notifier.
        liveAlertView.setChecked(AppSettings.getInstance().isLiveAlertEnabled());
        liveAlertView.setCheckListener(
                new SwitchProfileItem.CheckListener() {
                    @Override
                    public void onCheckedChanged(boolean checked) {
                        if (checked) {
                            Analytics.getInstance().logEvent(ProfileActivity.this, "fb_my_lecture_remind_open");
                            PayResultNotifier.getInstance().enableLectureRemind();
                        } else {
                            Analytics.getInstance().logEvent(ProfileActivity.this, "fb_my_lecture_remind_close");
                            PayResultNotifier.getInstance().disableLectureRemind();
                        }
                    }
                }
        );

        // Background version check. On success the version info and the current time are both
        // saved to the disk cache; on error the error goes to the handler and nothing is saved.
        new VersionCheckTask() {
            @Override
            protected void onSuccess(VersionInfo data) {
                getDiskCache();
                DiskCache.getInstance().saveVersionInfo(data);
                getDiskCache();
                DiskCache.getInstance().saveVersionCheckTime(System.currentTimeMillis());
            }
            @Override
            protected void onError(ApiError error) {
                Logger.handleError(this, error);
            }
        }.execute(this);
    }

    @Override
    protected int getWindowBackgroundColor() {
        return R.color.profile_bg_window;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applied on every resume because serviceAlert can change while another screen, such as
        // the chat, is in front.
        if (serviceAlert) {
            serviceCell.showRemind();
        } else {
            serviceCell.hideRemind();
        }

        // The about cell carries a badge while the app state reports a newer version.
        if (AppState.getInstance().hasNewVersion()) {
            aboutCell.showRemind();
        } else {
            aboutCell.hideRemind();
        }

        // Fetches the quiz range from the server in the background. On success it is written to
        // the disk cache and the year-range text is refreshed from there; a failure keeps the cache.
        if (ConfigHolder.getInstance().needsQuizRefresh()) {
            new QuizRangeTask() {
                @Override
                public QuizRange loadInBackground() {
                    try {
                        return (QuizRange) new GetQuizRangeCall().syncCall(ProfileActivity.this, false);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                protected void onSuccess(QuizRange data) {
                    super.onSuccess(data);
                    getDiskCache();
                    DiskCache.getInstance().saveQuizRange(data);
                    refreshYearRangeDesc();
                }
            }.execute(this);
        }

        // Refreshed only while the cell is visible, that is in multi-course-set apps, so a course
        // set picked on another screen shows on return.
        if (courseSetCell.getVisibility() == View.VISIBLE) {
            refreshCourseSetDesc();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the chat connection when this screen is destroyed.
        EasemobLogic.getInstance().removeConnection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results act: 4 refreshes the quiz text, 5, 7 and 8 show the info-changed
        // toast, and 6 refreshes the course-set text. Any other code or result passes straight to
        // the base class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4: {
                    refreshQuizDesc();
                    break;
                }
                case 5:
                case 7:
                case 8: {
                    DensityUtils.toast(this, R.string.user_center_info_changed_tip);
                    break;
                }

                case 6: {
                    refreshCourseSetDesc();
                }
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_activity_profile;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for cells that registered this activity as listener. Clear data,
        // in-class test and about use their own listeners and never reach this switch.
        switch (v.getId()) {
            case R.id.cell_account_info:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_my_userld");
                LectureRouter.openIntent(this, new Intent(this, AccountActivity.class), true);
                break;
            case R.id.cell_search:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_my_search");
                LectureRouter.openSearch(this, true);
                break;
            case R.id.cell_scan:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_my_flick");
                // Logged in, the scanner opens directly. Otherwise login is ensured first and the
                // router opens a screen for result with the same course id.
                if (AppState.getInstance().isLoggedIn()) {
                    LectureRouter.openScan(this, CourseManager.getInstance().getCourseId(), true);
                } else {
                    AppState.getInstance().ensureLogin();
                    LectureRouter.openIntentForResult(this, CourseManager.getInstance().getCourseId(), true);
                }
                break;
            case R.id.cell_select_course_set:
                LectureRouter.openCourseSetSelect(this, true, false);
                Analytics.getInstance().logEvent(this, "fb_my_course_set");
                break;
            case R.id.cell_select_quiz:
                LectureRouter.openQuizSelect(this, false, true);
                Analytics.getInstance().logEvent(this, "settings_quiz");
                break;
            case R.id.cell_year_range:
                LectureRouter.openYearRange(this);
                Analytics.getInstance().logEvent(this, "settings_year_range");
                break;
            case R.id.cell_keynote:
                Analytics.getInstance().logEvent(this, "fb_offline_download");
                Analytics.getInstance().logEventWithParams("video", "opened", "downloaded");
                LectureRouter.openIntent(this, new Intent(this, DownloadLecturesActivity.class), true);
                break;
            case R.id.cell_material:
                Analytics.getInstance().logEvent(this, "fb_handouts_download");
                LectureRouter.openIntent(this, new Intent(this, MaterialEditActivity.class), true);
                break;
            case R.id.cell_logistics:
                Analytics.getInstance().logEvent(getBaseContext(), "fb_my_trace_package");
                LectureRouter.openLogistics(this);
                break;
            case R.id.cell_service_phone:
                BuglyLog.w("ProfileActivity", "enter customer service");
                Analytics.getInstance().logEvent(getBaseContext(), "fb_my_online_service");
                // Opening the service chat clears the unread flag so the next onResume hides the
                // badge.
                if (serviceAlert) {
                    serviceAlert = false;
                }

                // Email, phone and nick come from positions 0, 1 and 2, so the list must hold at
                // least three entries or get throws IndexOutOfBoundsException.
                ArrayList<String> userContacts = Logger.getServiceContacts();
                String email = userContacts.get(0);
                String phone = userContacts.get(1);
                String nick = userContacts.get(2);

                Intent i = new Intent();
                i.putExtra("message_user_email", email);
                i.putExtra("message_user_phone_number", phone);
                i.putExtra("message_user_nick", nick);
                // Along with the contact details, the chat screen receives the fixed values
                // message_to 2 and message.type 0.
                i.putExtra("message_to", 2);
                i.putExtra("message.type", 0);
                i.setClass(this, ChatActivity.class);
                LectureRouter.openIntent(this, i, true);
                break;
        }
    }

    /**
     * Starts from the session course set's name, which must not be null. For a multi-quiz set with
     * a non-empty quiz name it appends four spaces and that name, so "Set A" and "Quiz 1" give
     * "Set A    Quiz 1".
     */
    private void refreshCourseSetDesc() {
        final CourseSet set = UserSession.getInstance().getCourseSet();
        String desc = set.getName();
        if(set.isMultiQuiz() && !Strings.StringUtils.isEmpty(currentQuizName())) {
            desc = String.format("%s    %s", desc, currentQuizName());
        }
        courseSetCell.setDesc(desc);
    }

    private void refreshQuizDesc() {
        quizCell.setDesc(currentQuizName());
    }

    /**
     * Opens the disk cache if needed and counts the cached quiz ranges. A missing entry or a null
     * range array counts as 0, and the count is formatted into current_year_range.
     */
    void refreshYearRangeDesc() {
        DiskCache.ensureOpen();
        QuizRange quizRange = DiskCache.getInstance().getQuizRange();
        int size = quizRange == null || quizRange.getRanges() == null ? 0 : quizRange.getRanges().length;
        yearRangeCell.setDesc(getString(R.string.current_year_range, size));
    }

    /**
     * Yields "" when there is no user or the user has no quiz, so callers never get null.
     */
    private static String currentQuizName() {
        final User user = AccountManager.getInstance().getUser();
        return (user != null && user.getQuiz() != null) ? user.getQuiz().getName() : "";
    }

    /**
     * Adds three actions on top of the base filter; each is delivered to handleIntent.
     */
    @Override
    public ReceiverBuilder getEventFilter() {
        return super.getEventFilter()
                .addAction("DIALOG_BUTTON_CLICKED", this)
                .addAction("action.newChatMsg", this)
                .addAction("action.readMsgFromNotification", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Matches a dialog-button event to the dialog that raised it. The no-password warning
        // leads to password editing; the clear-data confirm submits the clear request with the
        // digest of the entered password, rethrowing any exception unchecked.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker checker = new DialogClickChecker(intent);

            if (checker.isButtonClicked(this, ClearDataHelper.NoPasswordWarningDialog.class)) {
                 LectureRouter.openActivity(this, EditPasswordActivity.class);
            } else if (checker.isButtonClicked(this, ClearDataConfirmDialog.class)) {
                final String password = checker.getArguments().getString("password");
                try {
                    clearDataHelper.submitClearDataRequest_II(Digests.encode(password));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // A new chat message raises the badge only when the user is not already chatting.
        if(intent.getAction().equals("action.newChatMsg")
                && !EasemobLogic.getInstance().isChatting()){
            serviceAlert = true;
            serviceCell.showRemind();
        }

        if (intent.getAction().equals("action.readMsgFromNotification")) {
            serviceAlert = false;
            serviceCell.hideRemind();
        }
        // Each action is tested on its own, and the base class still receives every intent
        // afterwards.
        super.handleIntent(intent);
    }
}
