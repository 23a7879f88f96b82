/*
 * Action strings for local broadcasts; EasemobLogic sends the new-message and logout actions and
 * listens for the two chat-screen actions, so senders should use these constants because the
 * resume value is spelled differently from its name.
 */
package com.easemob.helpdeskdemo.constant;

public class EasemobBroadcastConst {
	// 接到新消息的亊件
	public static final String ACTION_NEW_CHAT_MESSAGE = "action.newChatMsg"; 
  // 用户从通知进入读取消息
	public static final String ACTION_READ_MSG_FROM_NOTIFICATION = "action.readMsgFromNotification";
	
	// 退出登录的广播
	public static final String ACTION_LOGOUT = "action.logout"; 
	
	// 对话页停止回调
	public static final String CHAT_ONDESTROY = "ChatActivity.onDestroy";

	// 对话页恢复回调
	public static final String CHAT_ONRESUME = "ChatAcyivity.onResume";
			
	
	
}
