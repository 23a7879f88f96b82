/*
 * Shows the details of one mock exam and drives its enrollment flow. onCreate loads three things
 * on a background AsyncTask: the latest exam record, the full exam info and, for an enrolled user,
 * the chosen position. It then fills the title, time, description, award and position views on the
 * UI thread. updateActionView rebuilds the action area from the enrolled, created, submitted and
 * report flags in latestInfo and from the server clock, and a ServerClock tick listener reruns it
 * so the button changes as start and end times pass. Enrollment either runs an EnrollTask directly
 * or goes through MkdsPositionSelectActivity, whose result returns in onActivityResult; both paths
 * update latestInfo, the enroll count and the action view.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.alarm.AlarmInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsPositionInfo;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ShareDialogFragment;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AlarmDb;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.EnrollCountTask;
import unnamed.EnrollManager;
import unnamed.EnrollTask;
import unnamed.JsonParser;
import unnamed.LectureSpan;
import unnamed.MkdsInfoManager;
import unnamed.MkdsLatestInfoLogic;
import unnamed.MkdsNavigator;
import unnamed.MkdsStatusManager;
import unnamed.PositionInfoRepo;
import unnamed.PositionInfoTask;
import unnamed.ReceiverBuilder;
import unnamed.ServerClock;
import unnamed.ShareSender;
import unnamed.StringEncoder;
import unnamed.StringUtils;
import unnamed.UserSession;

/**
 * Deprecation warnings are suppressed for calls such as Resources.getColor(int), used for the
 * enroll count highlight.
 */
@SuppressWarnings("deprecation")
public class MkdsDetailActivity extends BaseActivity {
    static {
        MkdsDetailActivity.class.getSimpleName();
    }
    
    @ViewId(R.id.title_bar)
    BackAndFinishBar titleBar;
    @ViewId(R.id.main_container)
    ViewGroup mainContainer;
    /**
     * Right-hand view of the title bar; it gets the share selector background only after loading
     * succeeds.
     */
    @ViewId(R.id.checked_right_view)
    View titleBarRightView;
    @ViewId(R.id.mkds_detail_title)
    TextView titleView;
    @ViewId(R.id.mkds_detail_time)
    ViewGroup timeContainer;
    @ViewId(R.id.mkds_detail_time_normal)
    TextView normalTimeView;
    @ViewId(R.id.mkds_detail_desc)
    TextView descView;
    @ViewId(R.id.mkds_detail_award_desc)
    TextView awardDescView;
    @ViewId(R.id.mkds_detail_award_area)
    ViewGroup awardArea;
    
    /**
     * Shown only for enroll mode 2, holding the position id string and name; mode 1 uses
     * categoryPositionNameView instead.
     */
    @ViewId(R.id.datail_position_info_container)
    ViewGroup detailPositionInfoContainer;
    
    @ViewId(R.id.detail_position_idStr)
    TextView detailPositionIdStrView;
    
    @ViewId(R.id.detail_position_name)
    TextView detailPositionNameView;
    
    /**
     * Outer position panel, hidden unless the user is enrolled and has a non-blank position name.
     */
    @ViewId(R.id.position_info_container)
    LinearLayout positionInfoContainer;
    
    /**
     * Holds one action layout at a time; every path in updateActionView and the show helpers
     * clears it before inflating.
     */
    @ViewId(R.id.mkds_detail_status_conainter)
    ViewGroup actionContainer;
    
    @ViewId(R.id.category_position_name)
    TextView categoryPositionNameView;
    
    /**
     * Label above the position; set to the location string in mode 1 and the position string in
     * mode 2.
     */
    @ViewId(R.id.position_type)
    TextView positionTypeView;
    
    /**
     * Created in onCreate and handed to each ShareDialogFragment that the share button opens.
     */
    ShareDialogFragment.ShareTarget shareListener;

    /**
     * Both are set by the background load. updateActionView, loadEnrollCount and handleIntent
     * dereference them without checks, so those need a finished, successful load.
     */
    MkdsInfo mkdsInfo;
    MkdsLatestInfo latestInfo;
    
