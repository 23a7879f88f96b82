/*
 * User home screen, routed at /moment/home/{userId} with priority 1, that hides the follower and
 * following block and the follow button, and builds its tabs with ZJUserHomePagerAdapter.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.user;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.vallenix.android.business.moment.bean.UserMainPageInfo;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.post.homepage.UserHomeActivity;
import com.vallenix.android.moment.ui.FollowButton;
import com.vallenix.android.router.annotation.Route;

import unnamed.UserHomePagerAdapter;
import unnamed.ZJUserHomePagerAdapter;

@Route(value = {"/moment/home/{userId}"}, priority = 1)
public class ZJUserHomeActivity extends UserHomeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once the layout is set; this id comes from the zjmoment R
        // class, while the follow button's id comes from the moment one.
        findViewById(com.vallenix.android.module.zhaojiao.zjmoment.R.id.fans_follow_container).setVisibility(View.GONE);
    }

    @Override
    public UserHomePagerAdapter createHomePagerAdapter(FragmentManager fm, int userId, boolean isMyself) {
        return new ZJUserHomePagerAdapter(fm, userId, isMyself);
    }

    @Override
    public void renderUserInfo(UserMainPageInfo mainPageInfo, boolean showAuthIcon) {
        ((FollowButton) findViewById(R.id.follow_button)).setVisibility(View.GONE);
    }
}
