package com.vallenix.android.moment.post.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.UserMainPageInfo;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentUserHomeActivityBinding;
import com.vallenix.android.moment.post.data.CancelCollectionBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MomentApi;
import unnamed.PullRefreshable;
import unnamed.Router;
import unnamed.UserHomePagerAdapter;
import unnamed.UserManager;

/**
 * A user's community home page (path variable userId): the user's name and follow counts, then
 * the tabs of {@link UserHomePagerAdapter} (the posts only, unless it is one's own page). One's own
 * page can write a post.
 */
@Route("/moment/home/{userId}")
public class UserHomeActivity extends BaseActivity {

    @RequestParam
    public int userId;

    public MomentUserHomeActivityBinding binding;
    public UserHomePagerAdapter pagerAdapter;
    /** The favours taken back on the favourites tab, handed back to the page that opened this one. */
    public final List<CancelCollectionBean> canceledCollections = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.moment_user_home_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        binding = MomentUserHomeActivityBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        boolean isMyself = userId == UserManager.getInstance().getUserId();
        pagerAdapter = createHomePagerAdapter(getSupportFragmentManager(), userId, isMyself);
        binding.homeViewPager.setAdapter(pagerAdapter);
        binding.homeTabLayout.setupWithViewPager(binding.homeViewPager);
        binding.followButton.setVisibility(isMyself ? View.GONE : View.VISIBLE);
        binding.create.setVisibility(isMyself ? View.VISIBLE : View.GONE);
        binding.create.setOnClickListener(v -> Router.getInstance().open(this, "/moment/post/create"));
        // A tab may be pulled to refresh only while the head above it is fully open.
        binding.appbarLayout.addOnOffsetChangedListener((appBarLayout, offset) -> {
            Fragment page = getSupportFragmentManager().findFragmentByTag(
                    "android:switcher:" + binding.homeViewPager.getId() + ":" + binding.homeViewPager.getCurrentItem());
            if (page instanceof PullRefreshable) {
                ((PullRefreshable) page).setPullRefreshEnabled(offset == 0);
            }
        });
        loadUserInfo();
    }

    /** The tabs of the page; pages may supply their own. */
    public UserHomePagerAdapter createHomePagerAdapter(FragmentManager fm, int userId, boolean isMyself) {
        return new UserHomePagerAdapter(fm, userId, false);
    }

    public void loadUserInfo() {
        MomentApi.getInstance().getUserHome(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<UserMainPageInfo>>(this) {
                    @Override
                    public void onSuccess(BaseRsp<UserMainPageInfo> rsp) {
                        if (rsp.getCode() == 1 && rsp.getData() != null) {
                            binding.name.setText(rsp.getData().getNickName());
                            renderUserInfo(rsp.getData(), false);
                        }
                    }
                });
    }

    /** Shows the user's follow counts and follow state; showAuthIcon shows the verified mark. */
    public void renderUserInfo(UserMainPageInfo mainPageInfo, boolean showAuthIcon) {
        binding.fansCount.setText(String.valueOf(mainPageInfo.getFansNum()));
        binding.followCount.setText(String.valueOf(mainPageInfo.getFollowNum()));
        binding.followButton.setText(mainPageInfo.isFollowed() ? "已关注" : "关注");
        binding.goAuth.setVisibility(showAuthIcon ? View.VISIBLE : View.GONE);
    }

    /** Keeps the favour taken back, and hands the page's result to the page that opened it. */
    public void onCollectionCanceled(CancelCollectionBean cancelCollectionBean) {
        canceledCollections.add(cancelCollectionBean);
        long[] ids = new long[canceledCollections.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = canceledCollections.get(i).id;
        }
        setResult(RESULT_OK, new Intent().putExtra("canceled.ids", ids));
    }
}
