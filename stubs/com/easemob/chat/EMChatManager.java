/*
 * Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): accounts, login, conversations and
 * listeners. It keeps everything on this device and reaches no chat server.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** The SDK's error code for an account that already exists. */
    private static final int USER_ALREADY_EXISTS = -1015;
    private static final int INVALID_PASSWORD = -1005;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    String getCurrentUser() {
        return currentUser;
    }

    public synchronized void createAccountOnServer(String userName, String password) throws EaseMobException {
        if (accounts.containsKey(userName)) {
            throw new EaseMobException(USER_ALREADY_EXISTS, "user already exists");
        }
        accounts.put(userName, password);
    }

    public void login(String userName, String password, EMCallBack callBack) {
        String known;
        synchronized (this) {
            known = accounts.get(userName);
        }
        // Unlike the SDK, which fails the login for an account it does not have, this lets a user
        // name with no account here log in.
        if (known != null && !known.equals(password)) {
            callBack.onError(INVALID_PASSWORD, "invalid password");
            return;
        }
        currentUser = userName;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callBack.onSuccess();
    }

    /** Signs the current user out; the device token binding is not kept here either way. */
    public void logout(boolean unbindDeviceToken, EMCallBack callBack) {
        currentUser = null;
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /**
     * The body is empty, whereas the SDK loads the stored conversations at this call.
     */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String userName) {
        EMConversation conversation = conversations.get(userName);
        if (conversation == null) {
            conversation = new EMConversation(userName);
            conversations.put(userName, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message, EMCallBack callBack) {
        if (currentUser == null) {
            callBack.onError(-1, "not logged in");
            return;
        }
        getConversation(message.getTo()).addMessage(message);
        callBack.onSuccess();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * This ignores the events array and never calls the listeners it holds, unlike the SDK, which
     * delivers the listed kinds of event to them.
     */
    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.add(listener);
    }

    public void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }
}