    /**
     * -1 means the count is unknown, either not yet loaded or the last request failed, and it
     * makes the count view invisible.
     */
    int enrollNumber = -1;
    
    // 1 表示从弹出框进来, 2 表示从模考表格进来, 3 表示从模考页进来
    // 4 表示从banner进入, 5 表示从push进入
    int fromSource;
    
    // 表示是从弹出框点击进入的在第几次点击时
    int enterCount;
    
    /**
     * Created on the first successful load; updateActionView inflates through it, so that method
     * can only run after loading.
     */
    LayoutInflater inflater;
    /**
     * Registered once after a successful load and removed in onDestroy; it rebuilds the action
     * view on each tick.
     */
    ServerClock.TickListener timeChangeListener;
    
    /**
     * positionIdStr is filled only for enroll mode 2 and positionName for modes 1 and 2, either
     * from the server during the load or from the position picker result.
     */
    String positionIdStr;
    String positionName;
    /**
     * Background detail load; while its status is RUNNING, onResume skips the enroll count request
     * because mkdsInfo may not exist yet.
     */
    private AsyncTask loadTask;
    EnrollCountTask enrollCountTask;
    /**
     * Set from LayoutInflater.inflate with a non-null root, which returns that root, so after the
     * first update it refers to actionContainer. It stays null until then, and updateEnrollNumber
     * treats that as nothing to update.
     */
    private View actionView = null;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mkds_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0, which matches no analytics branch for fromSource and
        // neither popup count for enterCount.
        fromSource = getIntent().getIntExtra("from", 0);
        enterCount = getIntent().getIntExtra("count.enter", 0);
        
        final ShareSender shareSender = new ShareSender();
        // The callbacks read mkdsInfo when the user picks a target. That can only happen after
        // loading, because the share button is wired in onPostExecute.
        shareListener = new ShareDialogFragment.ShareTarget() {
            @Override
            public void onShareWechat() {
                shareSender.shareToWechat(String.format("大家一起来报名%s", mkdsInfo.getSubject()), getInviteText(), getShareUrl());
            }

            @Override
            public void onShareWechatTimeline() {
                shareSender.shareToWechatTimeline(getInviteText(), getShareUrl());
            }

            @Override
            public void onShareWeibo(String code, String msg) {
                shareSender.shareToWeibo(getInviteText(), getShareUrl(), code, msg);
            }

            @Override
            public void onShareOther(String code, String msg) {
                shareSender.shareToOther(getInviteText(), getShareUrl(), code, msg);
            }

            private String getInviteText() {
                return String.format("最新%s正在报名中,快来参加,看看你能拿多少分!", mkdsInfo.getSubject());
            }

            // The share link is the API host with /mokao appended; a host value H yields H/mokao.
            private static final String URL_FORMAT = "%s/mokao";
            private String getShareUrl() {
                return String.format(URL_FORMAT, StringEncoder.getApiHost());
            }
        };
        
