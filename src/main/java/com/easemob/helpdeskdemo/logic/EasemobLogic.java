/*
 * A process-wide singleton that wires up the chat SDK and shuts the session down after a period
 * with no active chat screen. init marks the session started, initializes DemoHelper, and
 * registers a listener for new and offline messages that rebroadcasts each one locally. It then
 * registers a receiver for the chat screen's resume and destroy broadcasts. Every message that
 * arrives outside an active chat, and every chat-screen destroy, restarts a single 30-minute
 * CountDownTimer. When the timer finishes, it unregisters the listeners, logs out, and broadcasts
 * logout. The log delegate is called on these paths, so it must be set before they run.
 */
package com.easemob.helpdeskdemo.logic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;

import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.helpdeskdemo.DemoHelper;
import com.easemob.helpdeskdemo.constant.EasemobBroadcastConst;
import com.easemob.helpdeskdemo.statistics.MobclickAgent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class EasemobLogic {

	private static final String TAG = "EasemobLogic";

	/**
	 * The limit is in seconds: 30 * 60 = 1800, which the timer multiplies by 1000 to give
	 * 1,800,000 ms.
	 */
	private static final int EASEMOB_AUTO_STOP_TIME_LIMIT = 30 * 60;

	private static EasemobLogic instance;

	private Context startEasemobContext;

	private EMConnectionListener emConnectionListener = null;
	private EMEventListener emEventListener = null;

	private MobclickAgent mobclickAgent;

	private ActivitySwitchDelegate activitySwitchDelegate;

	private BuglyLogDelegate buglyLogDelegate;
	
	// 暴力，直接用30的分钟的法子来释放自己，然后用广播发送给所有页面退出
	private CountDownTimer timer = new CountDownTimer(
			EASEMOB_AUTO_STOP_TIME_LIMIT * 1000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {

		}

		// This fires once, after the full interval, unless startAutoStopEasemob cancels and
		// restarts the timer first.
		@Override
		public void onFinish() {
			buglyLogDelegate.w(TAG, "timer onFinish : shutDownEasemob()");
			shutDownEasemob();
		}
	};

	private boolean isAutoStopStart = false;

	/**
	 * isChatting is true between a resume broadcast and the next destroy broadcast; a later resume
	 * clears the destroy flag again.
	 */
	private boolean isChatOnResume = false;

	private boolean isChatOnDestroy = false;

	private boolean isEasemobStarted = false;

	private BroadcastReceiver receiver;

	private EasemobLogic() {

	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static EasemobLogic getInstance() {

		if (instance == null) {
			synchronized (EasemobLogic.class) {
				if (instance == null) {
					instance = new EasemobLogic();
				}
			}
		}

		return instance;

	}

	public void init(Context startEasemobContext) {
		// The flag is set first so that shutDownEasemob and logout treat the session as started.
		isEasemobStarted = true;
		DemoHelper.getInstance().init(startEasemobContext);
		// This must run before register(), which needs the context stored here to get the
		// LocalBroadcastManager.
		setEasemobListeners(startEasemobContext);
		register();
	}


	public static abstract class ActivitySwitchDelegate {

		/**
		 * Installs this subclass as the logic's activity delegate, replacing any earlier one.
		 */
		public void delegate(EasemobLogic easemobLogic) {
			easemobLogic.setActivitySwitchDelegate(this);
		}

		/**
		 * 去课程详情页
		 * 
		 * @param context
		 *            调用的上下文对象
		 * @param lectureId
		 *            课程ID
		 */
		public abstract void toLectureDetail(Context context, String lectureId);

		/**
		 * 进入登录页
		 * 
		 * @param toActivity
		 *            跳转的Activity
		 * @param isModal
		 */
		public abstract void toLogin(Activity toActivity, boolean isModal);

	}
	
	public static abstract class BuglyLogDelegate {
		
		public void delegate(EasemobLogic easemobLogic) {
			easemobLogic.setBuglyLogDelegate(this);
		}

		public abstract void d(String tag, String msg);
	
		public abstract void e(String tag, String msg);
	
		public abstract void i(String tag, String msg);
	
		public abstract void v(String tag, String msg);
	
		public abstract void w(String tag, String msg);
	}

	@SuppressLint("NewApi")
	public void setConnectionListener(EMConnectionListener emConnectionListener) {
		this.emConnectionListener = emConnectionListener;
		EMChatManager.getInstance().addConnectionListener(
				this.emConnectionListener);
	}

	public void setEventListener(Context startEasemobContext,
			EMEventListener emEventListener) {
		this.emEventListener = emEventListener;
		// Only new-message and offline-message events reach the listener.
		EMChatManager.getInstance().registerEventListener(
				this.emEventListener,
				new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage });
	}

	public void removeConnection() {
		if (emConnectionListener != null) {
			EMChatManager.getInstance().removeConnectionListener(
					emConnectionListener);
		}
	}

	public void setEasemobListeners(Context startEasemobContext) {
		this.startEasemobContext = startEasemobContext;
		setEventListener(startEasemobContext, new EMEventListener() {
			@Override
			public void onEvent(EMNotifierEvent event) {
				// Each event sends the same bare action with no extras, so receivers must read the
				// new messages themselves.
				Intent intent = new Intent(
						EasemobBroadcastConst.ACTION_NEW_CHAT_MESSAGE);
				LocalBroadcastManager.getInstance(EasemobLogic.this.startEasemobContext)
						.sendBroadcast(intent);

				// 如果用户不在对话页，开始30分钟计时
				if (!isChatting()) {
					buglyLogDelegate.w(TAG, "setEasemobListeners() : startAutoStopEasemob");
					startAutoStopEasemob();
				}
			}
		});

	}

	public void register() {
		receiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				// A resume also clears a pending destroy flag, so isChatting becomes true again.
				if (intent.getAction().equals(EasemobBroadcastConst.CHAT_ONRESUME)) {
					isChatOnResume = true;
					if (isChatOnDestroy) {
						isChatOnDestroy = false;
					}
				} else if(intent.getAction().equals(EasemobBroadcastConst.CHAT_ONDESTROY)) {
					isChatOnDestroy = true;
					
					buglyLogDelegate.w(TAG, "register() : startAutoStopEasemob");
					startAutoStopEasemob();
				}
				
			}
		};
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(EasemobBroadcastConst.CHAT_ONRESUME);
		filter.addAction(EasemobBroadcastConst.CHAT_ONDESTROY);
		LocalBroadcastManager.getInstance(startEasemobContext).registerReceiver(receiver, filter);
	}

	/**
	 * Cancelling before starting means the 30 minutes always count from the latest trigger, with
	 * one countdown running at most.
	 */
	public void startAutoStopEasemob() {
		if (isAutoStopStart) {
			timer.cancel();
			isAutoStopStart = false;
		}
		timer.start();
		isAutoStopStart = true;
	}

	public void logout() {
		buglyLogDelegate.w(TAG, "logout");
		
		// The SDK logout runs only for a started, logged-in session, but the logout broadcast
		// below is sent either way so that pages still exit.
		if (isEasemobStarted() && EMChat.getInstance().isLoggedIn()) {
			DemoHelper.getInstance().logout(true, null);
			buglyLogDelegate.w(TAG, "DemoHelper.getInstance().logout(true, null)");
		}

		Intent intent = new Intent(EasemobBroadcastConst.ACTION_LOGOUT);
		LocalBroadcastManager.getInstance(startEasemobContext)
				.sendBroadcast(intent);
		isEasemobStarted = false;
	}

	public void shutDownEasemob() {
		buglyLogDelegate.w(TAG, "shutDownEasemob");
		
		// Once the session is stopped, repeated calls and later timer finishes return here and do
		// nothing.
		if(!isEasemobStarted()) {
			buglyLogDelegate.w(TAG, "shutDownEasemob() : !isEasemobStarted()");
			return;
		}
		
		// Unregistering first stops further message events from broadcasting or restarting the
		// timer during teardown.
		EMChatManager.getInstance().unregisterEventListener(emEventListener);
		
		removeConnection();
		
		logout();
	}

	public boolean isChatting() {
		return isChatOnResume && !isChatOnDestroy;
	}

	public boolean isEasemobStarted() {
		return isEasemobStarted;
	}

	public void setMobclickAgent(MobclickAgent mobclickAgent) {
		this.mobclickAgent = mobclickAgent;
	}

	public MobclickAgent getMobclickAgent() {
		return mobclickAgent;
	}

	public ActivitySwitchDelegate getActivitySwitchDelegate() {
		return activitySwitchDelegate;
	}

	public void setActivitySwitchDelegate(ActivitySwitchDelegate activitySwitchDelegate) {
		this.activitySwitchDelegate = activitySwitchDelegate;
	}

	public BuglyLogDelegate getBuglyLogDelegate() {
		return buglyLogDelegate;
	}

	public void setBuglyLogDelegate(BuglyLogDelegate buglyLogDelegate) {
		this.buglyLogDelegate = buglyLogDelegate;
	}

}
