package com.easemob.helpdeskdemo;

import android.app.Activity;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's process-wide helper: the signed-in chat account, the chat screens that are open,
 * logout, and what kind a received message is.
 */
public class DemoHelper {

    private static DemoHelper instance;

    private final List<Activity> activities = new ArrayList<>();
    private Context appContext;
    private String currentUserName;
    private String currentPassword;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public void setCurrentUserName(String userName) {
        currentUserName = userName;
    }

    public void setCurrentPassword(String password) {
        currentPassword = password;
    }

    /** A chat screen came to the front. */
    public void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    /** A chat screen left the front. */
    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Signs the chat account out; the callback (which may be null) hears the outcome. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMChatManager.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                currentUserName = null;
                currentPassword = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    /** True for the service's invitation to rate it: a "weichat" attribute with a ctrlType. */
    public boolean isEvalMessage(EMMessage message) {
        try {
            JSONObject weichat = message.getJSONObjectAttribute("weichat");
            return weichat != null && weichat.has("ctrlType") && !weichat.isNull("ctrlType");
        } catch (JSONException e) {
            return false;
        }
    }
}
