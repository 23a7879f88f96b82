/*
 * Runs a live lecture room screen on top of VideoActivity. It wires the chat input and the mic
 * buttons, and turns room and engine messages into mic icons, tips, a speaking countdown and a
 * weak-network tip. It also schedules a watch-progress report when it is destroyed. Engine setup
 * goes through uiHandler: message 34 fetches a ServerConfig, and success posts DO_INIT_ENGINE.
 * startEngine then enters the room with the episode ticket, the "sess" cookie and that config.
 * refreshTopMessage disposes live and registry and sets destroyed, so handleMessage drops later
 * messages; onPhoneIdle clears the flag and rebuilds both.
 */
package com.vallenix.truman.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbAlertDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;
import com.vallenix.pdfrender.ArrayDeque;
import com.vallenix.truman.activity.base.VideoActivity;
import com.vallenix.truman.data.RoomInfo;
import com.vallenix.truman.data.ServerConfig;
import com.vallenix.truman.data.Ticket;
import com.vallenix.truman.engine.Live;
import com.vallenix.truman.engine.Registry;
import com.vallenix.truman.fragment.dialog.ProgressDialogFragment;
import com.vallenix.truman.ui.VideoMicTimeView;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.HashMap;
import java.util.Random;

import org.apache.http.cookie.Cookie;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.AppInitializer;
import unnamed.ConfigCallback;
import unnamed.DialogClickChecker;
import unnamed.DiskCache;
import unnamed.HttpClient;
import unnamed.LectureRouter;
import unnamed.LoginException;
import unnamed.PostHandler;
import unnamed.ProgressReporter;
import unnamed.ReceiverBuilder;
import unnamed.TimeFormatter;
import unnamed.util.StringUtils;

public class LiveActivity extends VideoActivity {

	/**
	 * Both maps are static and each constructor call fills them again; the repeated puts only
	 * overwrite keys with equal values.
	 */
	private static HashMap<Integer, Integer> portMicIcons = new HashMap<Integer, Integer>();
	private static HashMap<Integer, Integer> landMicIcons = new HashMap<Integer, Integer>();

	// Mic status -> icon, for the portrait and the landscape layout
	public LiveActivity() {
		// Statuses 20 and 25 share an icon, as do 60 and 999; only 20, 25 and 30 differ between
		// the portrait and landscape sets.
		portMicIcons.put(10, R.drawable.mic_idle);
		portMicIcons.put(20, R.drawable.mic_apply);
		portMicIcons.put(25, R.drawable.mic_apply);
		portMicIcons.put(30, R.drawable.mic_approved);
		portMicIcons.put(60, R.drawable.mic_unavailable);
		portMicIcons.put(999, R.drawable.mic_unavailable);

		landMicIcons.put(10, R.drawable.mic_idle);
		landMicIcons.put(20, R.drawable.mic_apply_land);
		landMicIcons.put(25, R.drawable.mic_apply_land);
		landMicIcons.put(30, R.drawable.mic_approved_land);
		landMicIcons.put(60, R.drawable.mic_unavailable);
		landMicIcons.put(999, R.drawable.mic_unavailable);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Analytics.getInstance().logEvent(this, "fb_live_lecture");
	}

	/**
	 * Read from the "onlooker" intent extra. An onlooker cannot apply for the mic, and a back
	 * press asks for confirmation instead of leaving.
	 */
	private boolean onlooker = false;

	@Override
	public final void readIntentArgs() {
		super.readIntentArgs();
		onlooker = getIntent().getBooleanExtra("onlooker", false);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.getInstance().logEvent(this, "live_resume");
	}

