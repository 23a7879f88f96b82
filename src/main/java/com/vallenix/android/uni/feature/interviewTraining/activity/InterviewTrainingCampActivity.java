/*
 * Drives the interview training camp screen from a MyInterview passed in the launching intent
 * under "interview.mine". Three flags record whether the weekly interview, the daily interview and
 * the replay list are present, and refreshContent uses them to fill the enroll, current-live and
 * replay bars and to attach their click handlers. Tapping the current-live bar fetches the daily
 * interview, and openCurrentLive turns it into a live type (0 enter, 1 full, 2 enroll, 3 observe)
 * shown by LiveRemindDialog. The dialog's button sends a local broadcast that handleIntent handles
 * according to currentLiveType. Pull-to-refresh reloads MyInterview and runs refreshContent again.
 */
package com.vallenix.android.uni.feature.interviewTraining.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.interviewTraining.api.InterviewTrainingAttendApi;
import com.vallenix.android.uni.feature.interviewTraining.data.DailyInterview;
import com.vallenix.android.uni.feature.interviewTraining.data.MyInterview;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;
import com.vallenix.android.uni.fragment.dialog.DefaultCloseableDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.AppSettings;
import unnamed.DailyInterviewApi;
import unnamed.DensityUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Logger;
import unnamed.MyInterviewApi;
import unnamed.Navigator;
import unnamed.ReceiverBuilder;
import unnamed.RefreshListener;
import unnamed.TimeUtils;

/**
 * Holds the shared state that links the dialogs to the broadcast handler: dailyInterview is the
 * latest fetched live session and currentLiveType is the type of the visible LiveRemindDialog.
 */
public class InterviewTrainingCampActivity extends BaseActivity {
    /**
     * Progress dialog shown while DailyInterviewApi runs; the request's onApiFinished dismisses
     * it.
     */
    public static class LoadingDialog extends ProgressDialogFragment {
        @Override
        protected String getMessage() {
            return getString(R.string.loading);
        }
    }

    /**
     * Progress dialog shown while applyLive's attend request runs; the request's onApiFinished
     * dismisses it.
     */
    public static class EnrollDialog extends FbProgressDialogFragment {
        @Override
        protected String getMessage() {
            return getString(R.string.mkds_dialog_enroll);
        }
    }

    /**
     * Reads the live type and the counts from arguments written by showLiveRemindDialog, then sets
     * the button label, colour and enabled state from them.
     */
    public static class LiveRemindDialog extends DefaultCloseableDialogFragment {
        private int liveType;
        private int practisingNumber;
        private int leftPractisingNumber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The keys match those written by showLiveRemindDialog; Bundle.getInt returns 0 when a
            // key is absent.
            liveType = getArguments().getInt("interview.current.live.type");
            practisingNumber = getArguments().getInt("interview.current.practisingNumber");

            // The remaining-places count is read only for enroll (2) and observe (3), because only
            // those types show the highlighted remaining-count line. showLiveRemindDialog writes
            // the key for both types whenever isInformPractising is true, and every caller using 2
            // or 3 passes true.
            if (liveType == 2
                    || liveType == 3) {
                leftPractisingNumber = getArguments().getInt("interview.current.leftPractisingNumber");
            }

            super.onCreate(savedInstanceState);
        }

        @Override
        public String getTitle() {
            return getString(R.string.interview_training_live_remind);
        }

