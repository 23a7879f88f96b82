package com.vallenix.android.moment.post.homepage.question;

import com.vallenix.android.moment.post.homepage.UserHomeListFragment;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import unnamed.MomentApi;
import unnamed.Observable;

/**
 * The user's interactions: the questions they asked or, for a replier (argument "is.replier"),
 * the questions put to them.
 */
public class UserQuestionsFragment extends UserHomeListFragment {

    @Override
    public Observable<BaseRsp<List<String>>> request(long userId) {
        return MomentApi.getInstance().listUserQuestions(userId, requireArguments().getBoolean("is.replier"));
    }
}
