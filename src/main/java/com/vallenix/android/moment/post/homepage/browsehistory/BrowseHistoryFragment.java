package com.vallenix.android.moment.post.homepage.browsehistory;

import com.vallenix.android.moment.post.homepage.UserHomeListFragment;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import unnamed.MomentApi;
import unnamed.Observable;

/**
 * What the user last looked at in the community, newest first.
 */
public class BrowseHistoryFragment extends UserHomeListFragment {

    @Override
    public Observable<BaseRsp<List<String>>> request(long userId) {
        return MomentApi.getInstance().listBrowseHistory(userId);
    }
}
