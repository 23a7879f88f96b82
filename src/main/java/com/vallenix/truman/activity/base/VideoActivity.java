/*
 * Base screen for watching a class. It loads the episode, fetches the assistant list, lets a
 * subclass start the engine, downloads and renders the PDF keynote with pen strokes over it, and
 * hosts chat and mic-queue fragments in portrait tabs and a landscape side panel. Steps run in
 * order through uiHandler messages: 1 loads the episode, 11 shows the cover and fetches
 * assistants, and 34 builds the engine callback and calls startEngine. After that, engine messages
 * arrive in EngineCallbackHandler. The class also handles portrait and landscape layouts, swipe
 * gestures, screen brightness, favorites, and phone, headset and network broadcasts.
 */
package com.vallenix.truman.activity.base;

import android.app.ActivityManager;
import android.bluetooth.BluetoothA2dp;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbAlertDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.pdfrender.MuPDFCore;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.data.KeynoteInfo;
import com.vallenix.truman.data.Message;
import com.vallenix.truman.data.RoomInfo;
import com.vallenix.truman.data.UserInfo;
import com.vallenix.truman.engine.CoreDispatcher;
import com.vallenix.truman.fragment.ChatFragment;
import com.vallenix.truman.fragment.ChatFragmentLand;
import com.vallenix.truman.fragment.MicFragment;
import com.vallenix.truman.fragment.StrokeFragment;
import com.vallenix.truman.fragment.StrokeFragment$1;
import com.vallenix.truman.ui.KeynoteContainer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AppInitializer;
import unnamed.AssistantListApi;
import unnamed.DialogClickChecker;
import unnamed.DiskCache;
import unnamed.EpisodeApi;
import unnamed.FileDownloader;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import unnamed.KeynoteDownloadHelper;
import unnamed.KeynoteStorage;
import unnamed.Logger;
import unnamed.MicManager;
import unnamed.MicQueueAdapter;
import unnamed.PayResultNotifier;
import unnamed.ReceiverBuilder;
import unnamed.StorageException;
import unnamed.TimeUtils;
import unnamed.UserIdListAdapter;

public abstract class VideoActivity extends BaseActivity implements Handler.Callback
{
    protected static final String TAG9 = VideoActivity.class.getName();
    /**
     * Static, so the count carries across instances; onDestroy resets it to 0. onResume reapplies
     * the saved manual brightness only from the second resume on.
     */
    private static int resumeCount = 0;

    private int lectureId;
    private OrientationEventListener orientationListener;
    /**
     * Baseline angle for OrientationSensorListener. A value of -1 makes the next sensor reading
     * the baseline.
     */
    int lastOrientation;
    private int chatSwitchPortMargin;
    private int chatSwitchLandMargin;
    /**
     * Portrait height of the play area. initViews derives it from the screen width at 4:3 and caps
     * it at half the screen height.
     */
    private int keynoteHeightPort;
    /**
     * Latest custom message for the landscape top bar. Message 60 clears it one minute after it is
     * shown.
     */
    private Message topMessage;
    private VolumeController volumeController;
    private EpisodeApi episodeTask;
    /**
     * Holds the AssistantListLoadTask started on message 11. A new request cancels the previous
     * one, and onDestroy cancels it too.
     */
    private AssistantListApi keynoteTask;

    @ViewId(R.id.back_port)
    protected View backPortView;
    // 底栏遮罩
    @ViewId(R.id.video_bar_mask)
    protected View barMaskView;
    // 底栏
    @ViewId(R.id.bottom_bar)
    public ViewGroup bottomBar;
    @ViewId(R.id.more_menu_brightness_bar)
    private SeekBar brightnessBar;
    // 聊天区域
    @ViewId(R.id.chat_area)
    protected ViewGroup chatArea;
    @ViewId(R.id.chat_input_area)
    public ViewGroup chatInputArea;
    @ViewId(R.id.chat_input)
    public EditText chatInputView;
    @ViewId(R.id.chat_port_main_container)
    protected ViewPager chatPortContainer;
    @ViewId(R.id.chat_port_tabs)
    protected SmartTabLayout chatPortTabs;
    // 聊天按钮
    @ViewId(R.id.play_chat_switch)
    protected ImageView chatSwitchView;

    // 封面
    @ViewId(R.id.cover_page)
    protected ViewGroup coverContainer;
    @ViewId(R.id.cover_episode_time)
    protected TextView coverEpisodeTimeView;
    @ViewId(R.id.cover_episode_title)
    protected TextView coverEpisodeTitleView;
    @ViewId(R.id.cover_load_progress)
    protected ProgressBar coverLoadProgressView;
    @ViewId(R.id.cover_teacher_name)
    protected TextView coverTeacherNameView;

    public View fullscreenView;
    public TextView pageNumberView;
    /**
     * Read from the intent. readIntentArgs finishes the activity when this value is negative.
     */
    public int episodeId;

    // 课件区域包裹层
    @ViewId(R.id.keynote_inner_container)
    protected ViewGroup keynoteContainer;
    @ViewId(R.id.keynote_reload)
    protected View keynoteReloadView;
    @ViewId(R.id.keynote_view)
    protected ImageView keynoteView;
    // 课件宽高包裹层（含笔迹）
    @ViewId(R.id.keynote_wrapper)
    KeynoteContainer keynoteWrapperView;

    // 视频上课形式
    protected int playType;

    @ViewId(R.id.land_bar_back)
    protected View landBarBackView;
    @ViewId(R.id.land_bar_more)
    private View landBarMoreView;
    @ViewId(R.id.land_bar_title)
    protected TextView landBarTitle;
    @ViewId(R.id.land_favorite_switch)
    ImageView landFavoriteSwitch;
    @ViewId(R.id.land_play_guide)
    public View landGuideView;
    @ViewId(R.id.land_lock_switch)
    private ImageView landLockSwitch;
    @ViewId(R.id.right_container_land)
    protected ViewGroup landRightContainer;

    /**
     * Set by EpisodeLoadTask. loadEpisode reuses it instead of requesting again when it already
     * has a ticket.
     */
    public Episode episode;

    // 麦序
    @ViewId(R.id.mic_queue_land_divider)
    protected View micQueueDividerLand;
    @ViewId(R.id.mic_queue_land)
    protected ListView micQueueListLand;
    @ViewId(R.id.mic_queue_switch_land)
    protected ImageView micQueueSwitchViewLand;

    // 更多菜单
    @ViewId(R.id.more_menu)
    private ViewGroup moreMenu;

    /**
     * Set by engine message 25. If it is absent when message 22 runs, it is built from the PDF
     * page count. renderKeynotePage reads the page index and id from it.
     */
    protected KeynoteInfo keynoteInfo;
    public String fromSource;

    // 竖屏播放区域(包含视频与聊天)
    @ViewId(R.id.play_area)
    protected ViewGroup playArea;
    @ViewId(R.id.play_area_mask)
    private View playAreaMask;
    // 播放器区域包裹层, 便于动态设置高度
    @ViewId(R.id.play_area_wrapper)
    protected ViewGroup playAreaWrapper;
    @ViewId(R.id.port_favorite_switch)
    ImageView portFavoriteSwitch;
    @ViewId(R.id.port_play_guide)
    public View portGuideView;

    /**
     * Runs on the main looper with this activity as its Handler.Callback. Internal steps and
     * timers are posted to it as message numbers that handleMessage switches on.
     */
    public Handler uiHandler;
    public com.vallenix.truman.engine.Callback engineCallback;

    @ViewId(R.id.refresh_keynote_container)
    protected ViewGroup refreshKeynoteContainer;

    /**
     * Null until the first engine room message, and replaced by each later one.
     */
    public RoomInfo roomInfo;

    @ViewId(R.id.mic_student_area_land)
    protected ViewGroup studentMicAreaLand;
    @ViewId(R.id.mic_student_name_land)
    protected TextView studentNameViewLand;

    public CoreDispatcher coreDispatcher;

    @ViewId(R.id.mic_teacher_name_land)
    protected TextView teacherNameViewLand;
    @ViewId(R.id.mic_teacher_name_online_land)
    protected TextView teacherOnlineViewLand;
    // 提示
    @ViewId(R.id.play_tip_container)
    protected ViewGroup tipContainer;
    @ViewId(R.id.play_tip_img)
    public ImageView tipImgView;
    @ViewId(R.id.play_tip_text)
    public TextView tipTextView;
    // 标题栏
    @ViewId(R.id.title_bar)
    protected View titleBarContainer;
    // 横屏标题栏
    @ViewId(R.id.title_bar_land)
    protected ViewGroup titleBarLand;
    // 竖屏标题栏
    @ViewId(R.id.title_bar_port)
    protected View titleBarPort;
    @ViewId(R.id.chat_top_message_land)
    protected TextView topMessageLandView;
    // 顶部信息栏
    @ViewId(R.id.video_top_tip)
    protected View topTipContainer;

