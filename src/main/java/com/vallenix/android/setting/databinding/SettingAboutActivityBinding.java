/*
 * Gives typed access to the views of the about-page layout. inflate builds the tree from
 * R.layout.setting_about_activity and hands it to bind, which looks up every view by id through
 * find and passes them, with the root, to the constructor. The fields are final and set once, so a
 * binding reflects only the tree it was bound to; a new tree needs a new instance. getRoot returns
 * the LinearLayout at the top, which the caller sets as content or adds to a parent.
 */
package com.vallenix.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.setting.R;
import com.vallenix.android.setting.account.AccountItemLayout;

import unnamed.ViewBinding2;

/**
 * Holds the views of the setting_about_activity layout (the about page), each resolved once by
 * bind.
 */
public final class SettingAboutActivityBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView version;

    @NonNull
    public final AccountItemLayout versionCheck;

    @NonNull
    public final AccountItemLayout deviceTest;

    @NonNull
    public final AccountItemLayout servicePhone;

    @NonNull
    public final AccountItemLayout legalDeclaration;

    @NonNull
    public final AccountItemLayout userAgreement;

    @NonNull
    public final AccountItemLayout privacy;

    @NonNull
    public final TextView wechat;

    @NonNull
    public final TextView weibo;

    @NonNull
    public final TextView copyright;

    /**
     * Takes views already looked up; bind is the usual way to get them, since it checks that each
     * one exists first.
     */
    public SettingAboutActivityBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBar titleBar,
            @NonNull ImageView logo,
            @NonNull TextView appName,
            @NonNull TextView version,
            @NonNull AccountItemLayout versionCheck,
            @NonNull AccountItemLayout deviceTest,
            @NonNull AccountItemLayout servicePhone,
            @NonNull AccountItemLayout legalDeclaration,
            @NonNull AccountItemLayout userAgreement,
            @NonNull AccountItemLayout privacy,
            @NonNull TextView wechat,
            @NonNull TextView weibo,
            @NonNull TextView copyright) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.logo = logo;
        this.appName = appName;
        this.version = version;
        this.versionCheck = versionCheck;
        this.deviceTest = deviceTest;
        this.servicePhone = servicePhone;
        this.legalDeclaration = legalDeclaration;
        this.userAgreement = userAgreement;
        this.privacy = privacy;
        this.wechat = wechat;
        this.weibo = weibo;
        this.copyright = copyright;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the root gets the parent's layout params but is
        // not added yet; adding happens separately below. A true attachToParent needs a non-null
        // parent, because addView is called on it.
        View root = inflater.inflate(R.layout.setting_about_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the view, when one of the views is missing from the layout. */
    @NonNull
    public static SettingAboutActivityBinding bind(@NonNull View rootView) {
        // The lookups run in this order, so the first missing id stops the bind and the message
        // names that one.
        TitleBar titleBar = find(rootView, R.id.title_bar);
        ImageView logo = find(rootView, R.id.logo);
        TextView appName = find(rootView, R.id.app_name);
        TextView version = find(rootView, R.id.version);
        AccountItemLayout versionCheck = find(rootView, R.id.version_check);
        AccountItemLayout deviceTest = find(rootView, R.id.device_test);
        AccountItemLayout servicePhone = find(rootView, R.id.service_phone);
        AccountItemLayout legalDeclaration = find(rootView, R.id.legal_declaration);
        AccountItemLayout userAgreement = find(rootView, R.id.user_agreement);
        AccountItemLayout privacy = find(rootView, R.id.privacy);
        TextView wechat = find(rootView, R.id.wechat);
        TextView weibo = find(rootView, R.id.weibo);
        TextView copyright = find(rootView, R.id.copyright);
        // The root must be a LinearLayout, as this cast and getRoot's return type require; any
        // other root type fails here with ClassCastException.
        return new SettingAboutActivityBinding((LinearLayout) rootView, titleBar, logo, appName, version, versionCheck, deviceTest, servicePhone, legalDeclaration, userAgreement, privacy, wechat, weibo, copyright);
    }

    /**
     * T is inferred from the variable each result is assigned to in bind. Because of erasure, a
     * view of another class fails with ClassCastException at that assignment, not inside this
     * method.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the int id into its full name in the package:type/entry form,
            // so the message says which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