        @Override
        protected void setupDialog(Dialog dialog) {
            super.setupDialog(dialog);
            TextView currentPractisingNumber = (TextView) dialog.findViewById(R.id.current_practising_number);
            currentPractisingNumber.setText(getString(R.string.interview_training_current_practising_number, practisingNumber));

            TextView actionButton = (TextView) dialog.findViewById(R.id.action_button);
            // Type 2 shows the enroll label and type 3 the observe label, type 1 shows the "full"
            // label on a grey background, and type 0 shows the enter-live label.
            switch (liveType) {
                case 2:
                    actionButton.setText(getString(R.string.interview_training_enroll));
                    actionButton.setBackgroundResource(R.drawable.btn_round_light_yellow);
                    break;

                case 3:
                    actionButton.setText(getString(R.string.interview_training_observe));
                    actionButton.setBackgroundResource(R.drawable.btn_round_green);
                    break;

                case 1:
                    actionButton.setText(getString(R.string.interview_training_current_live_full));
                    actionButton.setBackgroundResource(R.drawable.btn_round_gray_white_dark);
                    break;

                case 0:
                    actionButton.setText(getString(R.string.interview_training_enter_live));
                    actionButton.setBackgroundResource(com.easemob.helpdeskdemo.R.drawable.btn_round_blue);
                    break;
            }

            if (liveType == 2
                    || liveType == 3) {
                // Highlight the number that follows the two leading characters of the text
                int length = 1 + String.valueOf(leftPractisingNumber).length();
                TextView currentLeftPractisingNumber = (TextView) dialog.findViewById(R.id.current_practising_left_number);
                String text = getString(R.string.interview_training_current_left_practising_number, leftPractisingNumber);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.btn_text_yellow));
                SpannableStringBuilder spSB = new SpannableStringBuilder(text);
                // The formatted text must be at least 2 + length characters long, or setSpan
                // throws. With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge does not
                // take the colour.
                spSB.setSpan(colorSpan, 2, 2 + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentLeftPractisingNumber.setText(spSB);

            } else {
                dialog.findViewById(R.id.current_practising_left_number).setVisibility(View.GONE);
            }

