/*
 * Picks one of the four bundled customer avatar drawables at random, stores its index in private
 * shared preferences, and later loads that drawable into an ImageView with Glide. Only
 * saveCustomerAvatar assigns the static preferences field, so it must be called first in the
 * process before the other two methods can read anything.
 */
package com.easemob.easeuiLibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.easemob.helpdeskdemo.R;

import java.util.Random;

import com.bumptech.glide.Glide;

/**
 * 获取随机头像工具类
 * 
 * 
 */
public class AvatarUtils {
	// 设置普通消息头像的id
	private static final String KEY_AVATAR_ID = "avatarId";
	private static final String PREFERENCE_AVATARS = "preference.avatars";

	private static int[] customerAvatars = new int[] {
			R.drawable.avatar_customer_cat,
			R.drawable.avatar_customer_deer,
			R.drawable.avatar_customer_owl,
			R.drawable.avatar_customer_panda
			};

	private static SharedPreferences preferences = null;
	private static final String KEY_HAS_SET_AVATAR = "hasSetAvatar";

	private static final int randomMin = 0;
	private static final int randomMax = customerAvatars.length - 1;

	public static void saveCustomerAvatar(Context context) {
		preferences = context.getSharedPreferences(PREFERENCE_AVATARS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		// nextInt(randomMax + 1) yields 0 to 3 here; adding randomMin (0) and taking modulo 4
		// leaves the index unchanged, so 2 stays 2.
		int localidx = new Random().nextInt(randomMax + 1);
		editor.putInt(KEY_AVATAR_ID, (randomMin+localidx)%customerAvatars.length);
		editor.putInt(KEY_HAS_SET_AVATAR, 1);
		editor.commit();
	}

	public static boolean isCustomerAvatarSaved() {
		// The -1 default means the flag was never written, so this is false until a save has
		// stored 1.
		return preferences != null && preferences.getInt(KEY_HAS_SET_AVATAR, -1) == 1 ? true : false;
	}

	public static void setCustomerAvatar(ImageView avatarImg, Context context) {
		Glide.with(context).load(Integer.valueOf(customerAvatars[preferences.getInt(KEY_AVATAR_ID, 0)])).into(avatarImg);
	}
}
