/*
 * A home-menu API call tied to one FunctionListActivity: when it succeeds it stores the menu on
 * the activity and calls refreshItems, so the counters and sprint block follow the latest
 * response.
 */
package com.vallenix.android.uni.activity.profile;

import com.vallenix.android.uni.api.portal.HomeMenuApi;
import com.vallenix.android.uni.data.protal.HomeMenu;


final class HomeMenuRequest extends HomeMenuApi {
    private FunctionListActivity activity;

    HomeMenuRequest(FunctionListActivity functionListActivity, int courseId) {
        super(courseId);
        activity = functionListActivity;
    }

    @Override
    protected final void onSuccess(Object result) {
        HomeMenu homeMenu = (HomeMenu) result;
        super.onSuccess(homeMenu);
        activity.homeMenu = homeMenu;
        activity.refreshItems();
    }
}
