/*
 * Hosts the discovery screen: a recommendation feed fragment, the user's avatar, search,
 * notification badges and a create-post button. onCreate wires up the floating audio view, the
 * feed fragment and the click listeners; each onResume then refreshes the feed and requests
 * notification counts again. Creating a post goes through createPost, which needs a logged-in user
 * and community info from the view model. If the user has not joined the community, a join request
 * is sent, and a successful join result calls createPost again.
 */
package com.vallenix.android.kjhome.discovery;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.auido.FloatingAudioViewManager;
import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.kjhome.R;
import com.vallenix.android.kjhome.databinding.KjhomeActivityDiscoveryBinding;
import com.vallenix.android.module.zhaojiao.zjmoment.home.ZJRecommendFragment;
import com.vallenix.android.moment.home.feed.RecommendViewModel;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AccountManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiObserver2;
import unnamed.GroupBuyManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import androidx.lifecycle.Observer;
import unnamed.AsyncRunner;
import unnamed.UserManager;
import unnamed.ViewAttachChecker;
import androidx.lifecycle.ViewModelProvider;
import unnamed.Router;
import unnamed.RouteRequest;
import unnamed.EventLogger;
import unnamed.NotificationCountViewModel;
import unnamed.CommunityViewModel;

@Route({"/kjdiscovery/home"})
public class KJDiscoveryActivity extends BaseActivity implements View.OnClickListener {

    // Used both to find an existing feed fragment and as the tag when adding one, so the two must
    // match.
    public final String fragmentTag = ZJRecommendFragment.class.getName();

    @ViewBinding
    public KjhomeActivityDiscoveryBinding binding;
    public ZJRecommendFragment recommendFragment;
    public CommunityViewModel viewModel = new CommunityViewModel();

    // Opens the post editor only for a joined community; otherwise it starts the join flow, whose
    // success callback calls createPost again. The editor is opened for a result with request code
    // 1982 and receives the community plus a page id generated from 2, the same value
    // initRecommendFragment uses.
    private void openCreatePost(CommunityInfo community) {
        if (!community.isHasJoinCommunity()) {
            checkJoinedCommunity();
            return;
        }
        String pageId = RecommendViewModel.generatePageId(2);
        Router.getInstance().open(this, new RouteRequest.Builder().path("/moment/post/create").requestCode(1982).param("communityInfo", community).param("pageId", pageId).build());
        EventLogger.logEventWithId(30040401L);
    }

    private void initFloatingAudio() {
        FloatingAudioViewManager floatingAudioViewManager = new FloatingAudioViewManager();
        // While the floating audio view is shown the create-post button is GONE, and it becomes
        // VISIBLE again when the audio view hides.
        floatingAudioViewManager.attach(this, getLifecycle(), binding.floatingAudioView);
        floatingAudioViewManager.setOnShowListener((show) -> {
            if (show) {
                binding.createPost.setVisibility(View.GONE);
            } else {
                binding.createPost.setVisibility(View.VISIBLE);
            }
        });
    }

    // Returns false when no request is started, either because a guest is sent to login or because
    // the community is already joined. Otherwise it sends a join request and returns true, and the
    // outcome arrives later through the join LiveData.
    private boolean checkJoinedCommunity() {
        if (UserManager.getInstance().isGuest()) {
            GroupBuyManager.login(this, false);
            return false;
        }
        CommunityInfo communityInfo = viewModel.getCommunityInfo();
        boolean hasJoinedCommunity = communityInfo != null && communityInfo.isHasJoinCommunity();
        if (hasJoinedCommunity) {
            return false;
        }

        // Earlier observers are removed first so that repeated calls leave only one registered,
        // and one join result cannot run createPost more than once.
        viewModel.getJoinResult().removeObservers(this);
        viewModel.getJoinResult().observe(this, r -> {
            switch (r.getCode()) {
                case 0:
                    break;
                // success
                case 1:
                    createPost();
                    break;
                case 2:
                    ToastUtils.showShort("加入圈子失败");
                    break;
                default:
                    break;
            }
        });
        viewModel.joinCommunity();
        return true;
    }

    // Hides the badges until a new count comes (or once the user goes to the notifications).
    private void refreshNotificationState() {
        binding.notificationGroup.setVisibility(View.GONE);
        binding.notificationFan.setVisibility(View.GONE);
    }

    public void loadNotificationCount(boolean requestNeed) {
        refreshNotificationState();
        // ViewModelProvider scoped to this activity returns the same instance on each call.
        // Observers on its count LiveData therefore pile up across calls unless removed, which the
        // next step does.
        NotificationCountViewModel notificationViewModel = new ViewModelProvider(this).get(NotificationCountViewModel.class);
        if (notificationViewModel == null) {
            return;
        }
        notificationViewModel.getNotificationCount().removeObservers(this);
        notificationViewModel.getNotificationCount().observe(this, notificationCount -> {
            if (notificationCount == null) {
                return;
            }
            binding.notificationFan.setVisibility(notificationCount.getFollowCount() > 0 ? View.VISIBLE : View.GONE);
            int count = notificationCount.getDiscoverNotificationCount();
            // Counts of 10 or more use the pill background and smaller ones the red dot, and the
            // text caps at 99. So 7 shows "7" on a dot, 42 shows "42" on the pill, and 150 shows
            // "99+"; a count of 0 hides the group.
            int bkgId = count >= 10 ? R.drawable.tab_item_notification : R.drawable.tab_item_red_dot;
            binding.entryNotificationCount.setBackground(getResources().getDrawable(bkgId));
            String showCount = count > 99 ? "99+" : String.valueOf(count);
            binding.entryNotificationCount.setText(showCount);
            binding.notificationGroup.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        });
        // With false, the fresh observer only receives the count the LiveData already holds; no
        // new request is sent.
        if (requestNeed) {
            notificationViewModel.requestNotificationCount();
        }
    }