    public int orientation;
    protected AudioManager audioManager;

    // 课件容器
    @ViewId(R.id.keynote_container)
    protected ViewGroup videoContainer;

    protected GestureHandler gestureHandler;
    protected GestureDetector gestureDetector;
    private FragmentPagerItemAdapter chatPagerAdapter = null;
    // 横屏聊天窗
    protected ChatFragmentLand chatFragmentLand = null;
    private MicQueueController micQueueController = null;
    /**
     * Set in onDestroy. Both handlers and the mic-queue refresh check it, so late messages do
     * nothing.
     */
    public boolean destroyed = false;
    /**
     * Set on engine error 409. After that, EngineCallbackHandler shows no further error dialogs.
     */
    protected boolean kickedOut = false;
    /**
     * Passed to EpisodeApi and KeynoteDownloadHelper. It stays 22 unless a subclass changes it.
     */
    protected int type = 22;
    /**
     * Empty until AssistantListLoadTask succeeds. It is copied into roomInfo on every room
     * message.
     */
    protected List<Integer> assistantList = new ArrayList<Integer>();
    private boolean isFromDownload = false;
    /**
     * Opened once by openDocument from the downloaded keynote file. While it is null, engine
     * message 25 starts a download.
     */
    MuPDFCore pdfCore = null;
    private MuPDFCore.Cookie pdfCookie = null;
    /**
     * Render target shared by all pages. It is recreated only when the scaled page size changes,
     * and onDestroy recycles it.
     */
    private Bitmap keynoteBitmap = null;
    /**
     * Becomes 0.5 on API levels below 16 or on devices with under 1.5 GiB of total memory, and
     * stays 1 otherwise. It scales the bitmap, not the size reported to the keynote wrapper.
     */
    private float renderScale = 1f;
    /**
     * Non-null from the start of a download until retryKeynote clears it. loadKeynote starts a new
     * task only when this is null.
     */
    private KeynoteDownloadTask downloadTask = null;
    /**
     * Set by the landscape lock switch. While it is true, the sensor listener does not hand
     * rotation back to the sensor.
     */
    boolean orientationLocked = false;
    boolean isFavorite = false;
    /**
     * Brightness chosen on the seek bar, from 0 to 255. It is saved in the instance state and
     * reapplied on later resumes.
     */
    private int brightness = 0;
    /**
     * Last level actually written to the system. The seek bar writes again only when progress
     * moves more than 15 away from it.
     */
    private int lastBrightness = brightness;
    // 是否自动校正亮度
    private boolean wasPortraitOrLandscapeFlag = true;
    /**
     * Copied from the system auto setting on each resume. It is cleared the first time the user
     * drags the bar, which also switches the system to manual mode.
     */
    private boolean brightnessAuto = true;
    /**
     * System level captured on resume and in initBrightnessControls. onPause writes it back when
     * auto brightness was off.
     */
    private int systemBrightness = 0;
    /**
     * The stream changed both by vertical swipes and, through setVolumeControlStream, by the
     * hardware keys.
     */
    int volumeStreamType = AudioManager.STREAM_MUSIC;
    /**
     * True until initBrightnessControls has set the bar's start position, so that setProgress call
     * does not change the system brightness.
     */
    private boolean brightnessInitializing = true;

