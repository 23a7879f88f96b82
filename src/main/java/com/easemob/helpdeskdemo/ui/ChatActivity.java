/*
 * Runs a customer-service chat screen. It reads the user's email and phone number from the
 * launching intent, makes sure the chat SDK is started and logged in, loads conversations in the
 * background, and then attaches the chat fragment. When the user is not logged in, a background
 * task registers an account derived from the email or phone and then logs in. The login callbacks
 * post LOGIN_SUCC or LOGIN_ERROR to a main-thread handler, which either moves on to loading or
 * shows a failure and finishes. A progress dialog covers both stages, a local "action.logout"
 * broadcast closes the screen, and onDestroy cancels the tasks and nulls the handler, which every
 * callback checks before posting.
 */
package com.easemob.helpdeskdemo.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.easeuix.ui.EaseChatFragmentX;
import com.easemob.exceptions.EaseMobException;
import com.easemob.helpdeskdemo.DemoHelper;
import com.easemob.helpdeskdemo.R;
import com.easemob.helpdeskdemo.logic.EasemobLogic;
import com.easemob.helpdeskdemo.utils.HelpDeskPreferenceUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ChatActivity extends BaseActivity {
    private static final String TAG = "ChatActivity";

    private EasemobLogic.BuglyLogDelegate buglyLog = EasemobLogic.getInstance().getBuglyLogDelegate();

    /**
     * Set only in addChatFragment, so it stays null until the chat fragment has been added;
     * onNewIntent and getToChatUsername depend on that.
     */
    String toChatUsername;
    
    private EaseChatFragmentX chatFragment;
    private BroadcastReceiver receiver;
    private String userEmail = "";
    private String userPhoneNumber = "";
    /**
     * Both tasks are kept so that a repeated start can cancel the previous run and onDestroy can
     * cancel both.
     */
    private AsyncTask<Void, Integer, Boolean> loginTask;
    private AsyncTask<Void, Integer, Boolean> loadDataTask;
    private ProgressDialog loadingDialog;
    /**
     * Created on the main thread in initHandler, so messages posted from SDK or background threads
     * run loadData and loginError on the main thread; set to null in onDestroy.
     */
    private Handler handler;

    private static final int LOGIN_SUCC = 1;
    private static final int LOGIN_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buglyLog.w(TAG, "onCreate");

        if (!readIntent()) {
            Toast.makeText(getApplicationContext(), "非法调用", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(R.layout.em_activity_chat);

        initBroadcastReceiver();

        initHandler();

        buglyLog.d(TAG, "isEasemobStarted:" + EasemobLogic.getInstance().isEasemobStarted());

        // Both conditions must hold to skip registration; if either fails, registerAndLogin starts
        // the SDK when needed and logs in when needed.
        if (EasemobLogic.getInstance().isEasemobStarted()
                && EMChat.getInstance().isLoggedIn()) {
            loadData();
        } else {
            // Finishes only when both extras are missing; empty strings still go on to
            // registration.
            if (userEmail == null && userPhoneNumber == null) {
                Toast.makeText(getApplicationContext(), "会话已过期", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            registerAndLogin();
        }
    }

    /**
     * Copies both extras, and either may be null when absent. It returns true on every path, so
     * the check in onCreate never finishes here.
     */
    private boolean readIntent() {
        Intent intent = getIntent();
        userEmail = intent.getStringExtra("message_user_email");
        userPhoneNumber = intent.getStringExtra("message_user_phone_number");
        return true;
    }

    private void initHandler() {
        // Returning true marks each message as handled; unknown codes are ignored.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case LOGIN_SUCC:
                        loadData();
                        break;
                    case LOGIN_ERROR:
                        loginError();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void registerAndLogin() {
        showLoading();
        // The SDK must be initialised before its login state is queried below.
        if (!EasemobLogic.getInstance().isEasemobStarted()) {
            EasemobLogic.getInstance().init(getApplicationContext());
        }

        if (!EMChat.getInstance().isLoggedIn()) {
            // Cancelling the previous task keeps two register-and-login attempts from running at
            // once.
            if (loginTask != null) {
                loginTask.cancel(true);
            }
            loginTask = new AsyncTask<Void, Integer, Boolean>() {
                private String account;
                private String password;

                @Override
                protected Boolean doInBackground(Void... params) {
                    // The email with '@', '.', '_' and '-' removed becomes the account, e.g.
                    // "john.doe@mail-box.com" becomes "johndoemailboxcom"; a null or empty email
                    // falls back to the phone number.
                    account = (userEmail == null || userEmail.length() == 0) ? userPhoneNumber : userEmail.replace("@", "").replace(".", "").replace("_", "").replace("-", "");
                    password = "YOUR_IM_PASSWORD";
                    try {
                        // Registration and the login call both run on the task's background
                        // thread; login reports back through its callback rather than through the
                        // task result.
                        EMChatManager.getInstance().createAccountOnServer(account, password);
                        login();

                    } catch (EaseMobException e) {
                        // -1015: 账户已存在，直接登录
                        if (-1015 == e.getErrorCode()) {
                            login();
                        } else {
                            e.printStackTrace();
                            Log.e(TAG, "registerAndLogin onError:" + e.getMessage());
                            buglyLog.e(TAG, "registerAndLogin onError:" + e.getMessage());
                            // The field is copied to a local so the null check and the send use
                            // the same reference, because onDestroy may set the field to null in
                            // between.
                            Handler h = handler;
                            if (h != null) {
                                h.sendEmptyMessage(LOGIN_ERROR);
                            }
                        }
                    }
                    // The Boolean result is never read, and no onPostExecute follows; all outcomes
                    // travel through the handler.
                    return true;
                }

                // On success, the account and password are stored in DemoHelper before LOGIN_SUCC
                // is posted, so they are set by the time loadData runs.
                private void login() {
                    EMChatManager.getInstance().login(account, password, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            DemoHelper.getInstance().setCurrentUserName(account);
                            DemoHelper.getInstance().setCurrentPassword(password);
                            Handler h = handler;
                            if (h != null) {
                                h.sendEmptyMessage(LOGIN_SUCC);
                            }
                        }
                        @Override
                        public void onError(int i, String s) {
                            Log.e(TAG, "login onError:" + s);
                            buglyLog.e(TAG, "login onError:" + s);
                            Handler h = handler;
                            if (h != null) {
                                h.sendEmptyMessage(LOGIN_ERROR);
                            }
                        }
                        @Override
                        public void onProgress(int i, String s) {
                        }
                    });
                }
            };
            loginTask.execute();
        } else {
            // The user is already logged in, so this skips the task and goes straight to loading
            // conversations.
            loadData();
        }
    }

    /**
     * Shows the failure toast and closes the screen; the loading dialog is dismissed in onDestroy.
     */
    private void loginError() {
        Toast.makeText(this, getResources().getString(R.string.is_contact_customer_failure_seconed),
                Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The dialog usually stays up from the login stage. Conversations are loaded off the main
     * thread, then onPostExecute on the main thread hides the dialog and adds the fragment. A
     * cancelled task skips onPostExecute, so no fragment is added.
     */
    private void loadData() {
        showLoading();
        if (loadDataTask != null) {
            loadDataTask.cancel(true);
        }
        loadDataTask = new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // 加载所有会话
                EMChatManager.getInstance().loadAllConversations();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                hideLoading();
                addChatFragment();
            }
        };
        loadDataTask.execute();
    }

    /**
     * The dialog is built lazily and shown only when it is newly built, so calling this again
     * while it is showing does nothing. Dismissing it clears the field so the next call builds a
     * fresh one. Cancelling it with back closes the whole activity.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setMessage("正在联系客服");
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loadingDialog = null;
                    }
                });
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        loadingDialog = null;
                        finish();
                    }
                });

            }
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            // Dismissing fires the dismiss listener, which sets the field to null.
            loadingDialog.dismiss();
        }
    }

    private void addChatFragment() {
        // The chat partner comes from the customer account stored in preferences, not from the
        // intent.
        toChatUsername = HelpDeskPreferenceUtils.getInstance(this).getSettingCustomerAccount();

        chatFragment = new ChatFragment();

        Intent intent = getIntent();
        // When the screen was opened from a notification, a local broadcast asks for that
        // notification to be cleared.
        if (intent != null && intent.getStringExtra("readNotification") != null
                && intent.getStringExtra("readNotification").equals("action.readMsgFromNotification")) {
            Intent clearNotificationIntent = new Intent("action.readMsgFromNotification");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(clearNotificationIntent);
        }

        // The activity's intent extras, now including userId, become the fragment's arguments.
        intent.putExtra("userId", toChatUsername);
        chatFragment.setArguments(intent.getExtras());

        // commitAllowingStateLoss lets the commit go through even when the task finishes after the
        // activity's state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commitAllowingStateLoss();

        buglyLog.w(TAG, "chatFragment added");
    }

    @Override
    protected void onResume() {
        super.onResume();

        buglyLog.w(TAG, "onResume");

        // Paired with popActivity in onPause, so DemoHelper tracks this activity only while it is
        // in the foreground.
        DemoHelper.getInstance().pushActivity(this);

        Intent intent = new Intent("ChatAcyivity.onResume");
        LocalBroadcastManager.getInstance(getApplicationContext())
                .sendBroadcast(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        buglyLog.w(TAG, "onPause");
        
        DemoHelper sdkHelper = DemoHelper.getInstance();
        sdkHelper.popActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        buglyLog.w(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        buglyLog.w(TAG, "onDestroy");

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (loginTask != null) {
            loginTask.cancel(true);
        }
        if (loadDataTask != null) {
            loadDataTask.cancel(true);
        }
        // Clearing queued messages and nulling the handler ensures that late login callbacks post
        // nothing after destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        Intent intent = new Intent("ChatActivity.onDestroy");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        // Undoes the registration made in initBroadcastReceiver during onCreate.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    }

    private void initBroadcastReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only "action.logout" is in the filter, so this branch handles every broadcast
                // this receiver gets.
                if (action.equals("action.logout")) {
                    buglyLog.w(TAG, "ACTION_LOGOUT : finish()");
                    Toast.makeText(ChatActivity.this, "你已登出,请重试", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.logout");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver, filter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 保证只有一个聊天页面
        setIntent(intent);
        // Keeps this screen when the new intent targets the current chat partner. Otherwise,
        // including before the fragment exists and toChatUsername is still null, the screen
        // finishes and relaunches with the new intent.
        String username = intent.getStringExtra("userId");
        if (toChatUsername != null && toChatUsername.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the fragment alone decides whether the screen
        // closes; before the fragment exists, back does nothing here.
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        }
    }

    /**
     * Returns null until addChatFragment has run.
     */
    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * Call this only after the chat fragment has been added; before that, chatFragment is null.
     */
    public void sendTextMessage(String tip) {
        chatFragment.sendTextMessage(tip);
    }
}
