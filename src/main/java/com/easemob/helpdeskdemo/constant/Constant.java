/*
 * Holds app-wide string keys and integer codes for intents, message attributes and list items, and
 * extends EaseConstant so its inherited constants are reachable through this class too.
 */
package com.easemob.helpdeskdemo.constant;

import com.easemob.easeuiLibrary.EaseConstant;

public class Constant extends EaseConstant {

	/**
	 * These are the two account-state strings, one for removal and one for a login conflict.
	 */
	public static final String ACCOUNT_REMOVED = "account_removed";

	public static final String ACCOUNT_CONFLICT = "conflict";

	// 客服参数
	public static final String MESSAGE_USER_PHONE_NUMBER = "message_user_phone_number";
	public static final String MESSAGE_USER_EMAIL = "message_user_email";
	public static final String MESSAGE_USER_NICK = "message_user_nick";

	/**
	 * These keys carry lecture details and a message type, where type 0 is a default message and
	 * type 1 is a track message.
	 */
	public static final String MESSAGE_LECTURE_TITLE = "lecture.title";
	public static final String MESSAGE_LECTURE_PRICE  = "lecture.price";
	public static final String MESSAGE_TYPE = "message.type";
	public static final int MESSAGE_TYPE_DEFAULT = 0;
	public static final int MESSAGE_TYPE_TRACK = 1;
	
	/************************************消息扩展字段*************************************/
	public static final String WEICHAT_MSG = "weichat";
	/**
	 * This key names a field inside message extension attributes; "weichat" above matches the
	 * attribute name read by the evaluation chat row.
	 */
	public static final String MESSAGE_ATTR_MSGTYPE = "msgtype";
	
	/************************************消息扩展字段 end*************************************/

	public static final String DEFAULT_ACCOUNT_PWD = "YOUR_PASSWORD";

	public static final String DEFAULT_COSTOMER_APPKEY = "YOUR_ORG#YOUR_APP";

	public static final String DEFAULT_COSTOMER_ACCOUNT = "demo_service";

	
	/**
	 * These codes choose which service group a message targets, and they are passed in an intent
	 * under MESSAGE_TO_INTENT_EXTRA.
	 */
	public static final int MESSAGE_TO_DEFAULT = 0;

	public static final int MESSAGE_TO_PRE_SALES = 1;

	public static final int MESSAGE_TO_AFTER_SALES = 2;
	
	public static final String MESSAGE_TO_INTENT_EXTRA = "message_to";

	/**
	 * For the modify screen, the index chooses the field being edited (appkey 1, account 2, nick
	 * 3) and the content carries its value.
	 */
	public static final int MODIFY_INDEX_DEFAULT = 0;
	
	public static final int MODIFY_INDEX_APPKEY = 1;
	
	public static final int MODIFY_INDEX_ACCOUNT = 2;
	
	public static final int MODIFY_INDEX_NICK = 3;
	
	public static final String MODIFY_ACTIVITY_INTENT_INDEX = "index";
	
	public static final String MODIFY_ACTIVITY_INTENT_CONTENT = "content";
	
	/**
	 * These are image-selection codes 0 to 4, passed under the img_selected key.
	 */
	public static final int INTENT_CODE_IMG_SELECTED_DEFAULT = 0;
	
	public static final int INTENT_CODE_IMG_SELECTED_1 = 1;
	
	public static final int INTENT_CODE_IMG_SELECTED_2 = 2;
	
	public static final int INTENT_CODE_IMG_SELECTED_3 = 3;
	
	public static final int INTENT_CODE_IMG_SELECTED_4 = 4;
	
	public static final String INTENT_CODE_IMG_SELECTED_KEY = "img_selected";

	/**
	 * These identifiers mark the fixed entries in a list, such as chat rooms, robots, new friends
	 * and groups.
	 */
	public static final String CHAT_ROOM = "item_chatroom";
	public static final String CHAT_ROBOT = "item_robots";
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";
}