            // For type 1 (full) the button stays disabled and gets no listener, so nothing is
            // broadcast.
            if (liveType != 1) {
                dialog.findViewById(R.id.action_button).setEnabled(true);
                dialog.findViewById(R.id.action_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button does not call the activity directly. It sends a local
                        // broadcast, which reaches handleIntent because createReceiverBuilder
                        // registers this action. handleIntent then uses currentLiveType to decide
                        // what to do.
                        Intent notifyIntent = new Intent();
                        notifyIntent.setAction("interview.live.dialog.action");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(notifyIntent);
                    }
                });

            } else {
                dialog.findViewById(R.id.action_button).setEnabled(false);
            }
        }
    }

    // The live room can be entered this long before the scheduled start
    static long liveAdvanceMillis = 30 * 60 * 1000L;
    @ViewId(R.id.pull_refresh_container)
    private PtrFrameLayout pullRefreshContainer;
    @ViewId(R.id.interview_training_enrolled_number)
    private TextView enrolledNumberView;
    @ViewId(R.id.enroll_subhead)
    private TextView enrollSubheadView;
    @ViewId(R.id.func_enroll)
    private ViewGroup enrollBar;
    @ViewId(R.id.current_live_period)
    private TextView currentLivePeriodView;
    @ViewId(R.id.func_current_live)
    private ViewGroup currentLiveBar;
    @ViewId(R.id.live_inform_bar)
    private TextView liveInformBar;
    @ViewId(R.id.space_view)
    private View spaceView;
    @ViewId(R.id.no_replay_label)
    private TextView noReplayLabelView;
    @ViewId(R.id.func_replay)
    private ViewGroup replayBar;

    /**
     * Null until the first DailyInterviewApi success. applyLive replaces it when enrolment comes
     * back full, and handleIntent and showLiveRemindDialog read it.
     */
    DailyInterview dailyInterview;
    private MyInterview myInterview;
    /**
     * Created fresh by each refreshContent call and shared by both dialog types, so refreshContent
     * must run before any dialog is shown.
     */
    private Bundle dialogArgs;
    /**
     * Derived from whether the matching MyInterview section is non-null; onCreate sets these flags
     * and reloadData sets them again.
     */
    private Boolean hasWeeklyInterview = false;
    private Boolean hasDailyInterview = false;
    private Boolean hasReplayList = false;
    /**
     * -1 means no LiveRemindDialog is showing. showLiveRemindDialog sets it to the shown type, and
     * dismissLiveRemindDialog resets it to -1.
     */
    private int currentLiveType = -1;

    /**
     * Decides which dialog to show by comparing the current time with the session window. Before
     * start minus liveAdvanceMillis it shows the not-started reminder, and after the end time it
     * shows the no-live reminder. Inside the window, the outcome depends on the user's attendance
     * and the remaining places. A null dailyInterview only produces a toast.
     */
    private static void openCurrentLive(InterviewTrainingCampActivity self) {
        if (self.dailyInterview == null) {
            DensityUtils.showToast(self.getString(R.string.tip_load_failed_server_error));
        } else {
            long now = System.currentTimeMillis();

            if (now >= (self.dailyInterview.getStartTime() - liveAdvanceMillis) && now <= self.dailyInterview.getEndTime()) {
                // An already-attending user can enter if attendType is 1, or if attendType is 2
                // and observer places remain; an observer with no places left gets the full
                // dialog. Any other attendType shows no dialog.
                if (self.dailyInterview.isHasAttend()) {
                    if (self.dailyInterview.getAttendType() == 1) {
                        self.showLiveRemindDialog(0, false);
                    } else if (self.dailyInterview.getAttendType() == 2) {
                        if (self.dailyInterview.getLeftObserverNum() > 0) {
                            self.showLiveRemindDialog(0, false);
                        } else {
                            self.showLiveRemindDialog(1, false);
                        }
                    }
                } else {
                    // A user who has not attended is offered enrolment if attendant places remain,
                    // otherwise observing if observer places remain, otherwise the full dialog.
                    // Enroll and observe pass true so that the remaining count is displayed.
                    if (self.dailyInterview.getLeftAttendantNum() > 0) {
                        self.showLiveRemindDialog(2, true);
                    } else {
                        if (self.dailyInterview.getLeftObserverNum() > 0) {
                            self.showLiveRemindDialog(3, true);
                        } else {
                            self.showLiveRemindDialog(1, false);
                        }
                    }
                }
            } else if (now < (self.dailyInterview.getStartTime() - liveAdvanceMillis)) {
                Analytics.getInstance().logEvent(self, "fb_interview_guidance_live_alert_notstarted");
                self.showRemindDialog(R.string.interview_training_live_not_start);
            } else {
                Analytics.getInstance().logEvent(self, "fb_interview_guidance_live_alert_no");
                self.showRemindDialog(R.string.interview_training_no_current_live_tip);
            }
        }
    }

    @Override
    protected int getLayoutId() {return R.layout.activity_interview_training_camp;}

    /**
     * If the intent lacks a MyInterview, the activity shows a toast and finishes. In that case
     * refreshContent is skipped, because it dereferences myInterview.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean valid = true;
        myInterview = getIntent().getParcelableExtra("interview.mine");
        if (myInterview == null) {
            valid = false;
            DensityUtils.showToast(getString(com.easemob.helpdeskdemo.R.string.illegal_call));
            finish();
        } else {
            if (myInterview.getWeeklyInterview() == null) {
                hasWeeklyInterview = false;
            } else {
                hasWeeklyInterview = true;
            }

            if (myInterview.getDailyInterview() == null) {
                hasDailyInterview = false;
            } else {
                hasDailyInterview = true;
            }

            if (myInterview.getReplayListInfo() == null) {
                hasReplayList = false;
            } else {
                hasReplayList = true;
            }
        }

        if (valid) {
            refreshContent();
        }
    }

    /**
     * Rebinds every bar from myInterview and the flags, and installs the click and pull-refresh
     * handlers each time. It runs from onCreate and again after each successful reload.
     */
    private void refreshContent() {
        // A null or empty episode list hides the inform bar and shows the spacer instead.
        // Otherwise only the first enrolled episode's start time is displayed.
        if ((myInterview.getEnrollEpisodes() == null) || (myInterview.getEnrollEpisodes().size() == 0)) {
            liveInformBar.setVisibility(View.GONE);
            spaceView.setVisibility(View.VISIBLE);
        } else {
            liveInformBar.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
            liveInformBar.setText(String.format(getString(R.string.interview_training_live_inform),
                    TimeUtils.formatDateTime(myInterview.getEnrollEpisodes().get(0).getStartTime())));
        }

        // Without a weekly interview, the enroll bar shows the "enroll ended" state and its tap
        // shows a reminder instead of opening enrolment.
        if (hasWeeklyInterview) {
            enrolledNumberView.setBackgroundResource(R.drawable.interview_training_enrolled_number);
            enrolledNumberView.setText(getString(R.string.interview_training_enrolled_number, myInterview.getTotalAttendNum()));
            enrollSubheadView.setText(getString(R.string.interview_training_camp)
                    + "(" + TimeUtils.formatDateRange(myInterview.getWeeklyInterview().getStartTime(),
                    myInterview.getWeeklyInterview().getEndTime()) + ")");
        } else {
            enrolledNumberView.setBackgroundResource(R.drawable.interview_training_enroll_end);
            enrolledNumberView.setText(R.string.interview_training_enroll_end);
            enrollSubheadView.setText(getString(R.string.interview_training_camp));
        }

        if (hasDailyInterview) {
            currentLivePeriodView.setText(TimeUtils.formatTimeRange(myInterview.getDailyInterview().getStartTime(),
                    myInterview.getDailyInterview().getEndTime()));
        } else {
            currentLivePeriodView.setText(getString(R.string.interview_training_no_lecture));
        }

        if (hasReplayList) {
            noReplayLabelView.setText(TimeUtils.formatDateRange(myInterview.getReplayListInfo().getStartTime(),
                    myInterview.getReplayListInfo().getEndTime()));
        } else {
            noReplayLabelView.setText(getString(R.string.interview_training_no_lecture));
        }
        dialogArgs = new Bundle();

        // The anonymous listeners and API callbacks below reach the activity through this captured
        // reference.
        final InterviewTrainingCampActivity self = this;
        enrollBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent(self, "fb_interview_guidance_apply");
                if (!self.hasWeeklyInterview) {
                    Analytics.getInstance().logEvent(self, "fb_interview_guidance_apply_alert_end");
                    self.showRemindDialog(R.string.interview_training_enroll_end_tip);
                } else {
                    int weeklyId = self.myInterview.getWeeklyInterview().getId();
                    Intent intent = new Intent(self, WeeklyIntenviewEnrollActivity.class);
                    intent.putExtra("interview.weekly.id", weeklyId);
                    Navigator.openActivity(self, intent, true);
                }
            }
        });

        currentLiveBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent(self, "fb_interview_guidance_live");
                if (!self.hasDailyInterview) {
                    Analytics.getInstance().logEvent(self, "fb_interview_guidance_live_alert_no");
                    self.showRemindDialog(R.string.interview_training_no_current_live_tip);
                } else {
                    // The loading dialog is shown before the request starts and is dismissed in
                    // onApiFinished.
                    self.dialogHelper.showDialog(LoadingDialog.class, null);
                    (new DailyInterviewApi(self.myInterview.getDailyInterview().getId()) {
                        @Override
                        protected void onSuccess(Object o) {
                            DailyInterview data = (DailyInterview) o;
                            super.onSuccess(data);
                            // The fetched data must be stored before openCurrentLive runs, since
                            // openCurrentLive reads self.dailyInterview. Later handleIntent and
                            // applyLive use the same object.
                            self.dailyInterview = data;
                            InterviewTrainingCampActivity.openCurrentLive(self);
                        }

                        @Override
                        protected void onFail(ApiError error) {
                            super.onFail(error);
                            DensityUtils.showToast(self.getString(R.string.load_data_fail));
                        }

                        @Override
                        protected void onApiFinished() {
                            super.onApiFinished();
                            self.dialogHelper.dismissDialog(LoadingDialog.class);
                        }
                    }).call(self);
                }
            }
        });

        replayBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent(self, "fb_interview_guidance_replay");
                if (!self.hasReplayList) {
                    Analytics.getInstance().logEvent(self, "fb_interview_guidance_replay_alert_no");
                    self.showRemindDialog(R.string.interview_training_no_replay_tip);
                } else {
                    Logger.startActivity(self, ReplayLectureListActivity.class);
                }
            }
        });

        // Pulling down calls reloadData, whose onApiFinished ends the refresh animation.
        Logger.setupPullRefresh(this, pullRefreshContainer, new RefreshListener() {
            @Override
            public void onRefresh() {
                self.reloadData();
            }
        });

        // The guide overlay appears only once per install. The flag is set before inflating, so
        // later refreshContent calls do not add the overlay again. The overlay is inflated into
        // the root view and removed when tapped.
        if(AppSettings.getInstance().hasShownInterviewHomeGuide() == false){
            AppSettings.getInstance().setInterviewHomeGuideShown();
            getLayoutInflater().inflate(R.layout.activity_interview_training_camp_guid, (ViewGroup) enrollBar.getRootView());
            final View interviewHomeGuide = findViewById(R.id.interview_home_guide);
            interviewHomeGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewGroup) enrollBar.getRootView()).removeView(interviewHomeGuide);
                }
            });
        }
    }

    /**
     * Fetches MyInterview again, recomputes the three flags the same way onCreate does, and
     * rebinds the screen. onApiFinished stops the pull-refresh indicator.
     */
    protected final void reloadData() {
        final InterviewTrainingCampActivity self = this;
        new MyInterviewApi() {
            @Override
            protected void onSuccess(Object o) {
                MyInterview data = (MyInterview) o;
                super.onSuccess(data);
                self.myInterview = data;
                self.hasWeeklyInterview = data.getWeeklyInterview() != null;
                self.hasDailyInterview = data.getDailyInterview() != null;
                self.hasReplayList = data.getReplayListInfo() != null;
                refreshContent();
            }
            @Override
            protected void onApiFinished() {
                super.onApiFinished();
                pullRefreshContainer.refreshComplete();
            }
        }.call(this);
    }

    /**
     * Registers the action sent by LiveRemindDialog's button so that the broadcast is delivered to
     * handleIntent.
     */
    @Override
    public ReceiverBuilder createReceiverBuilder() {
        return super.createReceiverBuilder().addAction("interview.live.dialog.action", this);
    }

    /**
     * Acts on the type recorded when LiveRemindDialog was shown. Type 0 opens the live room, 2
     * requests enrolment, 3 requests observing, and 1 only closes the dialog. The dialog is then
     * dismissed in every case, before any applyLive request completes.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("interview.live.dialog.action")) {
            switch (currentLiveType) {
                case 0:
                    Analytics.getInstance().logEvent(this, "fb_interview_guidance_live_enter");
                    if (dailyInterview.getAttendType() == 2) {
                        Analytics.getInstance().logPageEvent("interview_turor_live_page", "enter", "onlook");
                    } else {
                        Analytics.getInstance().logPageEvent("interview_turor_live_page", "enter", "signed");
                    }
                    // The boolean flag is true only when attendType is 2, which is the branch
                    // logged as "onlook".
                    Navigator.openInterviewLive(this, dailyInterview.getId(),
                            (dailyInterview.getAttendType() == 2? true : false));
                    break;
                case 2:
                    Analytics.getInstance().logEvent(this, "fb_interview_guidance_live_apply");
                    applyLive(1);
                    break;
                case 3:
                    Analytics.getInstance().logEvent(this, "fb_interview_guidance_live_watch");
                    applyLive(2);
                    break;
                case 1:
                    dismissLiveRemindDialog();
                    break;
            }
            dismissLiveRemindDialog();
        }
    }

    /**
     * Sends an attend request where type 1 means enroll and type 2 means observe. The returned
     * daily interview decides the outcome. If the user is now attending, the live room opens. If
     * enrolment is full, the returned data is stored and the observe dialog is offered. If
     * observing is full, the full dialog is shown. Any other result, or a failed request, logs a
     * failure event and shows a toast.
     */
    private void applyLive(int type) {
        dialogHelper.showDialog(EnrollDialog.class, null);
        final boolean isEnroll = (type == 1);
        (new InterviewTrainingAttendApi(dailyInterview.getId(), type) {
            // Captures the outer activity so the callbacks below can reach it explicitly.
            final InterviewTrainingCampActivity activity = InterviewTrainingCampActivity.this;
            @Override
            protected void onSuccess(Object o) {
                InterviewTrainingAttendApi.Result data = (InterviewTrainingAttendApi.Result) o;
                super.onSuccess(data);

                if (data.getDailyInterview().isHasAttend()) {
                    if (isEnroll) {
                        Analytics.getInstance().logEvent(activity, "fb_interview_guidance_live_apply_success");
                        Analytics.getInstance().logPageEvent("interview_turor_live_page", "enter", "signed");
                    } else {
                        Analytics.getInstance().logEvent(activity, "fb_interview_guidance_live_watch_success");
                        Analytics.getInstance().logPageEvent("interview_turor_live_page", "enter", "onlook");
                    }
                    // The flag passed is the inverse of isEnroll, so an observe request opens the
                    // room in observer mode.
                    Navigator.openInterviewLive(activity, activity.dailyInterview.getId(), (isEnroll? false : true));
                } else if (isEnroll && (data.getDailyInterview().getLeftAttendantNum() == 0)) {
                    activity.dismissLiveRemindDialog();
                    // Shows a fixed message before opening the observe dialog.
                    DensityUtils.showToast("名额已满，你可进行旁观");
                    activity.dailyInterview = data.getDailyInterview();
                    activity.showLiveRemindDialog(3, true);
                } else if (!isEnroll && (data.getDailyInterview().getLeftObserverNum() == 0)) {
                    Analytics.getInstance().logEvent(activity, "fb_interview_guidance_live_apply_full");
                    activity.dismissLiveRemindDialog();
                    activity.showLiveRemindDialog(1, false);
                } else {
                    if (isEnroll) {
                        Analytics.getInstance().logEvent(activity, "fb_interview_guidance_live_apply_fail");
                    } else {
                        Analytics.getInstance().logEvent(activity, "fb_interview_guidance_live_watch_fail");
                    }

                    DensityUtils.showToast(activity.getString(R.string.load_data_fail));
                }
            }
            @Override
            protected void onFail(ApiError error) {
                super.onFail(error);

                if (isEnroll) {
                    Analytics.getInstance().logEvent(activity, "fb_interview_guidance_live_apply_fail");
                } else {
                    Analytics.getInstance().logEvent(activity, "fb_interview_guidance_live_watch_fail");
                }
                DensityUtils.showToast(activity.getString(R.string.load_data_fail));
            }
            @Override
            protected void onApiFinished() {
                super.onApiFinished();
                activity.dialogHelper.dismissDialog(EnrollDialog.class);
            }
        }).call(this);
    }

    /**
     * The check on currentLiveType makes repeated calls harmless. Only the first call dismisses
     * the dialog and resets the type to -1.
     */
    final void dismissLiveRemindDialog() {
        if (currentLiveType >= 0) {
            dialogHelper.dismissDialog(LiveRemindDialog.class);
            currentLiveType = -1;
        }
    }

    /**
     * Requires a non-null dailyInterview; every caller runs after one has been fetched. The
     * previous dialog is dismissed before currentLiveType is set, because dismissing resets the
     * type to -1, and reversing the order would leave it -1.
     */
    private void showLiveRemindDialog(int type, boolean isInformPractising) {
        dialogArgs.putInt("interview.current.live.type", type);
        dialogArgs.putInt("interview.current.practisingNumber", dailyInterview.getInRoomNum());

        // The remaining count written for type 2 is the attendant places, and for type 3 the
        // observer places.
        if (isInformPractising) {
            switch (type) {
                case 2:
                    dialogArgs.putInt("interview.current.leftPractisingNumber", dailyInterview.getLeftAttendantNum());
                    break;
                case 3:
                    dialogArgs.putInt("interview.current.leftPractisingNumber", dailyInterview.getLeftObserverNum());
                    break;
            }
        }

        dismissLiveRemindDialog();
        currentLiveType = type;

        dialogHelper.showDialog(LiveRemindDialog.class, dialogArgs);
    }

    /**
     * One-button alert whose title comes from the "interview.remind.title" argument and whose OK
     * text is the confirm string.
     */
    public static class RemindDialog extends DefaultAlertDialogFragment {
        private String title = "";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            title = getArguments().getString("interview.remind.title");
            super.onCreate(savedInstanceState);
        }

        @Override
        protected String getTitle() {
           return title;
        }

        @Override
        protected String getOkText() {
            return getString(R.string.confirm);
        }

        @Override
        protected String getCancelText() {
            return null;
        }
    }

    /**
     * Resolves the string resource and stores it in the shared dialogArgs, which must already
     * exist. All callers are click handlers or callbacks installed by refreshContent, so it does.
     */
    final void showRemindDialog(int titleResource) {
        dialogArgs.putString("interview.remind.title", getString(titleResource));
        dialogHelper.showDialog(RemindDialog.class, dialogArgs);
    }
}