    private void setClickListeners() {
        binding.avatarBg.setOnClickListener(this);
        binding.searchBtn.setOnClickListener(this);
        binding.notificationEntry.setOnClickListener(this);
        binding.createPost.setOnClickListener(this);
        binding.viewBack.setOnClickListener(this);
    }

    // With cached community info it goes straight to openCreatePost; otherwise it waits for the
    // first value of the community info LiveData. The anonymous observer removes itself on its
    // first callback, so it runs at most once, and a null value ends the attempt.
    private void createPost() {
        if (UserManager.getInstance().isGuest()) {
            GroupBuyManager.login(this, false);
            return;
        }
        CommunityInfo communityInfo = viewModel.getCommunityInfo();
        if (communityInfo != null) {
            openCreatePost(communityInfo);
            return;
        }
        viewModel.getCommunityInfoData().observe(this, new Observer<CommunityInfo>() {
            @Override
            public void onChanged(CommunityInfo info) {
                getViewModel(KJDiscoveryActivity.this).getCommunityInfoData().removeObserver(this);
                if (info == null) {
                    return;
                }
                startCreatePost(KJDiscoveryActivity.this, info);
            }
        });
    }

    private void initRecommendFragment() {
        String pageId = RecommendViewModel.generatePageId(2);
        // After the activity is recreated, the FragmentManager may already hold the fragment under
        // this tag; reusing it avoids adding a second copy to viewContent.
        recommendFragment = (ZJRecommendFragment) (getSupportFragmentManager().findFragmentByTag(fragmentTag));
        if (recommendFragment == null) {
            recommendFragment = ZJRecommendFragment.newInstance(2, pageId);
        }
        if (recommendFragment.isAdded()) {
            androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.show(recommendFragment);
            ft.commit();
        } else {
            androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.viewContent, recommendFragment, fragmentTag);
            ft.commit();
        }
        // The avatar URL is fetched through AsyncRunner and delivered on the main thread. The
        // image is loaded, with the default avatar as placeholder, only if the root view is still
        // attached.
        AsyncRunner.run(() -> AccountManager.getInstance().getAvatarUrl(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver2<String>() {
                    @Override
                    public void onNext(String imgUrl) {
                        super.onNext(imgUrl);
                        if (ViewAttachChecker.isAttached(binding.getRoot())) {
                            Glide.with(binding.getRoot())
                                    .load(imgUrl)
                                    .apply(new RequestOptions())
                                    .placeholder(com.vallenix.android.kjhome.R.drawable.user_avatar_default)
                                    .into(binding.avatar);
                        }
                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ids are compared against the moment module's R.id values. A click matching no branch is
        // still tracked below.
        if (com.vallenix.android.moment.R.id.avatar_bg == v.getId() || com.vallenix.android.moment.R.id.tab_avatar_bg == v.getId()) {
            if (UserManager.getInstance().isGuest()) {
                GroupBuyManager.login(this, false);
            } else {
                // Guests are sent to login; other users open their own home page, whose path ends
                // in their user id, for a result with code 2002.
                Router.getInstance().openPathForResult(this, "/moment/home/" + UserManager.getInstance().getUserId(), 2002);
            }
        } else if (com.vallenix.android.moment.R.id.search_btn == v.getId() || com.vallenix.android.moment.R.id.tab_search_btn == v.getId()) {
            Router.getInstance().openPath(this, "/moment/search");
            EventLogger.logEventWithId(30010002L);
        } else if (com.vallenix.android.moment.R.id.notification_entry == v.getId()) {
            EventLogger.logEventWithId(30010007L);
            Router router = Router.getInstance();
            // The badges are hidden before the notification list opens with unread set to true.
            refreshNotificationState();
            router.open(this, new RouteRequest.Builder().path("/moment/notification/list").param("unread", Boolean.TRUE).build());
        } else if (R.id.create_post == v.getId()) {
            createPost();
        } else if (R.id.viewBack == v.getId()) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFloatingAudio();
        initRecommendFragment();
        setClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // recommendFragment is assigned in onCreate, which runs before the first onResume, so it
        // is set here. Each resume reloads the feed and requests fresh counts.
        recommendFragment.refresh();
        loadNotificationCount(true);
    }

    // Lets the anonymous observer in createPost reach the private openCreatePost through the
    // activity instance.
    public static void startCreatePost(KJDiscoveryActivity kjDiscoveryActivity, CommunityInfo communityInfo) {
        kjDiscoveryActivity.openCreatePost(communityInfo);
    }

    public static KjhomeActivityDiscoveryBinding getBinding(KJDiscoveryActivity kjDiscoveryActivity) {
        return kjDiscoveryActivity.binding;
    }

    // Returns the activity's own viewModel field, the same one createPost observes.
    public static CommunityViewModel getViewModel(KJDiscoveryActivity kjDiscoveryActivity) {
        return kjDiscoveryActivity.viewModel;
    }
}