	@Override
	public void onDestroy() {
		// Only a started class is reported; total_length is always 0 for live, and watchedLength
		// counts whole seconds since the room's start time.
		if (roomInfo != null && roomInfo.isClassStart()) {
			long now = System.currentTimeMillis();
			// Delays the report by a random 0 to 29 whole seconds; for example, nextInt returning
			// 12 fires it 12000 ms after now.
			long nextReportTime = new Random().nextInt(30) * 1000 + now;
			ProgressReporter reporter = ProgressReporter.getInstance();
			int reportEpisodeId = episodeId;
			// For example, a room that started 125400 ms ago gives 125 seconds, because the
			// division truncates.
			int watchedLength = (int) ((System.currentTimeMillis() - roomInfo.getStartTime()) / 1000L);
			boolean isFinished = finished;
			Intent intent = new Intent("ProgressReporter.addReport");
			intent.putExtra("episode_id", reportEpisodeId);
			intent.putExtra("watched_length", watchedLength);
			intent.putExtra("total_length", 0);
			intent.putExtra("is_live", true);
			intent.putExtra("is_finished", isFinished);
			// Extras do not take part in PendingIntent matching. With the episode id as request
			// code and this action, an existing broadcast for this episode is reused and
			// FLAG_UPDATE_CURRENT overwrites its extras with these.
			PendingIntent broadcast = PendingIntent.getBroadcast(reporter.context, reportEpisodeId, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			// replace any report still pending for this episode
			PendingIntent previousReport = reporter.pendingReports.remove(Integer.valueOf(reportEpisodeId));
			if (previousReport != null) {
				ProgressReporter.alarmManager.cancel(previousReport);
			}
			reporter.pendingReports.put(reportEpisodeId, broadcast);
			// RTC fires on wall-clock time without waking the device. The broadcast is kept in
			// pendingReports so that a later report for this episode can cancel it.
			ProgressReporter.alarmManager.set(AlarmManager.RTC, nextReportTime, broadcast);
		}

		// The live-time loop and the mic countdown stop first, then refreshTopMessage disposes the
		// engine and marks destroyed, and only then does the base class tear down.
		applyPortPlayAreaHeight();
		if (micCountDownTimer != null) {
			micCountDownTimer.cancel();
		}
		refreshTopMessage();
		super.onDestroy();
	}

	/**
	 * Its button finishes the activity and logs an exit event; cancelling it logs a continue event
	 * instead (see handleIntent).
	 */
	public static class QuitRoomAlertDialog extends FbAlertDialogFragment {
		@Override
		protected final String getMessage() {
			return getString(R.string.quit_starting_room_alert);
		}
	}

	@Override
	public final ReceiverBuilder createReceiverBuilder() {
		// Routes DIALOG_BUTTON_CLICKED broadcasts to handleIntent; DIALOG_CANCELED is checked
		// there but is not added here.
		return super.createReceiverBuilder().addAction("DIALOG_BUTTON_CLICKED", this);
	}

	@Override
	public final void handleIntent(Intent intent) {
		boolean handled = false;
		// Each dialog matched here ends the activity on its button. Unmatched clicks and other
		// actions fall through to the base handler.
		if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
			DialogClickChecker checker = new DialogClickChecker(intent);
			if (checker.isClicked(this, AuthErrorAlertDialog.class)) {
				finish();
				handled = true;
			} else if (checker.isClicked(this, ServerErrorAlertDialog.class)) {
				finish();
				handled = true;
			} else if (checker.isClicked(this, NetworkErrorAlertDialog.class)) {
				finish();
				handled = true;
			} else if (checker.isClicked(this, KickedErrorAlertDialog.class)) {
				finish();
				handled = true;
			} else if (checker.isClicked(this, QuitRoomAlertDialog.class)) {
				Analytics.getInstance().logEvent(this, "fb_live_lecture_exit");
				finish();
				handled = true;
			} else if (checker.isClicked(this, OnlookerExitAlertDialog.class)) {
				Analytics.getInstance().logEvent(this, "fb_interview_guidance_live_episode_back_alert_ok");
				finish();
				handled = true;
			} else if (checker.isClicked(this, ClassNotStartDialog.class)) {
				finish();
				handled = true;
			}
		} else if (intent.getAction().equals("DIALOG_CANCELED")) {
			// A cancel is only logged and is never marked handled, so it still reaches
			// super.handleIntent.
			DialogClickChecker checker = new DialogClickChecker(intent);
			if (checker.isClicked(this, QuitRoomAlertDialog.class)) {
				Analytics.getInstance().logEvent(this, "fb_live_lecture_continue");
			}
		}
		if (!handled) {
			super.handleIntent(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// In landscape, a back press only releases the orientation lock. Onlookers get the exit
		// dialog, and everyone else gets the base behaviour.
		if (isLandscape()) {
			unlockOrientation();
		} else if (onlooker) {
			Analytics.getInstance().logEvent(this, "fb_interview_guidance_live_episode_back_alert");
			dialogHelper.showDialog(OnlookerExitAlertDialog.class, null);
		} else {
			super.onBackPressed();
		}
	}

	public static class OnlookerExitAlertDialog extends DefaultAlertDialogFragment {
		@Override
		protected final String getContent() {
			return "退出后,若旁观名额被他人占用,\n则无法重新进入教室.\n确定要退出?";
		}
	}

	/**
	 * Shown when an onlooker taps either mic button.
	 */
	public static class OnlookerSpeakAlertDialog extends DefaultAlertDialogFragment {
		@Override
		protected final String getContent() {
			return "旁观课程，无法上麦发言";
		}

		@Override
		protected final String getNegativeButtonText() {
			return null;
		}
	}

	public static class ClassNotStartDialog extends FbAlertDialogFragment {
		@Override
		protected final String getMessage() {
			return getString(R.string.live_class_not_start);
		}

		@Override
		protected final String getNegativeButtonText() {
			return null;
		}
	}

	/**
	 * Each error dialog from here down finishes the activity when its button is clicked (see
	 * handleIntent).
	 */
	public static class NetworkErrorAlertDialog extends FbAlertDialogFragment {
		@Override
		protected final String getMessage() {
			return getString(R.string.engine_network_error);
		}

		@Override
		protected final String getNegativeButtonText() {
			return null;
		}
	}

	public static class ServerErrorAlertDialog extends FbAlertDialogFragment {
		@Override
		protected final String getMessage() {
			return getString(R.string.engine_server_error);
		}

		@Override
		protected final String getNegativeButtonText() {
			return null;
		}
	}

	public static class KickedErrorAlertDialog extends FbAlertDialogFragment {
		@Override
		protected final String getMessage() {
			return getString(R.string.engine_kicked_error);
		}

		@Override
		protected final String getNegativeButtonText() {
			return null;
		}
	}

	public static class AuthErrorAlertDialog extends FbAlertDialogFragment {
		@Override
		protected final String getMessage() {
			return getString(R.string.engine_auth_error);
		}

		@Override
		protected final String getNegativeButtonText() {
			return null;
		}
	}

	@ViewId(R.id.live_mic_land)
	private ImageView micIconLand;

	/**
	 * Looked up in initViews inside chatInputArea, unlike the annotated views.
	 */
	private ImageView chatMicPortView;

	private TextView liveTimeView;
	@ViewId(R.id.chat_send_btn)
	private View chatSendBtn;
	@ViewId(R.id.network_weak_tip)
	private View networkWeakView;

	@Override
	public final void initViews() {
		// The listeners below reach the private fields through this alias.
		final LiveActivity activity = this;
		// With attachToRoot true, inflate returns bottomBar itself, so the lookups below search
		// the whole bar.
		View bottomBarChild = getLayoutInflater().inflate(R.layout.play_live_bottom_bar, bottomBar, true);
		liveTimeView = (TextView) bottomBarChild.findViewById(R.id.live_time);
		pageNumberView = (TextView) bottomBarChild.findViewById(R.id.live_page_index);
		fullscreenView = bottomBarChild.findViewById(R.id.live_to_land);
		chatMicPortView = (ImageView) chatInputArea.findViewById(R.id.chat_mic_port);
		View.OnClickListener micClickListener = new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Checks run in order: onlooker, room not loaded yet, mic queue closed. Only after
				// all three pass is a request toggled.
				if (activity.onlooker) {
					activity.dialogHelper.showDialog(LiveActivity.OnlookerSpeakAlertDialog.class, null);
					Analytics.getInstance().logEvent(activity,
							"fb_interview_guidance_live_episode_watch_alert");
				} else if (activity.roomInfo == null) {
					PostHandler.toast("数据初始化中，请稍候");
				} else if (activity.roomInfo.isMicQueueClosed()) {
					PostHandler.toast("当前学生禁麦，无法发言");
				} else {
					// If the login check throws, userId stays 0 and that value is still passed to
					// revokeMic.
					int userId = 0;
					try {
						userId = AccountManager.getInstance().getCheckedUserId();
					} catch (LoginException e) {
						e.printStackTrace();
					}
					int myMicStatus = activity.roomInfo.getMyMicStatus();
					// applying, queueing or approved: tapping again revokes the request
					boolean believeQueueing = myMicStatus == 20
							|| myMicStatus == 25
							|| myMicStatus == 30;
					if (believeQueueing) {
						activity.live.revokeMic(userId);
					} else {
						Analytics.getInstance().logEvent(activity, "fb_live_lecture_mirophone");
						// Status 20 is set locally before applyMic so that the icon refresh below
						// already shows the applying state.
						activity.roomInfo.setMyMicStatus(20);
						activity.live.applyMic();
					}
					// Re-applies the icon for the new status in both layouts.
					activity.resetOrientationListener();
				}
			}
		};
		micIconLand.setOnClickListener(micClickListener);
		chatMicPortView.setOnClickListener(micClickListener);
		this.chatInputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The send button is visible whenever the input has any character, whitespace
				// included; blank text is caught on click instead.
				if (s.toString().length() > 0) {
					activity.chatSendBtn.setVisibility(View.VISIBLE);
				} else {
					activity.chatSendBtn.setVisibility(View.GONE);
				}
			}
		});
		this.chatSendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.getInstance().logEvent(LiveActivity.this, "fb_live_lecture_discuss");
				Editable textEditable = activity.chatInputView.getEditableText();
				String message = textEditable.toString();
				// Blank input is not sent; a tip is shown and focus returns to the input. In both
				// branches the chat list then scrolls to its end.
				if (StringUtils.isBlank(message)) {
					Toast.makeText(LiveActivity.this, R.string.chat_input_empty_tip, Toast.LENGTH_SHORT).show();
					activity.chatInputView.requestFocus();
				} else {
					activity.live.sendChatMessage(message);
					activity.chatInputView.setText("");
				}
				activity.getChatFragment().scrollToBottom();
			}
		});
		super.initViews();
	}

	@Override
	public final void showPortraitLayout() {
		super.showPortraitLayout();
		Analytics.getInstance().logEvent(this, "live_lecture_vertical");
		chatInputArea.setVisibility(View.VISIBLE);
		resetOrientationListener();
	}

	@Override
	public final void showLandscapeLayout() {
		super.showLandscapeLayout();
		Analytics.getInstance().logEvent(this, "live_lecture_cross");
		// The keyboard is hidden before the chat input area is removed in landscape.
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(chatInputView.getWindowToken(), 0);
		}
		chatInputArea.setVisibility(View.GONE);
		resetOrientationListener();
		portGuideView.setVisibility(View.GONE);
	}

	/**
	 * Stored by the success callback of message 34 and set on the ticket in startEngine; null
	 * until that callback runs.
	 */
	ServerConfig serverConfig;

	/**
	 * Speaking time in seconds, taken from room updates or engine message 46. Message 41 uses it
	 * to start a countdown for a new speaker.
	 */
	private int micTime;

	/**
	 * Shows the mic button for the current orientation. Once roomInfo exists, it sets both icons
	 * from the status maps; for example, status 30 gives mic_approved_land and mic_approved.
	 */
	private void resetOrientationListener() {
		if (isPortrait()) {
			chatMicPortView.setVisibility(View.VISIBLE);
			micIconLand.setVisibility(View.GONE);
		} else {
			micIconLand.setVisibility(View.VISIBLE);
			chatMicPortView.setVisibility(View.GONE);
		}
		if (roomInfo != null) {
			micIconLand.setImageResource(landMicIcons.get(roomInfo.getMyMicStatus()));
			chatMicPortView.setImageResource(portMicIcons.get(roomInfo.getMyMicStatus()));
		}
	}

	@Override
	public final void refreshChatAndMic() {
		super.refreshChatAndMic();
		resetOrientationListener();

		// Tips change only when the status differs from lastMicStatus, which starts at 10.
		// Refreshes with an unchanged status therefore do not re-show tips or re-post the delayed
		// message.
		if (roomInfo.getMyMicStatus() != lastMicStatus) {
			switch (roomInfo.getMyMicStatus()) {
			case 25:
				tipImgView.setImageResource(R.drawable.mic_queue_default);
				tipTextView.setText(R.string.play_mic_apply);
				showTipBriefly();
				break;
			// After 2 seconds, UPDATE_MIC_APPROVED switches the tip to the speak state in
			// handleMessage.
			case 30:
				Analytics.getInstance().logEvent(this, "fb_live_lecture_speak");
				tipImgView.setImageResource(R.drawable.mic_queue_alarm);
				tipTextView.setText(R.string.play_mic_approved);
				showTip();
				uiHandler.sendEmptyMessageDelayed(UPDATE_MIC_APPROVED, 2000);
				break;
			// Any other status cancels that pending switch and hides the tip.
			default:
				uiHandler.removeMessages(UPDATE_MIC_APPROVED);
				hideTip();
				break;
			}
			lastMicStatus = roomInfo.getMyMicStatus();
		}
	}

	@Override
	public final void onRoomUpdated(RoomInfo roomInfo) {
		super.onRoomUpdated(roomInfo);
		// The guide is considered only in portrait with the mic queue open; the DiskCache key
		// records that it was shown once.
		if (isPortraitOrientation(orientation) && !roomInfo.isMicQueueClosed()) {
			showGuide();

			if (!DiskCache.getInstance().isShown("guide.play.port")) {
				showGuide();
				DiskCache.getInstance().markShown("guide.play.port");
			} else {
				portGuideView.setVisibility(View.GONE);
			}

		}
		// Restarts the countdown from the room's remaining mic time; isLandscapeOrientation does
		// nothing unless the mic is busy and that time is above 0.
		micTime = roomInfo.getMicTime();
		isLandscapeOrientation(roomInfo.getMicTimeRemain());
	}

	/**
	 * One volume level from engine message 980, stamped with its arrival time in milliseconds.
	 */
	public static final class LevelSample {
		public long timestamp;
		public float level;

		public LevelSample(long timestamp, float level) {
			this.timestamp = timestamp;
			this.level = level;
		}
	}

	/**
	 * Samples are appended in arrival order, so the first one is the oldest.
	 */
	private ArrayDeque<LevelSample> levelSamples = new ArrayDeque<LevelSample>();
	private boolean networkWeak = false;

	private CountDownTimer micCountDownTimer;
	private int micCurrUserId = 0;
	@ViewId(R.id.mic_student_land_time)
	VideoMicTimeView micLandTimeView;
	/**
	 * Codes posted to uiHandler and handled in handleMessage.
	 */
	private static final int UPDATE_MIC_APPROVED = 55;
	private static final int UPDATE_LIVE_TIME = 58;
	private static final int DO_INIT_ENGINE = 36;

	/**
	 * Reset for each new countdown, so the one-minute toast appears once per speaking turn.
	 */
	boolean oneMinuteWarned = false;

	/**
	 * Once destroyed is set, every message is dropped and returns false without reaching the base
	 * handler.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (destroyed) {
			return false;
		}
		boolean handled = false;
		switch (msg.what) {
		// Not marked handled, so the base handler also receives this message.
		case UPDATE_MIC_APPROVED:
			tipImgView.setImageResource(R.drawable.mic_queue_speak);
			tipTextView.setText(R.string.play_mic_speak);
			showTip();
			break;
		// Picks one of three texts: time since the room started; time past the planned start if
		// the class has not started; otherwise time left until the start. For example, a start 90
		// s ahead gives the preplay text with 90 s formatted.
		case UPDATE_LIVE_TIME:
			if (episode != null && roomInfo != null) {
				long now = System.currentTimeMillis();
				String livingTimeStr;
				if (roomInfo.isClassStart()) {
					livingTimeStr = String.format(getString(R.string.play_live_time_play),
							TimeFormatter.format(now - roomInfo.getStartTime()));
				} else if (now > episode.getStartTime()) {
					livingTimeStr = String.format(getString(R.string.play_live_time_expired),
							TimeFormatter.format(now - episode.getStartTime()));
				} else {
					livingTimeStr = String.format(getString(R.string.play_live_time_preplay),
							TimeFormatter.format(episode.getStartTime() - now));
				}
				liveTimeView.setText(livingTimeStr);
			}
			// updateTopTipWidth re-posts this message 500 ms later, so the text refreshes about
			// twice a second until applyPortPlayAreaHeight removes it.
			updateTopTipWidth();
			handled = true;
			break;
		// Starts that loop without setting the text; onPhoneIdle posts it. It is not marked
		// handled, so the base handler sees it too.
		case 11:
			updateTopTipWidth();
			break;
		case DO_INIT_ENGINE:
			initEngine();
			handled = true;
			break;
		// Fetches the server config for this episode. Success stores it and posts DO_INIT_ENGINE;
		// failure posts 37, which is not handled here and so goes to the base handler.
		case 34:
			new ConfigCallback(episodeId) {
				@Override
				protected final void onSuccess(Object result) {
					ServerConfig server = (ServerConfig) result;
					super.onSuccess(server);
					serverConfig = server;
					uiHandler.sendEmptyMessage(DO_INIT_ENGINE);
				}

				@Override
				protected final void onError(ApiError error) {
					super.onError(error);
					uiHandler.sendEmptyMessage(37);
				}
			}.start(this);
			handled = true;
			break;
		}
		if (handled) {
			return true;
		}
		return super.handleMessage(msg);
	}

	@Override
	public final boolean onEngineMessage(Message msg) {
		boolean handled = false;
		// With no live engine, every engine message is refused and returns false.
		if (live != null) {
			switch (msg.what) {
			case 6: // live over: open the lecture page and leave
				// finished is set before finish so that onDestroy reports the episode as finished;
				// the live-time loop is stopped first.
				finishing = false;
				finished = true;
				applyPortPlayAreaHeight();
				LectureRouter.open(this, episodeId, "live");
				finish();
				handled = true;
				break;
			case 2:
				Object obj = msg.obj;
				// msg.obj must be a Long here; it is handed straight to the engine.
				long currTime = (Long) obj;
				live.invokeAsync(currTime);
				handled = true;
				break;
			// Not marked handled, so the base handler also runs, as it does for 41 to 46.
			case 10:
				live.setNickname(AccountManager.getInstance().getNickname());
				break;
			case 41:
				int userId = msg.arg1;
				// A speaker who is not the teacher, not an assistant and not the user already
				// being timed starts a fresh countdown of micTime seconds.
				if (!roomInfo.isTeacher(userId) && !roomInfo.isAssistant(userId) && userId != micCurrUserId) {
					isLandscapeOrientation(micTime);
				}
				break;
			// Each of these stops the countdown and hides the time views.
			case 42:
			case 43:
			case 45:
				applyOrientation();
				break;
			case 46: {
				// Parsed from msg.obj's string form, so "120" gives 120 seconds. A value of 0
				// stops the countdown; any other value restarts it.
				micTime = Integer.valueOf(msg.obj.toString());
				roomInfo.setMicTime(micTime);
				if (micTime == 0) {
					applyOrientation();
				} else {
					isLandscapeOrientation(micTime);
				}
			}
				break;
			case 980: {
				float volumeLevel = (Float) msg.obj;
				long currentTime = System.currentTimeMillis();
				levelSamples.add(new LevelSample(currentTime, volumeLevel));
				LevelSample first;
				first = levelSamples.peekFirst();
				// judge the network once samples span 30 seconds, dropping older ones
				if (first != null && currentTime - first.timestamp >= 30 * 1000) {
					// Samples 30 s or older are removed. Of the rest, those at level 0.03 or above
					// are counted, and three or more set networkWeak; for example, levels 0.05,
					// 0.01, 0.04 and 0.03 give a count of 3.
					int weakSampleCount = 0;
					for (LevelSample sample : levelSamples) {
						if (currentTime - sample.timestamp >= 30 * 1000) {
							levelSamples.remove(sample);
						} else {
							if (sample.level >= 0.03f) {
								weakSampleCount++;
							}
						}
					}
					if (weakSampleCount >= 3) {
						networkWeak = true;
					} else {
						networkWeak = false;
					}
					// Shows or hides the weak-network tip to match the new flag.
					cancelTipHide();
				}
				handled = true;
			}
				break;
			}
			if (handled) {
				return true;
			}
			return super.onEngineMessage(msg);
		}
		return false;
	}

	/**
	 * Runs only while the mic is busy and seconds is positive. Any timer already held in
	 * micCountDownTimer is cancelled before a new one replaces it.
	 */
	private void isLandscapeOrientation(int seconds) {
		if (roomInfo.isMicBusy() && seconds > 0) {
			if (micCountDownTimer != null) {
				micCountDownTimer.cancel();
			}
			getMicFragment().timeView.setVisibility(View.VISIBLE);
			micLandTimeView.setVisibility(View.VISIBLE);
			oneMinuteWarned = false;
			// Remembers the speaker so that engine message 41 for the same user does not restart
			// the count.
			micCurrUserId = roomInfo.getMicCurrUserId();
			// Ticks once a second; for example, 300 seconds starts at about 300000 ms remaining
			// and counts down.
			micCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// The one-minute toast is shown only while this user's status is 30
					// (approved).
					if (roomInfo.getMyMicStatus() == 30 && !oneMinuteWarned
							&& millisUntilFinished < 60 * 1000) {
						oneMinuteWarned = true;
						PostHandler.toast(LiveActivity.this, "发言时间只剩1分钟");
					}
					// Remaining milliseconds truncate to whole seconds, so 59999 shows 59. The
					// value is also stored in roomInfo, which onRoomUpdated restarts from.
					int time = (int) (millisUntilFinished / 1000);
					roomInfo.setMicTimeRemain(time);
					getMicFragment().timeView.setTime(time);
					micLandTimeView.setTime(time);
				}

				@Override
				public void onFinish() {
					// At zero, the views are hidden and the speaker is cleared, the same as an
					// explicit stop.
					applyOrientation();
				}
			}.start();
		}
	}

	/**
	 * Stops any countdown, hides both time views and clears the speaker, so the next speaker
	 * message starts a new count.
	 */
	void applyOrientation() {
		if (micCountDownTimer != null) {
			micCountDownTimer.cancel();
		}
		getMicFragment().timeView.setVisibility(View.GONE);
		micLandTimeView.setVisibility(View.GONE);
		micCurrUserId = 0;
	}

	/**
	 * Schedules the next UPDATE_LIVE_TIME 500 ms ahead.
	 */
	private void updateTopTipWidth() {
		uiHandler.sendEmptyMessageDelayed(UPDATE_LIVE_TIME, 500);
	}

	/**
	 * Removes pending UPDATE_LIVE_TIME messages, which ends the refresh loop.
	 */
	private void applyPortPlayAreaHeight() {
		uiHandler.removeMessages(UPDATE_LIVE_TIME);
	}

	/**
	 * Marks destroyed before disposing, so handleMessage drops anything that arrives afterwards. A
	 * null live also makes onEngineMessage refuse messages. Volume history and the weak flag are
	 * then reset and the tip hidden.
	 */
	private void refreshTopMessage() {
		destroyed = true;

		if (live != null) {
			live.dispose();
			live = null;
		}
		if (registry != null) {
			registry.unRegisterLive();
			registry = null;
		}

		levelSamples.clear();
		networkWeak = false;
		cancelTipHide();
	}

	/**
	 * Sets the weak-network tip's visibility from networkWeak.
	 */
	private void cancelTipHide() {
		if (networkWeak) {
			networkWeakView.setVisibility(View.VISIBLE);
		} else {
			networkWeakView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void startEngine() {
		AppInitializer.init();

		// A registry is created only if none exists, but a new Live replaces the field on every
		// call.
		if (registry == null) {
			registry = new Registry();
			registry.registerLive(this);
		}
		live = new Live();
		live.init(coreDispatcher);
		live.registerCallback(engineCallback);

		AppInitializer.init();
		Ticket ticket = episode.getTicket();
		String sessionStr = null;
		// Uses the value of the first cookie named "sess", or null if there is none.
		for (Cookie c : HttpClient.getInstance().getCookies()) {
			if (c.getName().equals("sess")) {
				sessionStr = c.getValue();
				break;
			}
		}
		ticket.setCookie(sessionStr);
		ticket.setServerConfig(serverConfig);
		// A negative return from enterRoom means entry failed.
		int ret = live.enterRoom(ticket);
		if (ret < 0) {
			String.format("Enter Room Failed: %d", ret);
			AppInitializer.init();
		} else {
			String.format("Enter Room Successed: %d", ret);
			AppInitializer.init();
		}
	}

	public static class EnterRoomDialog extends ProgressDialogFragment {
		@Override
		protected final String getProgressMessage() {
			return getString(R.string.progress_enter_room);
		}
	}

	/**
	 * Clears destroyed. Only when the engine was torn down does it show the cover and the
	 * entering-room progress, rebuild the registry and Live, and restart the live-time loop
	 * through message 11.
	 */
	@Override
	public final void onPhoneIdle() {
		AppInitializer.init();
		BuglyLog.d("LiveActivity", "onPhoneIdle");
		destroyed = false;
		if (live == null) {
			showCover();
			dialogHelper.showDialog(EnterRoomDialog.class, null);
			if (registry == null) {
				registry = new Registry();
				registry.registerLive(this);
			}
			live = new Live();
			uiHandler.sendEmptyMessage(11);
		}
	}

	/**
	 * Covers the video and tears the engine down through refreshTopMessage; onPhoneIdle rebuilds
	 * it later.
	 */
	@Override
	public final void onPhoneBusy() {
		AppInitializer.init();
		BuglyLog.d("LiveActivity", "onPhoneBusy");
		showCover();
		refreshTopMessage();
	}

	private Registry registry = null;
	private Live live = null;

	private boolean finishing = false;
	/**
	 * Set by engine message 6 and read by onDestroy for the report's is_finished extra.
	 */
	private boolean finished = false;

	/**
	 * Last status that changed the tip in refreshChatAndMic; 10 is the idle status in the icon
	 * maps.
	 */
	private int lastMicStatus = 10;
}
