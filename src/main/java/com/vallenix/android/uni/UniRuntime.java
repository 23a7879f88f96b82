package com.vallenix.android.uni;

import com.vallenix.android.common.activity.FbActivity;

import unnamed.AppRuntime2;
import unnamed.CourseNavigator;
import unnamed.UserManager;

/**
 * The app's runtime: login state comes from {@link UserManager}, and a page handed on after a
 * finished login goes home.
 */
public class UniRuntime extends AppRuntime2 {

    @Override
    public String getRuntimeName() {
        return "uni";
    }

    /** Called when a login finishes on this page: when logged in, home opens and the page closes. */
    @Override
    public void onActivityCreated(FbActivity fbActivity) {
        if (fbActivity == null || !isLoggedIn()) {
            return;
        }
        fbActivity.getDialogManager().dismissProgress();
        CourseNavigator.navigateHome(fbActivity, true);
        fbActivity.finish();
    }

    @Override
    public void onActivityDestroyed(FbActivity fbActivity) {
        if (getActivity() == fbActivity) {
            setActivity(null);
        }
    }

    @Override
    public void onAppExit() {
        setActivity(null);
    }

    @Override
    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    /**
     * Whether the online API host is reached by its domain name rather than its fixed address.
     * Nothing in this version turns name lookup off.
     */
    public boolean isDnsEnable() {
        return true;
    }

    @Override
    public void clearLoginState() {
        UserManager.getInstance().clear();
    }
}