        // Content stays hidden until onPostExecute has filled the views, so empty fields are not
        // shown while loading.
        mainContainer.setVisibility(View.GONE);
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // This dialog is dismissed at the end of the success path in onPostExecute.
        dialogHelper.showDialog(LoadingDataDialog.class, null);
        // loadDetail runs off the UI thread and only writes fields; every view update waits for
        // onPostExecute.
        loadTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return loadDetail();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // Any failed step of loadDetail, including an exception, ends here with a toast
                // and closes the activity.
                if (!result) {
                    DensityUtils.showToast(MkdsDetailActivity.this, R.string.load_data_fail);
                    finish();
                } else {
                    // The inflater is kept for updateActionView, which inflates a fresh action
                    // layout on every clock tick.
                    if (inflater == null) {
                        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    }
                    //标题 时间
                    titleView.setText(mkdsInfo.getSubject());
                    normalTimeView.setText(DateFormatter.formatRange(mkdsInfo.getStartTime(), mkdsInfo.getEndTime()));
                    timeContainer.setVisibility(View.VISIBLE);
                    normalTimeView.setVisibility(View.VISIBLE);
                    
                    //desc
                    if (StringUtils.Text.isBlank(mkdsInfo.getJamDesc()) && StringUtils.Text.isBlank(mkdsInfo.getJamDescWithLink())) {
                        descView.setText(mkdsInfo.getMobileDesc());
                    } else {
                        String descWithLinks = mkdsInfo.getJamDescWithLink();
                        if (StringUtils.Text.isBlank(descWithLinks)) {
                            descWithLinks = mkdsInfo.getJamDesc();
                        }
                        if (descWithLinks == null) {
                            descWithLinks = "";
                        }
                        // With no marker in the text, start, end and lectureId stay 0, and the
                        // span below covers the empty range 0..0.
                        int start = 0, end = 0;
                        int lectureId = 0;
                        Pattern p = Pattern
                                .compile("###ke://lectures/(\\d+)#(.*)###"); // 正则表达式
                        Matcher m = p.matcher(descWithLinks); // 获取 matcher 对象
                        if (m.find()) {
                            start = m.start(0);
                            end = m.end(0);
                            lectureId = Integer.valueOf(m.group(1));
                            String title = m.group(2);
                            descWithLinks = descWithLinks.substring(0, start)
                                    + title
                                    + descWithLinks.substring(end,
                                            descWithLinks.length());
                            end = start + title.length();
                        }
                        SpannableStringBuilder spanDescWithLinks = new SpannableStringBuilder(
                                descWithLinks);
                        spanDescWithLinks.setSpan(new LectureSpan(lectureId),
                                start,
                                end,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        descView.setText(spanDescWithLinks,
                                TextView.BufferType.SPANNABLE);
                        // LinkMovementMethod lets clickable spans in this TextView receive taps;
                        // without it the text does not react to touches.
                        descView.setMovementMethod(LinkMovementMethod
                                .getInstance());
                    }
                    
                    
                    //award
                    if (StringUtils.Text.isBlank(mkdsInfo.getAwardDesc())) {
                        awardArea.setVisibility(View.GONE);
                    } else {
                        awardArea.setVisibility(View.VISIBLE);
                        awardDescView.setText(mkdsInfo.getAwardDesc());
                    }
                    
                    // Builds the first action layout. Its updateEnrollNumber call keeps the count
                    // invisible because enrollNumber is still -1.
                    updateActionView();
                    
                    titleBarRightView.setBackgroundResource(R.drawable.selector_bar_item_share);
                    // A share click logs an event and passes the prepared shareListener to the
                    // newly shown dialog.
                    titleBar.getRightView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance().onEvent(getBaseContext(), "fb_mkds_detail_share");
                            ShareDialogFragment shareDialog = dialogHelper.showDialog(ShareDialogFragment.class, null);
                            shareDialog.shareListener = shareListener;
                        }
                    });
                    mainContainer.setVisibility(View.VISIBLE);
                    
                    // The null check keeps the listener registered only once.
                    if (timeChangeListener == null) {
                        timeChangeListener = new ServerClock.TickListener() {
                            @Override
                            public void onTick(long currentTime) {
                                updateActionView();
                            }
                        };
                        ServerClock.getInstance().addListener(timeChangeListener);
                    }
                    
                    // Requests the enroll count now that mkdsInfo is set; the first onResume
                    // skipped this because loadTask was still running.
                    loadEnrollCount();
                    
                    updatePositionInfo();
                    dialogHelper.dismissDialog(LoadingDataDialog.class);
                }
            }

            private Boolean loadDetail() {
                boolean result = true;
                try {
                    // Loading succeeds only when a latest record with a non-zero jam id exists and
                    // the matching MkdsInfo is found; result is ANDed after each step.
                    latestInfo = MkdsLatestInfoLogic.getInstance().getLatestInfo(MkdsDetailActivity.this);
                    result &= (latestInfo != null && latestInfo.getJamId() != 0);
                    if (result) {
                        MkdsInfoManager.getInstance();
                        mkdsInfo = MkdsInfoManager.getMkdsInfo(latestInfo.getJamId(), latestInfo.getJamVersion());
                        // An enrolled user whose exam is still before its preview window (start
                        // minus PREVIEW_QUESTION_TIME) gets a start reminder alarm if none exists
                        // yet.
                        if (latestInfo.isJamEnrolled()
                                && ServerClock.getInstance().getCurrentTime() < mkdsInfo.getStartTime()
                                - MkdsInfo.PREVIEW_QUESTION_TIME) {
                            //已经报名了,但又没有闹钟,做一次闹钟
                            saveAlarmIfNeeded(mkdsInfo);
                        }
                    }
                    result &= (mkdsInfo != null);
                    if (result) {
                        // Position info is fetched only for enrolled users. Enroll mode 2 keeps
                        // both the id string and the name, mode 1 keeps only the name, and other
                        // modes keep neither.
                        if (latestInfo.isJamEnrolled()) {
                            PositionInfoRepo.init();
                            int id = mkdsInfo.getId();
                            PositionInfoTask task = new PositionInfoTask(id);
                            // execute returns the position info directly, so this call completes
                            // on the background thread before the fields are read.
                            MkdsPositionInfo positionInfo = task.execute(null, false);
                            
                            if (positionInfo == null) {
                                positionInfo = null;
                            }
                            
                            if (positionInfo != null) {
                                if (mkdsInfo.getEnrollMode2() == 2) {
                                    positionIdStr = positionInfo.getPositionIdStr();
                                }
                                
                                if (mkdsInfo.getEnrollMode2() == 1) {
                                    positionName = positionInfo.getPositionName();
                                }
                                
                                if (mkdsInfo.getEnrollMode2() == 2) {
                                    positionName = positionInfo.getPositionName();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the requests or parsing makes the whole load report
                    // failure.
                    e.printStackTrace();
                    result = false;
                }
                return result;
            }
        }.execute();
    }

    /**
     * Adds a type 3 reminder alarm for the exam unless one for the same exam id already exists.
     * Stored alarms keep userId||json as extra info; the JSON after the first || is parsed back
     * into MkdsInfo and compared by id. Entries with blank extra info or without a || separator
     * are skipped.
     */
    private void saveAlarmIfNeeded(MkdsInfo info) {
        boolean found = false;
        List<AlarmInfo> list = AlarmDb.getInstance().queryAlarms(3);
        for (AlarmInfo alarm : list) {
            if (StringUtils.Text.isBlank(alarm.getExtraInfo())) {
                continue;
            } else {
                String[] parts = alarm.getExtraInfo().split("\\|\\|");
                if (parts.length <= 1)
                    continue;
                String json = parts[1];
                MkdsInfo savedInfo = JsonParser.getInstance().fromJson(json,
                        MkdsInfo.class);
                if (info != null && savedInfo.getId() == info.getId()) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            String content = UserSession.getInstance().getUserId() + "||"
                    + JsonParser.toJson(info);
            // The alarm fires 300000 ms (5 minutes) before the exam start. Its content uses the
            // same userId||json layout that the lookup above parses.
            AlarmDb.getInstance().addAlarm(
                    info.getStartTime() - 300000L,
                    true,
                    3,
                    100,
                    content);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // While the initial load is RUNNING, mkdsInfo may still be null, so the count request is
        // left to onPostExecute; later resumes refresh it. loadEnrollCount itself ignores calls
        // while a request is pending.
        if (loadTask == null
                || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            // 更新报名人数
            loadEnrollCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask does not run onPostExecute, so a load still in progress cannot
        // touch this destroyed activity's views.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        ServerClock.getInstance().removeListener(timeChangeListener);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from launching MkdsPositionSelectActivity from the enroll button,
        // and an enroll_result of 1 marks the user enrolled. Only non-blank position id and name
        // extras replace the stored ones, so blank extras keep the earlier values.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data.getIntExtra("enroll_result", 0) == 1 && latestInfo != null) {
                latestInfo.setJamEnrolled(true);
                // 更新button
                updateActionView();
                
                String idStr = data.getStringExtra("position_id_str");
                String name = data.getStringExtra("position_name");
                if (!StringUtils.Text.isBlank(idStr))
                    positionIdStr = idStr;
                if (!StringUtils.Text.isBlank(name))
                    positionName = name;
                updatePositionInfo();
            }
        }
    }

    
    /**
     * Shows the position panel for the current enroll mode. The panel is hidden when data isn't
     * loaded, the user isn't enrolled or the name is blank; mode 0 hides it too. Mode 1 shows the
     * name under the location label, and mode 2 shows the id string and name under the position
     * label. Any other mode leaves visibility as it was.
     */
    final void updatePositionInfo() {
        if (mkdsInfo == null || latestInfo == null || !latestInfo.isJamEnrolled() || StringUtils.Text.isBlank(positionName)) {
            positionInfoContainer.setVisibility(View.GONE);
        } else {
            switch (mkdsInfo.getEnrollMode2()) {
                case 0:
                    positionInfoContainer.setVisibility(View.GONE);
                    
                    break;
                case 1:
                    positionInfoContainer.setVisibility(View.VISIBLE);
                    categoryPositionNameView.setVisibility(View.VISIBLE);
                    detailPositionInfoContainer.setVisibility(View.GONE);
                    positionTypeView.setText(getResources().getString(R.string.mkds_location));
                    categoryPositionNameView.setText(positionName);
                    break;
                case 2:
                    positionInfoContainer.setVisibility(View.VISIBLE);
                    categoryPositionNameView.setVisibility(View.GONE);
                    detailPositionInfoContainer.setVisibility(View.VISIBLE);
                    positionTypeView.setText(getResources().getString(R.string.mkds_position));
                    detailPositionIdStrView.setText(positionIdStr);
                    detailPositionNameView.setText(positionName);
                    break;
            }
        }
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        // Registers for the submit broadcast, so handleIntent is told about exam submissions made
        // elsewhere.
        return super.createReceiverBuilder().addAction("mkds.action.submit", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Only a submission for this exam sets the created and submitted flags. The view isn't
        // rebuilt here: the next ServerClock tick calls updateActionView, which then picks the
        // wait-report branch unless a report already exists.
        if ("mkds.action.submit".equals(intent.getAction())) {
            int mkdsId = intent.getIntExtra("mkdsId", 0);
            if (mkdsInfo.getId() == mkdsId) {
                latestInfo.setJamCreated(true);
                latestInfo.setJamSubmitted(true);
            }
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Tells the caller whether the user is enrolled: 1 if latestInfo says so, and 0 otherwise,
        // including when loading never completed.
        intent.putExtra("enroll_result", (latestInfo == null || !latestInfo.isJamEnrolled()) ? 0 : 1);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }
    
    final void loadEnrollCount() {
        // A non-null enrollCountTask means a request is already in flight, so further calls do
        // nothing. The field is reset in onSuccess and onError.
        if (enrollCountTask == null) {
            // The dialog covers only the time until the task's onStart, which dismisses it.
            dialogHelper.showDialog(LoadingDialog.class, null);
            MkdsInfo info = mkdsInfo;
            // eeBySign is true only once the server clock is past the exam start; with now equal
            // to start it is false, and with now one ms later it is true.
            boolean eeBySign = ServerClock.getInstance()
                    .getCurrentTime() > mkdsInfo.getStartTime() ? true
                    : false;
            enrollCountTask = new EnrollCountTask(info.getCoursePrefix(),
                    info.getId(), eeBySign) {
                @Override
                protected void onStart() {
                    super.onStart();
                    dialogHelper.dismissDialog(LoadingDialog.class);
                }

                @Override
                protected void onSuccess(Integer count) {
                    super.onSuccess(count);
                    enrollNumber = count;
                    updateEnrollNumber();
                    enrollCountTask = null;
                }

                @Override
                protected void onError(ApiError error) {
                    super.onError(error);
                    // On failure the count returns to -1, so the view is hidden instead of showing
                    // a stale number.
                    enrollNumber = -1;
                    updateEnrollNumber();
                    enrollCountTask = null;
                }
            };
            enrollCountTask.execute(this);
        }
    }
    
    /**
     * Draws the enroll count into the mkds_enroll_number view of the current action layout; with
     * no action layout yet there is nothing to draw into.
     */
    final void updateEnrollNumber() {
        if (actionView == null) {
            return;
        }
        
        if (enrollNumber == -1) {
            // INVISIBLE rather than GONE keeps the count's space reserved in the layout.
            findViewById(R.id.mkds_enroll_number).setVisibility(View.INVISIBLE);
        } else {
            TextView enrollNumberView = (TextView) findViewById(R.id.mkds_enroll_number);
            enrollNumberView.setVisibility(View.VISIBLE);
            String strEnrollNum = getString(R.string.mkds_enroll_number, enrollNumber);
            SpannableStringBuilder spanEnrollNumber = new SpannableStringBuilder(strEnrollNum);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_yellow));
            // The highlight covers offsets 2 up to the digit count plus 3; for 1234 that is 2..7.
            // The formatted string must be at least that long, or setSpan throws.
            spanEnrollNumber.setSpan(foregroundColorSpan, 2, String.valueOf(enrollNumber).length() + 2 + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            enrollNumberView.setText(spanEnrollNumber);
        }   
    }
    
    /**
     * Picks the action layout from the latestInfo flags and the server time, checked in order:
     * report created, submitted, created, then by time. An enrolled user sees the enrolled layout
     * until start minus PREVIEW_QUESTION_TIME, then enter-exam until start plus LATE_TIME, then
     * not-enroll. A created but unsubmitted exam shows enter-exam until its end time. Unenrolled
     * users can enroll only before the start time.
     */
    final void updateActionView() {
        long now = ServerClock.getInstance().getCurrentTime();
        if (latestInfo.isJamEnrolled()) {
            if (latestInfo.isReportCreated()) {
                actionContainer.removeAllViews();
                // inflate with a non-null root attaches the layout and returns that root, so
                // actionView.findViewById searches the whole container.
                actionView = inflater.inflate(R.layout.view_mkds_action_report, actionContainer);
                updateEnrollNumber();
                actionView.findViewById(R.id.mkds_action_report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MkdsNavigator.openMkdsReport(MkdsDetailActivity.this, mkdsInfo.getCourseId(), mkdsInfo.getId());
                    }
                });
            } else if (latestInfo.isJamSubmitted()) {
                showWaitReportAction();
            } else if (latestInfo.isJamCreated()) {
                if (now > mkdsInfo.getEndTime()) {
                    showWaitReportAction();
                } else {
                    showEnterExamAction();
                }
            } else {

                if (now < mkdsInfo.getStartTime() - MkdsInfo.PREVIEW_QUESTION_TIME) {
                    actionContainer.removeAllViews();
                    actionView = inflater.inflate(R.layout.view_mkds_action_enrolled, actionContainer);
                    updateEnrollNumber();
                } else if (now < mkdsInfo.getStartTime() + MkdsInfo.LATE_TIME) {
                    showEnterExamAction();
                } else {
                    showNotEnrollAction();
                }
            }
        } else {
            // Enrolling is offered only strictly before the start time; at or after it, the
            // not-enroll layout is shown.
            if (now < mkdsInfo.getStartTime()) {
                actionContainer.removeAllViews();
                actionView = inflater.inflate(R.layout.view_mkds_action_enroll, actionContainer);
                updateEnrollNumber();
                findViewById(R.id.mkds_action_enroll).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Logs where the user came from; for fromSource 1, an event is logged only
                        // for the first or second popup click.
                        switch (fromSource) {
                            case 0:
                                break;
                            case 1:
                                //在哪个弹窗中点击
                                if(enterCount == 1){
                                    //第一个弹窗
                                    Analytics.getInstance().logEvent("fb_mkds_sign_page_sign_from_first_popup");
                                }
                                else if (enterCount == 2) {
                                    Analytics.getInstance().logEvent("fb_mkds_sign_page_sign_from_second_popup");
                                }
                                break;
                            case 2:
                                Analytics.getInstance().logEvent("fb_mkds_sign_page_sign_from_mkds_table");
                                break;
                            case 3:
                                Analytics.getInstance().logEvent("fb_mkds_sign_page_sign_from_mkds_page");
                                break;
                            case 4:
                                Analytics.getInstance().logPageEvent("mkds_enroll_page", "attend", "from_banner");
                                
                                break;
                            case 5:
                                Analytics.getInstance().logPageEvent("mkds_enroll_page", "attend", "from_push");
                                break;
                        }
                        
                        EnrollManager enrollManager = EnrollManager.getInstance();
                        // With no current EnrollManager entry, or one whose position info is
                        // incomplete, the exam is enrolled directly. Otherwise the enroll mode
                        // decides between direct enrollment and the position picker.
                        if (enrollManager.current == null ? true : !EnrollManager.isPositionComplete(enrollManager.current.getParams().getPositionInfo())) {
                            dialogHelper.showDialog(EnrollDialog.class, null);
                            // EnrollDialog is dismissed in onStart. On success the count is
                            // reloaded, the enrolled flag set, the action view rebuilt, the status
                            // manager notified and the reminder alarm added.
                            new EnrollTask(mkdsInfo.getCoursePrefix(), mkdsInfo.getId()) {
                                @Override
                                protected void onStart() {
                                    super.onStart();
                                    dialogHelper.dismissDialog(EnrollDialog.class);
                                }
                                
                                @Override
                                protected void onSuccess(Void unused) {
                                    super.onSuccess(unused);
                                    loadEnrollCount();
                                    latestInfo.setJamEnrolled(true);
                                    updateActionView();
                                    MkdsStatusManager.getInstance().notifyEnrolled(true);
                                    saveAlarmIfNeeded(mkdsInfo);
                                }

                                @Override
                                protected boolean onApiException(ApiException e) {
                                    // Codes 403 and 404 get specific toasts and count as handled;
                                    // any other code goes to the default handling.
                                    boolean handled = false;
                                    switch (e.code) {
                                    case 403:
                                        Toast.makeText(getBaseContext(), R.string.mkds_enroll_fail_expired, Toast.LENGTH_SHORT).show();
                                        handled = true;
                                        break;
                                    case 404:
                                        Toast.makeText(getBaseContext(), R.string.mkds_enroll_fail_not_exists, Toast.LENGTH_SHORT).show();
                                        handled = true;
                                        break;
                                    }
                                    return handled ? handled : super.onApiException(e);
                                }
                                @Override
                                protected void onError(ApiError error) {
                                    super.onError(error);
                                    // Any error reaching here shows the general enrollment failure
                                    // toast after the default handling.
                                    Toast.makeText(getBaseContext(), R.string.mkds_enroll_fail, Toast.LENGTH_SHORT).show();
                                }
                            }.execute(MkdsDetailActivity.this);
                        } else {
                            // Mode 0 needs no position and enrolls directly. Modes 1 and 2 open
                            // the position picker, whose result arrives in onActivityResult with
                            // request code 1. Other mode values do nothing.
                            int enrollMode = mkdsInfo.getEnrollMode2();
                            switch (enrollMode) {
                                case 0: {
                                    dialogHelper.showDialog(EnrollDialog.class, null);
                                    // Same callbacks as the direct enrollment above: dismiss on
                                    // start, refresh state on success, and toasts for 403, 404 and
                                    // other errors.
                                    new EnrollTask(mkdsInfo.getCoursePrefix(), mkdsInfo.getId()) {
                                        @Override
                                        protected void onStart() {
                                            super.onStart();
                                            dialogHelper.dismissDialog(EnrollDialog.class);
                                        }
                                        
                                        @Override
                                        protected void onSuccess(Void unused) {
                                            super.onSuccess(unused);
                                            loadEnrollCount();
                                            latestInfo.setJamEnrolled(true);
                                            updateActionView();
                                            MkdsStatusManager.getInstance().notifyEnrolled(true);
                                            saveAlarmIfNeeded(mkdsInfo);
                                        }

                                        @Override
                                        protected boolean onApiException(ApiException e) {
                                            boolean handled = false;
                                            switch (e.code) {
                                            case 403:
                                                Toast.makeText(getBaseContext(), R.string.mkds_enroll_fail_expired, Toast.LENGTH_SHORT).show();
                                                handled = true;
                                                break;
                                            case 404:
                                                Toast.makeText(getBaseContext(), R.string.mkds_enroll_fail_not_exists, Toast.LENGTH_SHORT).show();
                                                handled = true;
                                                break;
                                            }
                                            return handled ? handled : super.onApiException(e);
                                        }
                                        
                                        @Override
                                        protected void onError(ApiError error) {
                                            super.onError(error);
                                            Toast.makeText(getBaseContext(), R.string.mkds_enroll_fail, Toast.LENGTH_SHORT).show();
                                        }
                                        
                                    }.execute(MkdsDetailActivity.this);
                                    break;
                                }
                                case 1:
                                case 2: {
                                    Intent intent = new Intent(MkdsDetailActivity.this, MkdsPositionSelectActivity.class);
                                    intent.putExtra("mkds.data", mkdsInfo);
                                    startActivityForResult(intent, 1);
                                    break;
                                }
                            }
                        }
                        
                    }
                });
            } else {
                showNotEnrollAction();
            }
        }
    }

    /**
     * Enter-exam button; the analytics event name depends on whether the page was opened from the
     * mock exam page (fromSource 3).
     */
    private void showEnterExamAction() {
        actionContainer.removeAllViews();
        actionView = inflater.inflate(R.layout.view_mkds_action_enter_exam, actionContainer);
        updateEnrollNumber();
        actionView.findViewById(R.id.mkds_action_enter_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fromSource == 3){
                    Analytics.getInstance().onEvent(MkdsDetailActivity.this.getBaseContext(), "fb_mkds_history_page_enter");
                }
                else {
                    Analytics.getInstance().onEvent(MkdsDetailActivity.this.getBaseContext(), "fb_mkds_exam_enroll_page_enter");
                }
                MkdsNavigator.enterExam(MkdsDetailActivity.this, mkdsInfo);
            }
        });
    }

    /**
     * Shown after submission, or once the end time passes for a created exam.
     */
    private void showWaitReportAction() {
        actionContainer.removeAllViews();
        actionView = inflater.inflate(R.layout.view_mkds_action_wait_report, actionContainer);
        updateEnrollNumber();
    }

    /**
     * Shown when time has run out: an enrolled user past start plus LATE_TIME without a created
     * exam, or an unenrolled user at or after the start.
     */
    private void showNotEnrollAction() {
        actionContainer.removeAllViews();
        actionView = inflater.inflate(R.layout.view_mkds_action_not_enroll, actionContainer);
        updateEnrollNumber();
    }

    /**
     * Dialog that loadEnrollCount shows until its count task starts; it supplies null as its
     * progress text.
     */
    public static class LoadingDialog extends ProgressDialogFragment {
        @Override
        protected final String getProgressText() {
            return null;
        }
    }

    /**
     * Shown from an enroll action until the EnrollTask's onStart dismisses it, with the enroll
     * string as its text.
     */
    public static class EnrollDialog extends FbProgressDialogFragment {
        @Override
        protected final String getProgressText() {
            return getString(R.string.mkds_dialog_enroll);
        }
    }
}
