package com.vallenix.android.moment.notifications.list;

import com.vallenix.android.moment.post.homepage.UserHomeListFragment;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import unnamed.MomentApi;
import unnamed.Observable;

/**
 * The user's messages (likes, comments and follows of their posts), newest first.
 */
public class NotificationsFragment extends UserHomeListFragment {

    @Override
    public Observable<BaseRsp<List<String>>> request(long userId) {
        return MomentApi.getInstance().listNotifications(userId);
    }
}
