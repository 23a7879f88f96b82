/*
 * Wraps the settings screen layout in one object that holds a typed reference to each of its
 * children. The root is a RelativeLayout; the children are a title bar, a SwitchProfileItem and a
 * column of AccountItemLayout rows. Callers either go through inflate, which hands the new root to
 * bind, or pass an already inflated view straight to bind. bind looks up all thirteen children by
 * ID and builds the object only when every lookup succeeds; otherwise it throws, naming the first
 * absent ID. The fields are final and set once, so a binding stays tied to the view tree it was
 * bound to.
 */
package com.vallenix.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.common.ui.SwitchProfileItem;
import com.vallenix.android.setting.R;
import com.vallenix.android.setting.account.AccountItemLayout;

import unnamed.ViewBinding2;

public final class SettingsActivityBinding implements ViewBinding2 {
    /**
     * The same view that was passed to bind, typed as RelativeLayout because bind casts it to that
     * type.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AccountItemLayout accountItemRevokePrivacy;

    @NonNull
    public final AccountItemLayout cellAbout;

    @NonNull
    public final AccountItemLayout cellCleanCache;

    @NonNull
    public final AccountItemLayout cellFeedback;

    /**
     * The only SwitchProfileItem here; all other rows except titleBar are AccountItemLayout.
     * Changing this view's class in the layout means changing this field, the constructor
     * parameter and the lookup in bind together.
     */
    @NonNull
    public final SwitchProfileItem cellLiveAlert;

    @NonNull
    public final AccountItemLayout cellPermissionManage;

    @NonNull
    public final AccountItemLayout cellPrivacyNote;

    @NonNull
    public final AccountItemLayout cellRecommendConfig;

    @NonNull
    public final AccountItemLayout cellServicePhone;

    @NonNull
    public final AccountItemLayout cellThirdSdkList;

    @NonNull
    public final AccountItemLayout simplePrivacy;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AccountItemLayout welcomeAudioSetting;

    /**
     * Stores the references without checking them. The NonNull annotations are not enforced at
     * runtime, so missing views are caught in bind, not here.
     */
    public SettingsActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull AccountItemLayout accountItemRevokePrivacy,
            @NonNull AccountItemLayout cellAbout, @NonNull AccountItemLayout cellCleanCache,
            @NonNull AccountItemLayout cellFeedback, @NonNull SwitchProfileItem cellLiveAlert,
            @NonNull AccountItemLayout cellPermissionManage,
            @NonNull AccountItemLayout cellPrivacyNote,
            @NonNull AccountItemLayout cellRecommendConfig,
            @NonNull AccountItemLayout cellServicePhone,
            @NonNull AccountItemLayout cellThirdSdkList, @NonNull AccountItemLayout simplePrivacy,
            @NonNull TitleBar titleBar, @NonNull AccountItemLayout welcomeAudioSetting) {
        this.rootView = rootView;
        this.accountItemRevokePrivacy = accountItemRevokePrivacy;
        this.cellAbout = cellAbout;
        this.cellCleanCache = cellCleanCache;
        this.cellFeedback = cellFeedback;
        this.cellLiveAlert = cellLiveAlert;
        this.cellPermissionManage = cellPermissionManage;
        this.cellPrivacyNote = cellPrivacyNote;
        this.cellRecommendConfig = cellRecommendConfig;
        this.cellServicePhone = cellServicePhone;
        this.cellThirdSdkList = cellThirdSdkList;
        this.simplePrivacy = simplePrivacy;
        this.titleBar = titleBar;
        this.welcomeAudioSetting = welcomeAudioSetting;
    }

    /**
     * Returns the root with the narrower RelativeLayout type, so callers can use its layout
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params and is attached nowhere; the caller has
        // to add it to a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root instead of the parent, so bind
        // receives the right view. The parent, if given, only supplies layout params, and addView
        // attaches the root afterwards when requested.
        View root = inflater.inflate(R.layout.settings_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsActivityBinding bind(@NonNull View rootView) {
        // id holds the ID of the latest lookup. When a lookup returns null, the break jumps past
        // the return to the throw below, with id still set to that ID.
        int id;
        missingId: {
            // Lookups run in alphabetical order of ID name and stop at the first absent one. If
            // both cell_about and title_bar were missing, only cell_about would be reported.
            id = R.id.account_item_revoke_privacy;
            // findViewById searches this view and its descendants and returns null when nothing
            // has the ID. A view of a different class under that ID throws ClassCastException at
            // this assignment instead.
            AccountItemLayout accountItemRevokePrivacy = rootView.findViewById(id);
            if (accountItemRevokePrivacy == null) {
                break missingId;
            }

            id = R.id.cell_about;
            AccountItemLayout cellAbout = rootView.findViewById(id);
            if (cellAbout == null) {
                break missingId;
            }

            id = R.id.cell_clean_cache;
            AccountItemLayout cellCleanCache = rootView.findViewById(id);
            if (cellCleanCache == null) {
                break missingId;
            }

            id = R.id.cell_feedback;
            AccountItemLayout cellFeedback = rootView.findViewById(id);
            if (cellFeedback == null) {
                break missingId;
            }

            id = R.id.cell_live_alert;
            SwitchProfileItem cellLiveAlert = rootView.findViewById(id);
            if (cellLiveAlert == null) {
                break missingId;
            }

            id = R.id.cell_permission_manage;
            AccountItemLayout cellPermissionManage = rootView.findViewById(id);
            if (cellPermissionManage == null) {
                break missingId;
            }

            id = R.id.cell_privacy_note;
            AccountItemLayout cellPrivacyNote = rootView.findViewById(id);
            if (cellPrivacyNote == null) {
                break missingId;
            }

            id = R.id.cell_recommend_config;
            AccountItemLayout cellRecommendConfig = rootView.findViewById(id);
            if (cellRecommendConfig == null) {
                break missingId;
            }

            id = R.id.cell_service_phone;
            AccountItemLayout cellServicePhone = rootView.findViewById(id);
            if (cellServicePhone == null) {
                break missingId;
            }

            id = R.id.cell_third_sdk_list;
            AccountItemLayout cellThirdSdkList = rootView.findViewById(id);
            if (cellThirdSdkList == null) {
                break missingId;
            }

            id = R.id.simple_privacy;
            AccountItemLayout simplePrivacy = rootView.findViewById(id);
            if (simplePrivacy == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.welcome_audio_setting;
            AccountItemLayout welcomeAudioSetting = rootView.findViewById(id);
            if (welcomeAudioSetting == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned views. The cast throws
            // ClassCastException if the root passed in is not a RelativeLayout.
            return new SettingsActivityBinding((RelativeLayout) rootView,
                    accountItemRevokePrivacy, cellAbout, cellCleanCache, cellFeedback, cellLiveAlert,
                    cellPermissionManage, cellPrivacyNote, cellRecommendConfig, cellServicePhone,
                    cellThirdSdkList, simplePrivacy, titleBar, welcomeAudioSetting);
        }
        // Converts the numeric ID to its package:type/entry name, so a missing feedback row yields
        // a message ending in id/cell_feedback.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