    /**
     * Maps phone state to subclass hooks. PHONE_STATE idle calls onPhoneIdle, and any other
     * PHONE_STATE value or an outgoing call calls onPhoneBusy.
     */
    private BroadcastReceiver phoneStateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("android.intent.action.PHONE_STATE"))
            {
                String extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if (extraState.equals(TelephonyManager.EXTRA_STATE_IDLE))
                {
                    onPhoneIdle();
                }
                else
                {
                    onPhoneBusy();
                }
            }
            else if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL"))
            {
                onPhoneBusy();
            }
        }
    };

    // 耳机插拔
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction()))
            {
                // Only unplugging counts: state 0 is a wired headset being removed. A missing
                // state reads as -1 and is ignored.
                boolean unplugged = intent.getIntExtra("state", -1) == 0;
                if (unplugged)
                {
                    onHeadsetChanged();
                }
            }
            else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction()))
            {
                int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                // An A2DP state of 0, the disconnected state, also counts as a headset change.
                // Other Bluetooth transitions are ignored.
                if (state == 0)
                    onHeadsetChanged();
            }
        }
    };

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
            {
                // Only the NETWORKTYPE_MOBILE value triggers the reminder toast. Other network
                // types show nothing.
                String type = Logger.getNetworkType(VideoActivity.this);
                if (type.equals("NETWORKTYPE_MOBILE"))
                {
                    Toast.makeText(VideoActivity.this, getString(R.string.play_with_mobile_network_remind),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppInitializer.trace();
        // Runs first so that episodeId is set before initViews creates the stroke fragment with
        // it. A finish() call inside it does not stop the rest of onCreate.
        readIntentArgs();

        // Created before initViews, because initViews already posts the hide-controls message on
        // it.
        uiHandler = new Handler(this);

        // 初始化UI
        initViews();

        // 课件质量与内存大小相关
        renderScale = 1f;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        if (Build.VERSION.SDK_INT < 16)
        {
            renderScale = 0.5f;
        }
        else
        {
            try
            {
                Class<?> classType = outInfo.getClass();
                // totalMem is read by reflection. If the field is missing or inaccessible, the
                // scale stays 1. For example, a 1 GiB device is below 1610612736 bytes, so pages
                // render at half size.
                long memSize = classType.getField("totalMem").getLong(outInfo);
                if (memSize < 1.5 * 1024 * 1024 * 1024)
                {
                    //小于1.5G内存的手机缩放课件
                    renderScale = 0.5f;
                }
            }
            catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }

        // 音量控制
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumeController = new VolumeController();
        // Points the hardware volume keys at the same stream the swipe gesture changes.
        setVolumeControlStream(volumeStreamType);

        // 手势处理
        gestureHandler = new GestureHandler();
        gestureDetector = new GestureDetector(this, gestureHandler);

        // 电话状态
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        // All three receivers registered here are unregistered in onDestroy.
        registerReceiver(phoneStateReceiver, intentFilter);

        // 网络状态改变时的提示
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);

        // 耳机插拔
        intentFilter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, intentFilter);

        // Forces portrait at start and, through resetOrientationListener, arms the sensor listener
        // one second later with message 56.
        setOrientation(Configuration.ORIENTATION_PORTRAIT);

        // Message 1 shows the init dialog and starts loading the episode once onCreate has
        // returned to the looper.
        uiHandler.sendEmptyMessage(1);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_play;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Keeps the screen on while the activity is visible; onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        AppInitializer.trace();
        applyOrientation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Only brightness survives recreation; onRestoreInstanceState reads it back.
        outState.putInt("brightness", brightness);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state)
    {
        super.onRestoreInstanceState(state);
        brightness = state.getInt("brightness");
    }

    /**
     * In landscape, Back only unlocks rotation and returns to portrait. The activity exits only
     * from portrait, after the onBeforeBackExit hook.
     */
    @Override
    public void onBackPressed()
    {
        // 横屏时按返回键回到竖屏
        if (isLandscapeOrientation(orientation))
        {
            unlockOrientation();
        }
        else
        {
            onBeforeBackExit();
            super.onBackPressed();
        }
    }

    /**
     * Empty hook for subclasses, called just before Back leaves the activity.
     */
    public void onBeforeBackExit()
    {
    }

    @Override
    public void onResume()
    {
        // Reads the current system brightness and auto mode each time the activity comes back;
        // onPause later uses both.
        systemBrightness = Logger.getBrightness(this);
        if (Logger.isAutoBrightness(this))
        {
            wasPortraitOrLandscapeFlag = true;
            brightnessAuto = true;
        }
        else
        {
            wasPortraitOrLandscapeFlag = false;
            brightnessAuto = false;
        }
        // From the second resume on, with auto brightness off, the saved seek-bar level is written
        // again, because onPause put the system level back.
        if (resumeCount > 0 && !brightnessAuto)
        {
            Logger.setBrightness(this, brightness, 0);
            brightnessBar.setProgress(brightness);
        }

        resumeCount += 1;

        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Undoes this screen's brightness changes. Auto mode is restored if it was on at resume.
        // Otherwise the system level captured at resume is written back around a window-brightness
        // reset.
        if (wasPortraitOrLandscapeFlag)
        {
            Logger.restoreAutoBrightness(this);
        }
        else
        {
            Logger.setBrightness(this, systemBrightness, 0);
            Logger.setWindowBrightness(this, -1);
            Logger.setBrightness(this, systemBrightness, 0);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        AppInitializer.trace();

        // Set first so a message already being handled returns early. Then uiHandler's queue is
        // emptied, so no delayed message such as hide-controls, top-message expiry or message 59
        // runs after teardown.
        destroyed = true;
        uiHandler.removeCallbacksAndMessages(null);
        if (orientationListener != null)
        {
            orientationListener.disable();
        }
        if (episodeTask != null)
        {
            episodeTask.cancel();
        }
        if (keynoteTask != null)
        {
            keynoteTask.cancel();
        }
        if (downloadTask != null)
        {
            downloadTask.cancel(true);
        }

        unregisterReceiver(phoneStateReceiver);
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(headsetReceiver);

        if (keynoteBitmap != null && !keynoteBitmap.isRecycled())
        {
            keynoteBitmap.recycle();
        }

        resumeCount = 0;

        // When the episode is not a favorite on exit, a "disfavor" intent with episode_id is
        // broadcast. This also happens for episodes that were never favorites.
        if (!isFavorite)
        {
            Intent intent = new Intent("disfavor");
            intent.putExtra("episode_id", episodeId);
            PayResultNotifier.getInstance();
            PayResultNotifier.sendBroadcast(intent);
        }
    }

    @Override
    public ReceiverBuilder createReceiverBuilder()
    {
        // Adds the exam notification action to the intents this activity receives; handleIntent
        // finishes the activity on it.
        return super.createReceiverBuilder().add("mkds.notify.exam", this);
    }

    @Override
    public void handleIntent(Intent intent)
    {
        boolean consumed = false;

        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED"))
        {
            DialogClickChecker checker = new DialogClickChecker(intent);
            // A button click from any of these six dialogs finishes the activity. Clicks from
            // other dialogs, such as LoadKeynoteDialog, go on to the base class.
            Class<?>[] dialogs = new Class<?>[] { EndClassAlertDialog.class, InitFailDialog.class,
                    AuthErrorAlertDialog.class, NetworkErrorAlertDialog.class, KickedErrorAlertDialog.class,
                    ServerErrorAlertDialog.class };
            boolean result = false;
            for (int i = 0; i < dialogs.length; i++)
            {
                if (checker.isFrom(this, dialogs[i]))
                {
                    result = true;
                }
            }

            if (result)
            {
                finish();
                consumed = true;
            }
        }
        else if (intent.getAction().equals("mkds.notify.exam"))
        {
            // The exam notification finishes the activity but leaves consumed false, so the base
            // class still handles the intent.
            finish();
        }

        if (!consumed)
        {
            super.handleIntent(intent);
        }
    }

    @Override
    public boolean handleMessage(android.os.Message msg)
    {
        // Returning false after destroy marks the message as unhandled, so nothing below runs.
        if (destroyed)
            return false;

        AppInitializer.trace();
        BuglyLog.d(TAG9, "handleMessage: " + msg.what);
        switch (msg.what)
        {
            // 初始化，加载episode
            case 1:
                AppInitializer.trace();
                dialogHelper.show(InitDialog.class, null);

                loadEpisode();

                break;

            // 加载失败
            case 2:
            // Messages 2, 12 and 37 all swap the init spinner for InitFailDialog. Cancelling that
            // dialog or clicking its button finishes the activity.
            case 12:
            case 37:
                dialogHelper.dismiss(InitDialog.class);
                dialogHelper.show(InitFailDialog.class, null);
                break;

            // 已进入房间，关闭初始化进度框
            case 5:
                dialogHelper.dismiss(InitDialog.class);
                // Message 59 is scheduled once, 60 seconds after the room is first entered, and
                // broadcasts video.count.
                uiHandler.sendEmptyMessageDelayed(59, 60000L);
                break;

            // episode加载完成，显示封面
            case 11:
                AppInitializer.trace();
                // Runs once the episode is ready. It fills the cover and landscape title from the
                // episode, then starts the assistant-list request, whose finish posts 34 to start
                // the engine.
                landBarTitle.setText(episode.getTitle());

                long startTime = episode.getStartTime();

                showCover();
                coverEpisodeTitleView.setText(episode.getTitle());
                coverTeacherNameView.setText(episode.getTeacher().getName());
                String time = TimeUtils.formatTimeRange(startTime, episode.getEndTime());
                coverEpisodeTimeView.setText(time);

                if (keynoteTask != null)
                {
                    keynoteTask.cancel();
                }
                keynoteTask = new AssistantListLoadTask(this, episodeId);
                keynoteTask.call(this);

                break;

            // 开始下载
            case 21:
                coverLoadProgressView.setVisibility(View.VISIBLE);
                break;

            // 课件已就绪，直接加载
            case 22:
                // Opens the downloaded PDF if it is not open yet. If opening fails, openDocument
                // posts 23 and pdfCore stays null, so this case ends without rendering.
                openDocument();

                // 获取课件信息
                if (keynoteInfo == null)
                {
                    // If the engine has sent no keynoteInfo, a default is built at page 0 with the
                    // PDF's page count.
                    if (pdfCore == null)
                    {
                        break;
                    }
                    int keynoteId = episode.getKeynoteId();
                    keynoteInfo = new KeynoteInfo(keynoteId, pdfCore.countPages(), 0);
                }

                renderKeynotePage();

                break;

            // 课件加载失败
            case 23:
                // Shows the reload view in place of the keynote and cover; a click on it calls
                // retryKeynote.
                refreshKeynoteContainer.setVisibility(View.VISIBLE);
                keynoteContainer.setVisibility(View.GONE);
                coverContainer.setVisibility(View.GONE);
                break;

            // 下载进度
            case 25:
            {
                Bundle bData = msg.getData();
                // Percentage from 0 to 100, computed by DownloadProgressListener.
                int progress = bData.getInt("keynote.download.progress");
                coverLoadProgressView.setProgress(progress);
            }
                break;

            // 下载完成
            case 26:
                coverLoadProgressView.setProgress(100);
                break;

            // 初始化引擎
            case 34:
                initEngine();
                break;

            case 51:
                setControlsVisible(false);
                break;

            case 54:
                hideTip();
                break;

            case 56:
                // Re-arms the sensor listener. lastOrientation is already -1 from
                // resetOrientationListener, so the first reading becomes the baseline.
                orientationListener.enable();
                break;

            case 59:
                ((PayResultNotifier) PayResultNotifier.getInstance()).sendBroadcast("video.count");
                break;

            // 顶部信息过期
            case 60:
                topMessageLandView.setVisibility(View.GONE);
                topMessage = null;
                break;

            default:
                // Numbers not listed here, including 24 from notifyLoadDone, return false and
                // count as unhandled.
                return false;
        }

        return true;
    }

    public final void onCustomMessage(Message msg)
    {
        // The message is kept even in portrait. showLandscapeLayout calls refreshTopMessage, so it
        // appears on the next switch to landscape.
        topMessage = msg;
        if (isLandscapeOrientation(orientation))
        {
            refreshTopMessage();
        }
    }

    public void readIntentArgs()
    {
        Intent intent = getIntent();
        // A null intent, an episode_id below 0 or a play_type below 0 each finish the activity.
        // lecture_id may stay -1.
        if (intent == null)
        {
            finish();
            return;
        }

        lectureId = intent.getIntExtra("lecture_id", -1);
        episodeId = intent.getIntExtra("episode_id", -1);
        if (episodeId < 0)
        {
            finish();
            return;
        }
        playType = intent.getIntExtra("play_type", -1);
        if (playType < 0)
        {
            finish();
        }
        fromSource = intent.getStringExtra("from");
        isFromDownload = intent.getBooleanExtra("is_from_download", false);
    }

    public void initViews()
    {
        // 横竖屏下聊天按钮的右边距
        chatSwitchPortMargin = getResources().getDimensionPixelOffset(R.dimen.padding_normal);
        // Landscape right margin is the side panel width minus half the button size. For example,
        // a 200 px panel and a 48 px button give 176.
        chatSwitchLandMargin = getResources().getDimensionPixelOffset(R.dimen.play_right_container_w)
                - getResources().getDimensionPixelOffset(R.dimen.image_btn_size) / 2;

        // 课件的宽高
        DiskCache.getInstance();
        int screenWidth = DiskCache.getDeviceInfo().getScreenWidth();
        DiskCache.getInstance();
        int screenHeight = DiskCache.getDeviceInfo().getScreenHeight();
        // Height is the width divided by 4:3, capped at half the screen. A 1080×1920 screen gives
        // about 810, under the 960 cap; a 1000×1000 screen would give 750 and be capped at 500.
        keynoteHeightPort = (int) (screenWidth / 1.3333334f);
        if (keynoteHeightPort > screenHeight / 2)
            keynoteHeightPort = screenHeight / 2;
        applyPortPlayAreaHeight();

        showCover();
        setControlsVisible(true);
        // Controls start visible and hide after 5 seconds through message 51.
        scheduleHideControls();

        updateTopTipWidth();

        fullscreenView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramView)
            {
                Analytics.getInstance().onEvent(VideoActivity.this, "video_fullscreen");
                setOrientation(Configuration.ORIENTATION_LANDSCAPE);
            }
        });
        videoContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setControlsVisible(titleBarContainer.getVisibility() == View.VISIBLE ? false : true);
            }
        });
        backPortView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramView)
            {
                onBackPressed();
            }
        });

        landBarBackView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramView)
            {
                unlockOrientation();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Add stroke
        StrokeFragment strokeFragment = StrokeFragment.newInstance(episodeId, -1, -1, -1L);
        // Added under the fixed tag that getStrokeFragment searches for.
        fragmentManager.beginTransaction()
                .add(R.id.stroke_container, strokeFragment, "com.vallenix.android.uni.Replay.stroke").commit();

        // Add chat for port mode
        chatPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.play_tab_chat, ChatFragment.class)
                .add(R.string.play_tab_mic, MicFragment.class)
                .create());
        // Tab 0 is ChatFragment and tab 1 is MicFragment; getChatFragment and getMicFragment fetch
        // pages by these positions.
        chatPortContainer.setAdapter(chatPagerAdapter);
        chatPortTabs.setViewPager(chatPortContainer);
        chatPortTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    Analytics.getInstance().logEvent("video", "open_chat", "");
                } else if (position == 1) {
                    Analytics.getInstance().logEvent("video", "open_mic", "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Created here but enabled only by message 56, after a setOrientation call.
        orientationListener = new OrientationSensorListener(this, getBaseContext());

        // 麦序控制
        micQueueController = new MicQueueController();
        micQueueController.setupMicQueueToggle();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        chatFragmentLand = new ChatFragmentLand();
        ft.add(R.id.chat_container_land, chatFragmentLand);
        // commitAllowingStateLoss lets the add go through even if the instance state was already
        // saved.
        ft.commitAllowingStateLoss();

        chatSwitchView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles the landscape chat panel. Closing it uses the port margin for the chat
                // button; opening it uses the land margin, so the button sits beside the panel,
                // and calls onShow on the landscape chat fragment.
                if (landRightContainer.getVisibility() == View.VISIBLE)
                {
                    landRightContainer.setVisibility(View.GONE);
                    chatSwitchView.setImageResource(R.drawable.video_chat_expand);
                    setChatSwitchMargin(chatSwitchPortMargin);
                    Analytics.getInstance().onEvent(VideoActivity.this, "fb_video_chat_land_collapse");
                    // playType 1 logs the live label and 2 the playback label; any other value
                    // logs nothing.
                    if (playType == 1)
                        Analytics.getInstance().logEvent("video", "fold_chat", "live");
                    else if (playType == 2)
                        Analytics.getInstance().logEvent("video", "fold_chat", "playback");
                }
                else
                {
                    landRightContainer.setVisibility(View.VISIBLE);
                    chatFragmentLand.onShow();
                    chatSwitchView.setImageResource(R.drawable.video_chat_collapse);
                    setChatSwitchMargin(chatSwitchLandMargin);
                    Analytics.getInstance().onEvent(VideoActivity.this, "fb_video_chat_land_expand");
                    if (playType == 1)
                        Analytics.getInstance().logEvent("video", "unfold_chat", "live");
                    else if (playType == 2)
                        Analytics.getInstance().logEvent("video", "unfold_chat", "playback");
                }
            }
        });

        keynoteContainer.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
            {
                gestureDetector.onTouchEvent(paramMotionEvent);
                // Action 1 is ACTION_UP. It closes a drag, so the volume gesture resets and is
                // logged.
                if (1 == paramMotionEvent.getAction())
                    gestureHandler.endDragGesture();
                return true;
            }
        });
        keynoteReloadView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramView)
            {
                retryKeynote();
            }
        });
        landGuideView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
            {
                // Each guide hides on its first touch. Returning false lets the touch reach the
                // views below.
                landGuideView.setVisibility(View.GONE);
                return false;
            }
        });
        portGuideView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
            {
                portGuideView.setVisibility(View.GONE);
                return false;
            }
        });
        playAreaMask.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
            {
                // While a finger is down on the mask, auto-hide is cancelled, and it is scheduled
                // again on release. Every event is then passed on to playArea.
                if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    cancelHideControls();
                }
                if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    scheduleHideControls();
                }
                playArea.dispatchTouchEvent(paramMotionEvent);
                return true;
            }
        });

        // Lays out the views for the current configuration now, before any rotation callback
        // arrives.
        applyOrientation();
        initBrightnessControls();
    }

    public final void unlockOrientation()
    {
        // Used both by Back in landscape and by the landscape back button. It clears the lock,
        // resets the lock icon and forces portrait.
        orientationLocked = false;
        landLockSwitch.setImageResource(R.drawable.video_rotate_unlock);
        setOrientation(Configuration.ORIENTATION_PORTRAIT);
    }

    protected final void setChatSwitchMargin(int rightMargin)
    {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) chatSwitchView.getLayoutParams();
        // Only the right margin is replaced; the left, top and bottom margins are kept.
        params.setMargins(params.leftMargin, params.topMargin, rightMargin, params.bottomMargin);
    }

    /**
     * Requests a fixed portrait or landscape, then restarts orientation tracking. A later physical
     * turn of more than 30 degrees hands rotation back to the sensor.
     */
    protected final void setOrientation(int orientation)
    {
        if (isLandscapeOrientation(orientation))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        resetOrientationListener();
    }

    private void resetOrientationListener()
    {
        // Resets the baseline and replaces any pending 56, so the listener is enabled once, one
        // second from now.
        lastOrientation = -1;
        uiHandler.removeMessages(56);
        uiHandler.sendEmptyMessageDelayed(56, 1000L);
    }

    private void applyOrientation()
    {
        // Reads the actual configuration, not the requested one. An orientation that is neither
        // landscape nor portrait leaves the layout unchanged.
        orientation = getResources().getConfiguration().orientation;
        if (isLandscapeOrientation(orientation))
        {
            showLandscapeLayout();
        }
        else if (isPortraitOrientation(orientation))
        {
            showPortraitLayout();
        }
    }

    public void showLandscapeLayout()
    {
        Analytics.getInstance().onEvent(this, "fb_video_cross");
        // Landscape goes fullscreen, hides the portrait chat tabs and lets the play area take the
        // full height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        chatArea.setVisibility(View.GONE);

        setPlayAreaSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 顶部信息栏
        setViewWidth(topTipContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        showLandscapeTitleBar();

        chatSwitchView.setImageResource(R.drawable.video_chat_expand);
        chatSwitchView.setVisibility(View.VISIBLE);
        // The chat button starts in its collapsed look, with the same port margin the toggle uses
        // when the panel is closed.
        setChatSwitchMargin(chatSwitchPortMargin);
        topMessageLandView.setVisibility(View.VISIBLE);
        // Shows a top message that arrived while the screen was in portrait.
        refreshTopMessage();
    }

    private void updateTopTipWidth()
    {
        DiskCache.getInstance();
        int screenWidth = DiskCache.getDeviceInfo().getScreenWidth();
        // In portrait, the tip bar is set to the screen width in pixels; landscape uses
        // MATCH_PARENT instead.
        setViewWidth(topTipContainer, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showPortraitLayout()
    {
        Analytics.getInstance().onEvent(this, "fb_video_vertical");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reapplies the capped 4:3 height and hides the chat button, side panel and top message,
        // which are used only in landscape.
        applyPortPlayAreaHeight();
        updateTopTipWidth();

        chatArea.setVisibility(View.VISIBLE);

        showPortraitTitleBar();

        chatSwitchView.setVisibility(View.GONE);
        landRightContainer.setVisibility(View.GONE);
        topMessageLandView.setVisibility(View.GONE);
    }

    private void applyPortPlayAreaHeight()
    {
        setPlayAreaSize(ViewGroup.LayoutParams.MATCH_PARENT, keynoteHeightPort);
    }

    private void refreshTopMessage()
    {
        // A message with null or empty content hides the bar instead.
        if (topMessage != null && topMessage.getContent() != null && topMessage.getContent().length() != 0)
        {
            // roomInfo must be set here. A sender matching the teacher id is labelled teacher and
            // named from roomInfo. Any other sender is labelled assistant and named through
            // MicManager.
            boolean teacher = topMessage.getUserId() == roomInfo.getTeacherId();
            String roleText = teacher ?
                    getString(R.string.user_role_teacher) : getString(R.string.user_role_assistant);
            String nameText = teacher ? roomInfo.getTeacherName() : MicManager.getInstance().getUserName(
                    topMessage.getUserId());

            topMessageLandView.setText(String.format(getString(R.string.chat_role), roleText)
                    + nameText + getString(R.string.colon_zh) + topMessage.getContent());
            topMessageLandView.setSelected(true);

            topMessageLandView.setVisibility(View.VISIBLE);
            // Each new message restarts the 60-second expiry, so only the latest one's timer
            // counts.
            uiHandler.removeMessages(60);
            uiHandler.sendEmptyMessageDelayed(60, 60000L);
        }
        else
        {
            topMessageLandView.setVisibility(View.GONE);
        }
    }

    public void showLandscapeTitleBar()
    {
        titleBarLand.setVisibility(View.VISIBLE);
        titleBarPort.setVisibility(View.GONE);

        bottomBar.setBackgroundResource(R.color.video_bar_bg);

        fullscreenView.setVisibility(View.GONE);
        // The more menu closes on every title bar switch. Only the landscape more button opens it.
        setMoreMenuVisible(false);
    }

    public void showPortraitTitleBar()
    {
        titleBarLand.setVisibility(View.GONE);
        titleBarPort.setVisibility(View.VISIBLE);

        bottomBar.setBackgroundResource(android.R.color.transparent);
        fullscreenView.setVisibility(View.VISIBLE);

        setMoreMenuVisible(false);
    }

    private static void setViewWidth(View view, int width, int height)
    {
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void setPlayAreaSize(int width, int height)
    {
        ViewGroup.LayoutParams lp = playAreaWrapper.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height;
    }

    public void onRoomUpdated(RoomInfo info)
    {
        // Pushes a new RoomInfo to every view that shows room state. This covers the mic tab and
        // landscape queue, the chat tab title with the online count, and both chat fragments. It
        // also sets the stroke fragment's room id, which renderKeynotePage needs before it
        // requests strokes.
        refreshChatAndMic();
        ChatFragment fragment = getChatFragment();
        ((TextView) chatPortTabs.getTabAt(0)).setText(getString(R.string.play_tab_chat_number,
                Integer.valueOf(roomInfo.getOnlineUserCount())));
        if (fragment != null)
        {
            fragment.setRoomInfo(roomInfo);
        }
        if (chatFragmentLand != null)
        {
            chatFragmentLand.setRoomInfo(roomInfo);
        }
        StrokeFragment strokeFragment = getStrokeFragment();
        if (strokeFragment != null) strokeFragment.roomId = info.getRoomId();
    }

    protected final void onChatMessage(Message msg)
    {
        // Both the portrait and landscape chat fragments receive every message, so the history is
        // complete in either orientation.
        ChatFragment chatFragment = getChatFragment();
        if (chatFragment != null)
        {
            chatFragment.videoType = playType;
            chatFragment.addMessage(msg);
        }
        if (chatFragmentLand != null)
        {
            chatFragmentLand.addMessage(msg);
        }
    }

    protected final void refreshOnlineCount()
    {
        // The tab title is skipped when getTabAt returns null, but the landscape chat is still
        // updated.
        TextView view = (TextView) chatPortTabs.getTabAt(0);
        if (view != null)
            view.setText(getString(R.string.play_tab_chat_number,
                    Integer.valueOf(roomInfo.getOnlineUserCount())));

        if (chatFragmentLand != null)
        {
            chatFragmentLand.updateInfo();
        }
    }

    public void refreshChatAndMic()
    {
        MicFragment micFragment = getMicFragment();
        if (micFragment != null)
        {
            micFragment.setRoomInfo(roomInfo);
        }

        if (micQueueController != null)
            micQueueController.refreshMicQueue();
    }

    public final MicFragment getMicFragment()
    {
        // Page 1 of the portrait pager; null before initViews builds the adapter.
        return chatPagerAdapter != null ? (MicFragment) chatPagerAdapter.getPage(1) : null;
    }

    // 水平滑动
    public void onVolumeScroll(float ratio)
    {
    }

    protected final void onVerticalScroll(float ratio)
    {
        // Negated because a downward drag gives a positive ratio. For example, 0.5 from dragging
        // down becomes -0.5 and lowers the volume.
        volumeController.adjustVolume(-ratio);
    }

    public boolean onDoubleTapHook()
    {
        // Returning false leaves double taps unhandled; subclasses may override this.
        return false;
    }

    public void onGestureScrollEnd()
    {
        volumeController.endVolumeGesture();
    }

    public void setControlsVisible(boolean visible)
    {
        if (visible)
        {
            titleBarContainer.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            barMaskView.setVisibility(View.VISIBLE);
        }
        else
        {
            titleBarContainer.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            barMaskView.setVisibility(View.GONE);
        }

        // 隐藏控制区域时一并隐藏更多菜单
        if (!visible)
            setMoreMenuVisible(false);
    }

    public final void scheduleHideControls()
    {
        uiHandler.sendEmptyMessageDelayed(51, 5000L);
    }

    public final void cancelHideControls()
    {
        // Removes every pending 51, so the controls stay until the next scheduleHideControls.
        uiHandler.removeMessages(51);
    }

    public final void showTip()
    {
        // Cancels any pending hide, so a timer from an earlier showTipBriefly does not undo this
        // show.
        cancelHideTip();
        tipContainer.setVisibility(View.VISIBLE);
    }

    public final void showTipBriefly()
    {
        showTip();
        cancelHideTip();
        // The tip hides after 3 seconds through message 54. Any earlier pending hide was dropped
        // first, so it always stays the full 3 seconds.
        uiHandler.sendEmptyMessageDelayed(54, 3000L);
    }

    public final void hideTip()
    {
        tipContainer.setVisibility(View.GONE);
    }

    /** Shows the tip bar again where it holds a tip. */
    public final void showTipIfNeeded()
    {
        if (tipTextView != null && tipTextView.getText().length() > 0)
        {
            showTip();
        }
    }

    /** Shows the portrait guide; a touch on it hides it. */
    public final void showGuide()
    {
        portGuideView.setVisibility(View.VISIBLE);
    }

    /** The axis of the swipe under way: 0 none yet, 1 across (seeking), 2 up and down. */
    public final int getScrollState()
    {
        return gestureHandler.scrollAxis;
    }

    private void cancelHideTip()
    {
        uiHandler.removeMessages(54);
    }

    public final void showCover()
    {
        // The cover, keynote and reload views show one at a time. renderKeynotePage shows the
        // keynote, and message 23 shows the reload view.
        coverContainer.setVisibility(View.VISIBLE);
        keynoteContainer.setVisibility(View.GONE);
        refreshKeynoteContainer.setVisibility(View.GONE);
    }

    private void setMoreMenuVisible(boolean visible)
    {
        if (visible)
        {
            // Every call logs a show or hide event, including the hides done on each title bar
            // switch and on control auto-hide.
            Analytics.getInstance().onEvent(this, "fb_video_more_menu_show");
            moreMenu.setVisibility(View.VISIBLE);
        }
        else
        {
            Analytics.getInstance().onEvent(this, "fb_video_more_menu_hide");
            moreMenu.setVisibility(View.GONE);
        }
    }

    public final boolean isPortrait()
    {
        return isPortraitOrientation(orientation);
    }

    public static boolean isPortraitOrientation(int orientation1)
    {
        return orientation1 == Configuration.ORIENTATION_PORTRAIT;
    }

    public final boolean isLandscape()
    {
        return isLandscapeOrientation(orientation);
    }

    private static boolean isLandscapeOrientation(int orientation2)
    {
        return orientation2 == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void loadEpisode()
    {
        // Skips the request when an episode with a ticket is already held. Otherwise any earlier
        // request is cancelled and a new EpisodeLoadTask starts.
        if (episode != null && episode.getTicket() != null)
        {
            onEpisodeReady();
        }
        else
        {
            if (episodeTask != null)
            {
                episodeTask.cancel();
            }
            episodeTask = new EpisodeLoadTask(this, type, episodeId, fromSource);
            episodeTask.call(this);
        }
    }

    public final void onEpisodeReady()
    {
        // Goes through message 11, so the cover is filled inside uiHandler rather than from the
        // task callback.
        uiHandler.sendEmptyMessage(11);
    }

    public final void showInitFail()
    {
        uiHandler.sendEmptyMessage(2);
    }

    public void loadKeynote()
    {
        AppInitializer.trace();
        // Only one download runs at a time. A task left in downloadTask, running or done, blocks
        // new ones until retryKeynote clears it. Message 21 shows the progress bar first.
        if (downloadTask == null)
        {
            AppInitializer.trace();
            uiHandler.sendEmptyMessage(21);
            downloadTask = new KeynoteDownloadTask();
            downloadTask.execute(new Void[0]);
        }
    }

    protected final void retryKeynote()
    {
        if (downloadTask != null)
        {
            // Cancelling with interrupt stops the old task before its result arrives, so only the
            // new task reports.
            downloadTask.cancel(true);
            downloadTask = null;
        }
        loadKeynote();
    }

    public final void initEngine()
    {
        // Engine callbacks are delivered on the main looper, so EngineCallbackHandler can update
        // views. startEngine, supplied by the subclass, then begins playback.
        engineCallback = new com.vallenix.truman.engine.Callback(new EngineCallbackHandler(this, Looper.getMainLooper()));
        coreDispatcher = new CoreDispatcher(engineCallback);
        startEngine();
    }

    // 渲染课件
    void renderKeynotePage()
    {
        // keynoteInfo must be set. pdfCore may still be null, and in that case only the strokes
        // are updated.
        int pageIndex = keynoteInfo.getCurrentPageIndex();
        int keynoteId = keynoteInfo.getId();
        if (pdfCore != null)
        {
            PointF ps = pdfCore.getPageSize(pageIndex);
            int pageWidth = (int) ps.x;
            int pageHeight = (int) ps.y;
            keynoteWrapperView.setKeynoteWH(pageWidth, pageHeight);
            // The bitmap scales with renderScale, while the wrapper gets the page's own size. For
            // example, a 1024×768 page at 0.5 renders into 512×384.
            int w = (int) (pageWidth * renderScale);
            int h = (int) (pageHeight * renderScale);
            AppInitializer.trace();
            // The bitmap is created on the first render and reused for later pages of the same size.
            if (keynoteBitmap == null || keynoteBitmap.getWidth() != w || keynoteBitmap.getHeight() != h)
            {
                keynoteBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Logger.debug(TAG9, "loadKeynote pageIndex: " + pageIndex);
            // Draws the whole page into the full bitmap area.
            pdfCore.drawPage(keynoteBitmap, pageIndex, w, h, 0, 0, w, h, pdfCookie);

            boolean suc = keynoteBitmap != null;

            if (suc)
            {
                keynoteContainer.setVisibility(View.VISIBLE);
                refreshKeynoteContainer.setVisibility(View.GONE);
                coverContainer.setVisibility(View.GONE);
                keynoteView.setImageBitmap(keynoteBitmap);
            }
            else
            {
                Logger.DEFAULT.error(TAG9, String.format("Empty keynote %d page %d", keynoteId, pageIndex));
            }

            // Page numbers are shown starting at 1: index 0 of a 12-page keynote reads 1/12.
            pageNumberView.setText((pageIndex + 1) + "/" + keynoteInfo.getTotalPageNumber());
        }
        // 渲染笔迹
        StrokeFragment strokeFragment = getStrokeFragment();
        if (strokeFragment != null)
        {
            // On a page change, strokes from the old page are cleared before the new page's
            // strokes are requested.
            if (strokeFragment.pageIndex != pageIndex) {//笔迹跳页
                clearStrokes();
            }
            // Returns true here; subclasses can override it to skip stroke loading.
            if (isKeynoteAllowed())
            {
                int strokeKeynoteId = keynoteInfo.getId();
                // roomInfo must be set here, because its latest stroke id is read.
                long strokeId = roomInfo.getLatestStrokeId();
                strokeFragment.keynoteId = strokeKeynoteId;
                strokeFragment.pageIndex = pageIndex;
                strokeFragment.strokeId = strokeId;
                // A request goes out only when the episode, room, keynote and page ids are all
                // non-negative. roomId comes from onRoomUpdated.
                if (episodeId >= 0 && strokeFragment.roomId >= 0
                        && strokeFragment.keynoteId >= 0 && strokeFragment.pageIndex >= 0)
                {
                    new StrokeFragment$1(strokeFragment, episodeId, strokeFragment.roomId,
                            strokeFragment.keynoteId, strokeFragment.pageIndex, strokeFragment.strokeId)
                            .call((FbActivity) strokeFragment.getActivity());
                }
            }
        }
    }

    // 加载本地文档
    private void openDocument()
    {
        // Opens the document only once. A failure to find the path or open the PDF is printed and
        // then reported as message 23 through onKeynoteFailed.
        if (pdfCore == null)
        {
            try
            {
                String path = KeynoteStorage.getKeynotePath(episodeId);

                pdfCore = new MuPDFCore(this, path);
                pdfCore.countPages();
                // The cookie belongs to this core and is passed to every drawPage call.
                pdfCookie = pdfCore.new Cookie();
                return;
            }
            catch (StorageException e1)
            {
                e1.printStackTrace();
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
            onKeynoteFailed();
        }
    }

    public boolean isKeynoteAllowed()
    {
        return true;
    }

    public void initBrightnessControls()
    {
        // Loads the favorite state and wires the favorite, lock and more-menu buttons before it
        // sets up the brightness bar.
        loadFavoriteState();
        portFavoriteSwitch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both favorite switches read isFavorite at click time. The flag changes only when
                // a task succeeds, so a second tap before then sends the same request again.
                if (!isFavorite)
                {
                    FavorTask task = new FavorTask(VideoActivity.this, lectureId, episodeId, EpisodeApi
                            .getFromId(fromSource));
                    task.call(VideoActivity.this);
                }
                else
                {
                    DisfavorTask task = new DisfavorTask(VideoActivity.this, episodeId);
                    task.call(VideoActivity.this);
                }
            }
        });
        landFavoriteSwitch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!isFavorite)
                {
                    FavorTask task = new FavorTask(VideoActivity.this, lectureId, episodeId, EpisodeApi
                            .getFromId(fromSource));
                    task.call(VideoActivity.this);
                }
                else
                {
                    DisfavorTask task = new DisfavorTask(VideoActivity.this, episodeId);
                    task.call(VideoActivity.this);
                }
            }
        });

        landLockSwitch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Locking holds the current orientation with SCREEN_ORIENTATION_LOCKED. Unlocking
                // re-arms the sensor listener instead of changing orientation directly.
                if (!orientationLocked)
                {
                    orientationLocked = true;
                    landLockSwitch.setImageResource(R.drawable.video_rotate_lock);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    Toast.makeText(getBaseContext(), R.string.play_orientation_lock_on, Toast.LENGTH_SHORT).show();
                    Analytics.getInstance().onEvent(getBaseContext(), "fb_video_screen_lock");
                }
                else
                {
                    orientationLocked = false;
                    landLockSwitch.setImageResource(R.drawable.video_rotate_unlock);
                    resetOrientationListener();
                    Toast.makeText(getBaseContext(), R.string.play_orientation_lock_off, Toast.LENGTH_SHORT).show();
                    Analytics.getInstance().onEvent(getBaseContext(), "fb_video_screen_unlock");
                }
            }
        });
        landBarMoreView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setMoreMenuVisible(!(moreMenu.getVisibility() == View.VISIBLE));
            }
        });

        // A range of 0 to 255 matches the system brightness scale the bar writes to.
        brightnessBar.setMax(255);
        systemBrightness = Logger.getBrightness(this);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // On release, the final position becomes both the saved brightness and the last
                // written level.
                brightness = seekBar.getProgress();
                lastBrightness = brightness;
                seekBar.setProgress(brightness);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Ignored while initBrightnessControls sets the start position, so opening the
                // screen never changes system settings.
                if (!brightnessInitializing)
                {
                    // On the first drag with auto brightness on, the system is switched to manual
                    // mode at its current level before the new value is applied.
                    if (brightnessAuto)
                    {
                        brightness = Logger.getBrightness(VideoActivity.this);
                        Logger.putSystemInt(VideoActivity.this, Settings.System.SCREEN_BRIGHTNESS_MODE,
                                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                        Logger.setBrightness(VideoActivity.this, brightness, 0);
                        brightnessAuto = false;
                    }
                    progress = brightnessBar.getProgress();
                    // Writes only after a change of more than 15 from the last written level.
                    // Starting from 100, moving to 110 writes nothing and moving to 116 writes
                    // 116.
                    if (progress - lastBrightness > 15 || lastBrightness - progress > 15)
                    {
                        Logger.setBrightness(VideoActivity.this, progress, 0);
                        Logger.setWindowBrightness(VideoActivity.this, -1);
                        Logger.setBrightness(VideoActivity.this, progress, 0);
                        lastBrightness = progress;
                    }

                    // Logged on every progress change, not once per drag.
                    Analytics.getInstance().onEvent(VideoActivity.this, "fb_video_light_screen");
                    Analytics.getInstance().logEvent("video_more", "drag_light_up", "");
                }
            }
        });
        // The bar starts at the system level in manual mode, or at the midpoint 127 when auto
        // brightness is on.
        if (!Logger.isAutoBrightness(this))
        {
            brightness = systemBrightness;
            brightnessBar.setProgress(systemBrightness);
        }
        else
        {
            brightnessBar.setProgress(127);
        }
        brightnessInitializing = false;
    }

    public void loadFavoriteState()
    {
        // For episodes opened from downloads, the landscape switch is hidden and no request is
        // made; the portrait switch keeps its current visibility.
        if (!isFromDownload)
        {
            portFavoriteSwitch.setVisibility(View.VISIBLE);
            landFavoriteSwitch.setVisibility(View.VISIBLE);
            try
            {
                new FavoriteStateTask(this, lectureId, episodeId).call(this);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
        else
        {
            landFavoriteSwitch.setVisibility(View.GONE);
        }
    }

    void clearStrokes()
    {
        StrokeFragment strokeFragment = getStrokeFragment();
        if (strokeFragment != null)
        {
            AppInitializer.trace();
            // Clears the fragment's list in place and hands it back to the view so the redraw
            // shows an empty page.
            strokeFragment.strokes.clear();
            strokeFragment.strokeView.setStrokes(strokeFragment.strokes);
            strokeFragment.strokeView.invalidate();
        }
    }

    protected final StrokeFragment getStrokeFragment()
    {
        // Finds the fragment by the tag initViews added it under; returns null if none is found.
        return (StrokeFragment) getSupportFragmentManager().findFragmentByTag("com.vallenix.android.uni.Replay.stroke");
    }

    public final ChatFragment getChatFragment()
    {
        return chatPagerAdapter != null ? (ChatFragment) chatPagerAdapter.getPage(0) : null;
    }

    public final void onKeynoteLoaded()
    {
        // Called from the download task's onPostExecute. Message 22 opens and renders the keynote,
        // and 24 follows through notifyLoadDone.
        uiHandler.sendEmptyMessage(22);
        notifyLoadDone();
    }

    protected final void onKeynoteFailed()
    {
        uiHandler.sendEmptyMessage(23);
        notifyLoadDone();
    }

    private void notifyLoadDone()
    {
        uiHandler.sendEmptyMessage(24);
    }

    public final RoomInfo getRoomInfo()
    {
        return roomInfo;
    }

    public final int getScrollAxis()
    {
        return gestureHandler.scrollAxis;
    }

    public boolean onEngineMessage(android.os.Message msg)
    {
        // The default returns false, so EngineCallbackHandler runs its own switch for every
        // message.
        return false;
    }

    /**
     * Subclass hook for a ringing, active or outgoing call.
     */
    public void onPhoneBusy()
    {
    }

    /**
     * Subclass hook for a wired headset being unplugged or an A2DP device disconnecting.
     */
    public void onHeadsetChanged()
    {
    }

    /**
     * 初始化引擎，播放课程
     */
    public abstract void startEngine();

    /**
     * Subclass hook called from phoneStateReceiver when the phone state becomes idle.
     */
    public abstract void onPhoneIdle();

    // 点击屏幕切换控制栏显示
    private void onSingleTapUp()
    {
        // Same toggle as the videoContainer click listener.
        setControlsVisible(titleBarContainer.getVisibility() == View.VISIBLE ? false : true);
    }

    /**
     * Shown on engine message 6. Its button click is matched in handleIntent, which finishes the
     * activity.
     */
    public static class EndClassAlertDialog extends FbAlertDialogFragment
    {
        @Override
        protected final String getMessage()
        {
            return getString(R.string.live_class_end);
        }

        @Override
        protected final String getNegativeButtonText()
        {
            return null;
        }
    }

    /**
     * Shown for engine errors 400 and 405; its button click finishes the activity through
     * handleIntent.
     */
    public static class NetworkErrorAlertDialog extends FbAlertDialogFragment
    {
        @Override
        protected final String getMessage()
        {
            return getString(R.string.engine_network_error);
        }

        @Override
        protected final String getNegativeButtonText()
        {
            return null;
        }
    }

    /**
     * Shown for engine error 500; its button click finishes the activity through handleIntent.
     */
    public static class ServerErrorAlertDialog extends FbAlertDialogFragment
    {
        @Override
        protected final String getMessage()
        {
            return getString(R.string.engine_server_error);
        }

        @Override
        protected final String getNegativeButtonText()
        {
            return null;
        }
    }

    /**
     * Shown for engine error 409, after which no other error dialog appears. Its button click
     * finishes the activity.
     */
    public static class KickedErrorAlertDialog extends FbAlertDialogFragment
    {
        @Override
        protected final String getMessage()
        {
            return getString(R.string.engine_kicked_error);
        }

        @Override
        protected final String getNegativeButtonText()
        {
            return null;
        }
    }

    /**
     * Shown for engine errors 401 and 403; its button click finishes the activity through
     * handleIntent.
     */
    public static class AuthErrorAlertDialog extends FbAlertDialogFragment
    {
        @Override
        protected final String getMessage()
        {
            return getString(R.string.engine_auth_error);
        }

        @Override
        protected final String getNegativeButtonText()
        {
            return null;
        }
    }

    /**
     * Cancelling it finishes the activity.
     */
    public static class LoadKeynoteDialog extends ProgressDialogFragment
    {
        @Override
        protected final String getProgressMessage()
        {
            return getString(R.string.play_load_keynote);
        }

        @Override
        protected final void onDialogCancelled()
        {
            super.onDialogCancelled();
            getActivity().finish();
        }
    }

    /**
     * Shown for messages 2, 12 and 37. Both cancelling and a button click finish the activity.
     */
    public static class InitFailDialog extends FbAlertDialogFragment
    {
        @Override
        protected final String getMessage()
        {
            return getString(R.string.play_offline_init_fail);
        }

        @Override
        protected final String getNegativeButtonText()
        {
            return null;
        }

        @Override
        protected final void onDialogCancelled()
        {
            super.onDialogCancelled();
            getActivity().finish();
        }
    }

    /**
     * Shown on message 1 and dismissed on message 5, on a load failure or on any engine error.
     * Cancelling it finishes the activity.
     */
    public static class InitDialog extends ProgressDialogFragment
    {
        @Override
        protected final String getProgressMessage()
        {
            return getString(R.string.play_init);
        }

        @Override
        protected final void onDialogCancelled()
        {
            super.onDialogCancelled();
            getActivity().finish();
        }
    }

    /**
     * Cancelling it finishes the activity.
     */
    public static class EnterRoomDialog extends ProgressDialogFragment
    {
        @Override
        protected final String getProgressMessage()
        {
            return getString(R.string.progress_enter_room);
        }

        @Override
        protected final void onDialogCancelled()
        {
            super.onDialogCancelled();
            getActivity().finish();
        }
    }

    /**
     * Turns FileDownloader byte counts into message 25 percentages for the cover progress bar.
     */
    final class DownloadProgressListener implements FileDownloader.ProgressListener
    {
        // 已下载的字节数
        long downloadedBytes;
        private VideoActivity activity = VideoActivity.this;

        @Override
        public final void onProgress(long readBytes, long totalBytes)
        {
            if (readBytes >= 0)
            {
                // readBytes is added to a running total, so each call reports one chunk. Negative
                // values are skipped.
                downloadedBytes += readBytes;
                android.os.Message msg = new android.os.Message();
                msg.what = 25;

                Bundle bData = new Bundle();
                // For example, 300 KB downloaded of a 1200 KB file gives 25.
                int progress = (int) (downloadedBytes * 100 / totalBytes);
                bData.putInt("keynote.download.progress", progress);
                msg.setData(bData);
                activity.uiHandler.sendMessage(msg);
            }
        }
    }

    //下载课件
    final class KeynoteDownloadTask extends AsyncTask
    {
        private VideoActivity activity = VideoActivity.this;
        private FileDownloader loadingFlag = null;

        private KeynoteDownloadTask()
        {
        }

        /**
         * Runs on a worker thread; the result reaches onPostExecute on the UI thread.
         */
        @Override
        protected final Object doInBackground(Object[] objects)
        {
            // Success only when KeynoteDownloadHelper.download returns 1. Any other value or an
            // exception counts as failure.
            Boolean result = downloadKeynote();
            return result;
        }

        @Override
        protected final void onPostExecute(Object obj)
        {
            Boolean result = (Boolean) obj;
            super.onPostExecute(result);

            if (result)
            {
                activity.onKeynoteLoaded();
            }
            else
            {
                activity.onKeynoteFailed();
            }
        }

        private Boolean downloadKeynote()
        {
            try
            {
                // A fresh listener for each download starts the running byte total at 0.
                DownloadProgressListener progressListener = activity.new DownloadProgressListener();
                progressListener.downloadedBytes = 0;
                // episode must be loaded; the download starts only from engine message 25 or a
                // retry, both after the episode flow.
                int keynoteId = activity.episode.getKeynoteId();

                if (KeynoteDownloadHelper.download(activity.type, activity.episodeId, keynoteId, progressListener) == 1)
                {
                    return true;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected final void onCancelled()
        {
            // A cancelled task does not reach onPostExecute, so neither onKeynoteLoaded nor
            // onKeynoteFailed runs.
            super.onCancelled();
        }
    }

    /**
     * Picks a swipe's axis once, from its first clear direction. It then passes a ratio clamped to
     * ±1 to onVolumeScroll for horizontal drags or to onVerticalScroll for vertical ones.
     */
    public final class GestureHandler extends GestureDetector.SimpleOnGestureListener
    {
        private VideoActivity activity = VideoActivity.this;
        /**
         * Holds the chosen axis for the current swipe.
         */
        int scrollAxis = 0;
        /**
         * Set by any scroll, so endDragGesture knows a gesture needs closing on ACTION_UP.
         */
        private boolean dragging = false;

        protected GestureHandler()
        {
        }

        @Override
        public final boolean onDown(MotionEvent e)
        {
            // Resets the axis on each new touch, so every swipe chooses its axis again.
            scrollAxis = 0;
            return super.onDown(e);
        }

        /**
         * dragging是否有效
         */
        public final boolean endDragGesture()
        {
            if (dragging)
            {
                dragging = false;
                activity.onGestureScrollEnd();
                return true;
            }
            else
            {
                return false;
            }
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e)
        {
            activity.onSingleTapUp();
            return true;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e)
        {
            return activity.onDoubleTapHook();
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            dragging = true;
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            float absDerta = Math.max(Math.abs(dx), Math.abs(dy));
            int mainWidth = activity.keynoteContainer.getWidth();
            int mainHeight = activity.keynoteContainer.getHeight();
            int shortSide = Math.min(mainWidth, mainHeight);
            // 小于屏幕短边十分之一不能决定进入什么状态
            if (scrollAxis == 0)
            {
                // Below a tenth of the short side, no axis is chosen yet. In a 1080×810 area,
                // moves under 81 px are ignored.
                if (absDerta < shortSide / 10)
                {
                    return false;
                }
                if (Math.abs(dx) > Math.abs(dy))
                {
                    scrollAxis = 1;
                }
                else
                {
                    scrollAxis = 2;
                }
            }
            if (1 == scrollAxis)
            {
                // The ratio is the total offset from the touch-down point over 80% of the width.
                // For example, 432 px across a 1080 px area gives 0.5.
                float ratio = (float) (dx / (mainWidth * 0.8));
                if (ratio > 1)
                    ratio = 1;
                if (ratio < -1)
                    ratio = -1.0f;
                activity.onVolumeScroll(ratio);
            }
            else
            {
                // Same scaling over the height. A 324 px drag down in an 810 px area gives 0.5,
                // which onVerticalScroll turns into a volume decrease.
                float ratio = (float) (dy / (mainHeight * 0.8));
                if (ratio > 1)
                    ratio = 1.0f;
                if (ratio < -1)
                    ratio = -1.0f;
                activity.onVerticalScroll(ratio);
            }
            return true;
        }
    }

    /**
     * Applies each swipe step as an offset from the volume captured when the gesture started, so
     * the ratio is absolute rather than added up.
     */
    final class VolumeController
    {
        private VideoActivity activity = VideoActivity.this;
        /**
         * -1表示没有手势
         */
        private int savedVolume = -1;

        private VolumeController()
        {
        }

        public final void adjustVolume(float ratio)
        {
            if (savedVolume == -1)
            {
                savedVolume = activity.audioManager.getStreamVolume(activity.volumeStreamType);
            }
            // New volume is max volume × ratio × 0.8 plus the start volume, truncated. With max
            // 15, start 5 and ratio 0.5, that is 15×0.5×0.8+5 = 11.
            int delta = (int) (activity.audioManager.getStreamMaxVolume(activity.volumeStreamType) * ratio * 0.8
                    + savedVolume);
            activity.audioManager.setStreamVolume(activity.volumeStreamType, delta, AudioManager.FLAG_SHOW_UI);
        }

        public final void endVolumeGesture()
        {
            // Clears the start volume so the next gesture captures a fresh one.
            savedVolume = -1;
            Analytics.getInstance().onEvent(activity, "fb_video_volume_screen");
            if (activity.playType == 2)
                Analytics.getInstance().logEvent("video", "slide_up&down", "playback");
        }
    }

    /**
     * Drives the landscape mic panel. It shows the teacher's name and online color and the current
     * speaker, and lists up to three waiting users under a toggle that shows or hides the list.
     */
    final class MicQueueController
    {
        private UserIdListAdapter micQueueAdapter;

        private MicQueueController()
        {
        }

        public final void setupMicQueueToggle()
        {
            VideoActivity.this.micQueueSwitchViewLand.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    // Flips the arrow, list and divider together, based on whether the list is
                    // visible now.
                    if (getVideoActivity().micQueueListLand.getVisibility() == View.VISIBLE)
                    {
                        getVideoActivity().micQueueSwitchViewLand.setImageResource(R.drawable.arrow_right);
                        getVideoActivity().micQueueListLand.setVisibility(View.GONE);
                        getVideoActivity().micQueueDividerLand.setVisibility(View.GONE);
                    }
                    else
                    {
                        getVideoActivity().micQueueSwitchViewLand.setImageResource(R.drawable.arrow_bottom);
                        getVideoActivity().micQueueListLand.setVisibility(View.VISIBLE);
                        getVideoActivity().micQueueDividerLand.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        public final void refreshMicQueue()
        {
            // Does nothing after destroy or before the first room message.
            if (destroyed)
            {
                return;
            }
            else if (roomInfo == null)
            {
                return;
            }
            getVideoActivity().teacherNameViewLand.setText(roomInfo.getTeacherName());
            if (roomInfo.isTeacherOnline())
            {
                getVideoActivity().teacherOnlineViewLand.setTextColor(getVideoActivity().getResources()
                        .getColor(com.easemob.helpdeskdemo.R.color.text_blue));
            }
            else
            {
                getVideoActivity().teacherOnlineViewLand.setTextColor(getVideoActivity().getResources()
                        .getColor(com.easemob.helpdeskdemo.R.color.text_black_light));
            }
            // An empty queue hides the whole student area. Otherwise the current speaker is shown
            // by name.
            if (roomInfo.getMicQueueSize() != 0)
            {
                getVideoActivity().studentMicAreaLand.setVisibility(View.VISIBLE);
                int currUserId = roomInfo.getMicCurrUserId();
                // With a current user id of 0, the name row is hidden.
                if (currUserId == 0)
                {
                    getVideoActivity().studentNameViewLand.setVisibility(View.GONE);
                }
                else
                {
                    getVideoActivity().studentNameViewLand.setVisibility(View.VISIBLE);
                    getVideoActivity().studentNameViewLand.setText(MicManager.getInstance().getUserName(currUserId));
                }
                ArrayList<Integer> idList = new ArrayList<Integer>();
                for (UserInfo info : roomInfo.getMicQueue())
                {
                    int currId = info.getId();
                    // The waiting list leaves out the current speaker and stops at three ids. For
                    // example, a current speaker plus five waiting users shows the first three
                    // waiting.
                    if (currId != roomInfo.getMicCurrUserId())
                    {
                        if (idList.size() >= 3)
                        {
                            break;
                        }
                        idList.add(currId);
                    }
                }
                // With no one waiting, the toggle, list and divider are all hidden.
                if (idList.size() == 0)
                {
                    getVideoActivity().micQueueSwitchViewLand.setVisibility(View.GONE);
                    getVideoActivity().micQueueListLand.setVisibility(View.GONE);
                    getVideoActivity().micQueueDividerLand.setVisibility(View.GONE);
                    return;
                }
                // Each refresh expands the list again, even if the user collapsed it.
                getVideoActivity().micQueueSwitchViewLand.setImageResource(R.drawable.arrow_bottom);
                getVideoActivity().micQueueSwitchViewLand.setVisibility(View.VISIBLE);
                getVideoActivity().micQueueListLand.setVisibility(View.VISIBLE);
                getVideoActivity().micQueueDividerLand.setVisibility(View.VISIBLE);
                // The adapter is created once and reused; later refreshes only swap its id list.
                if (micQueueAdapter == null)
                {
                    micQueueAdapter = new MicQueueAdapter(getVideoActivity());
                    getVideoActivity().micQueueListLand.setAdapter(micQueueAdapter);
                }
                micQueueAdapter.setUserIds(idList);
                micQueueAdapter.notifyDataSetChanged();
                return;
            }
            getVideoActivity().studentMicAreaLand.setVisibility(View.GONE);
        }

        private VideoActivity getVideoActivity()
        {
            return VideoActivity.this;
        }
    }
}
