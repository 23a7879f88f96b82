package com.easemob.helpdeskdemo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.helpdeskdemo.constant.Constant;

/**
 * The chat's settings kept on the device: which customer-service account the chat talks to.
 */
public class HelpDeskPreferenceUtils {

    private static final String PREFS = "helpdesk_settings";
    private static final String KEY_CUSTOMER_ACCOUNT = "setting_customer_account";

    private static HelpDeskPreferenceUtils instance;

    private final SharedPreferences preferences;

    private HelpDeskPreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized HelpDeskPreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new HelpDeskPreferenceUtils(context);
        }
        return instance;
    }

    /** The customer-service account; the default one until another is set. */
    public String getSettingCustomerAccount() {
        return preferences.getString(KEY_CUSTOMER_ACCOUNT, Constant.DEFAULT_COSTOMER_ACCOUNT);
    }
}
