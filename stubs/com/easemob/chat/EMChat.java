/*
 * Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): the SDK's entry point. No chat server
 * is reached: the login state is the one held by the local EMChatManager.
 */
package com.easemob.chat;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
