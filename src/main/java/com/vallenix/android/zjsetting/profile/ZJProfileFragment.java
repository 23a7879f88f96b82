/*
 * Builds the "me" page as a vertical RecyclerView list whose items are typed entries drawn by
 * MultiTypeAdapter. The entry types are the header, card titles, dividers and card data. initViews
 * registers one binder per item type, installs a layout manager and starts loadData, while
 * buildItems appends the page's entries in order to the inherited items list. Most card actions
 * ask the user to log in first and otherwise open a routed page. The task-center remind dot and
 * the wallet new-feature tag are stored in shared preferences, and clearing either one redraws the
 * whole adapter. Returning OK from the account page marks the fragment for refresh and reloads it.
 */
package com.vallenix.android.zjsetting.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.home.setting.ProfileFragment;
import com.vallenix.android.home.setting.data.MyCardData;
import com.vallenix.android.home.setting.data.ProfileMeCardTitle;
import com.vallenix.android.home.setting.data.ProfileMeHeaderData;
import com.vallenix.android.home.setting.view.ProfileDivideViewBinder;
import com.vallenix.android.zjsetting.R;
import com.vallenix.android.zjsetting.account.ZJAccountActivity;

import unnamed.GroupBuyManager;
import unnamed.UserManager;
import unnamed.SpCache;
import unnamed.Environment;
import unnamed.RouteRequest;
import unnamed.ProfileCardTitleViewBinder;
import unnamed.Router;
import unnamed.ProfileHeaderEvents;
import unnamed.VipMyCardView;
import unnamed.ProfileHeaderViewBinder;
import unnamed.CustomerServiceHelper;
import unnamed.EventLogger;
import unnamed.MultiTypeAdapter;

public class ZJProfileFragment extends ProfileFragment {

    /**
     * Kept as a field so the task-center click lambda can reach this entry and clear its remind
     * dot.
     */
    public ProfileMeCardTitle taskCardTitle;

    /**
     * Set to the wallet entry near the end of buildItems. The wallet click clears the new-feature
     * tag through this field.
     */
    private ProfileMeCardTitle walletCardTitle;

    @Override
    public View createView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zjsetting_profile_activity_me, container, false);
    }

    @Override
    public void initViews() {
        // Each item class is mapped to its binder; the header binder's click routes to
        // openAccountPage.
        adapter = new MultiTypeAdapter();
        adapter.register(ProfileDivideViewBinder.Divide.class, new ProfileDivideViewBinder());
        adapter.register(
                ProfileMeHeaderData.class,
                new ProfileHeaderViewBinder(
                        this,
                        new ProfileHeaderEvents.Listener() {
                            @Override
                            public void onHeaderClick() {
                                ZJProfileFragment.this.openAccountPage();
                            }
                        }));
        adapter.register(ProfileMeCardTitle.class, new ProfileCardTitleViewBinder());
        VipMyCardView vipMyCardView = new VipMyCardView(this);
        adapter.register(MyCardData.class, vipMyCardView);
        // Default child layout params are MATCH_PARENT in both directions, so any child created
        // without its own params fills the list's width and height.
        layoutManager =
                new LinearLayoutManager(getContext()) {
                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.MATCH_PARENT);
                    }
                };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter and layout manager are attached, so the loaded items have
        // somewhere to render.
        loadData();
    }

    /**
     * The order is: history, downloads, favorite courses, divider, orders, task center (only when
     * the app name is "zj"), wallet, coupons, exchange center, divider, extra items, online
     * service and phone service.
     */
    @Override
    public void buildItems() {
        items.add(
                new ProfileMeCardTitle(
                        R.drawable.profile_icon_watch_history,
                        "观看历史",
                        () -> {
                            EventLogger.logEventWithId(40010600L);
                            Router.getInstance()
                                    .open(
                                            ZJProfileFragment.this,
                                            "/my/history/episode/list");
                        },
                        1,
                        true));
        items.add(
                new ProfileMeCardTitle(
                        R.drawable.profile_icon_download_cache,
                        "缓存下载",
                        () -> {
                            // Login gate used by most entries: a logged-out user gets the login
                            // prompt and the target page is not opened.
                            if (UserManager.getInstance().needLogin()) {
                                GroupBuyManager.promptLogin(getHostContext());
                                return;
                            }
                            Router.getInstance()
                                    .open(ZJProfileFragment.this, "/download/list");
                        },
                        0,
                        false));
        items.add(
                new ProfileMeCardTitle(
                        R.drawable.profile_icon_episode_collection,
                        "收藏课程",
                        () -> {
                            if (UserManager.getInstance().needLogin()) {
                                GroupBuyManager.promptLogin(getHostContext());
                                return;
                            }
                            EventLogger.getInstance()
                                    .onEvent(
                                            getActivity(),
                                            "fb_lecture_mine_page_open_collection");
                            Router.getInstance()
                                    .open(ZJProfileFragment.this, "/episode/favorite/list");
                        },
                        2,
                        false));
        items.add(new ProfileDivideViewBinder.Divide());
        ProfileMeCardTitle orderTitle =
                new ProfileMeCardTitle(
                        R.drawable.profile_icon_order,
                        "我的订单",
                        () -> {
                            if (UserManager.getInstance().needLogin()) {
                                GroupBuyManager.promptLogin(getHostContext());
                                return;
                            }
                            Router.getInstance().open(ZJProfileFragment.this, "/pay/orders");
                            EventLogger.logEventWithId(40010203L);
                        },
                        1,
                        true);
        // When the user home data has loaded, the order entry shows its news text as the
        // description.
        if (userHome != null && userHome.userOrderEntry != null) {
            orderTitle.setDescription(userHome.userOrderEntry.getNews());
        }
        items.add(orderTitle);
        // Reads the flag stored under "sp_zj_key_profile_item_task" in the "sp_name_zhaojiao"
        // preferences, which defaults to false. The remind dot is shown while the flag is false.
        boolean showTaskRedPot =
                SpCache.get("sp_name_zhaojiao", buildPrefKey("_task"), Boolean.FALSE);
        taskCardTitle =
                new ProfileMeCardTitle(
                        R.drawable.zjsetting_icon_task,
                        "任务中心",
                        () -> {
                            EventLogger.logEventWithId(60050400L);
                            Router.getInstance().open(getContext(), "/zj/taskCenter");
                            // If the dot was showing when the list was built, opening the task
                            // center stores true, hides the dot and redraws the whole list.
                            if (!showTaskRedPot) {
                                SpCache.put("sp_name_zhaojiao", buildPrefKey("_task"), true);
                                taskCardTitle.setShowRemind(false);
                                adapter.notifyDataSetChanged();
                            }
                        },
                        0,
                        false);
        taskCardTitle.setShowRemind(!showTaskRedPot);
        // the task center is only listed for the "zj" app
        if ("kuaiji".equals(FbAppConfig.getInstance().getAppName())) {

        } else if ("zj".equals(FbAppConfig.getInstance().getAppName())) {
            items.add(taskCardTitle);
        }
        // The key is per user; for example, user id 42 gives
        // "key_profile_wallet_show_new_feature_tag_42". The stored value defaults to true, so the
        // tag shows until that user opens the wallet.
        final String newFeatureKey =
                String.format(
                        "key_profile_wallet_show_new_feature_tag_%s",
                        UserManager.getInstance().getUserId());
        final ProfileMeCardTitle walletTitle =
                new ProfileMeCardTitle(
                        R.drawable.profile_icon_wallet,
                        "我的钱包",
                        () -> {
                            if (UserManager.getInstance().needLogin()) {
                                GroupBuyManager.promptLogin(getHostContext());
                                return;
                            }
                            Router.getInstance().open(ZJProfileFragment.this, "/wallet/home");
                            // Storing false keeps the tag hidden the next time the list is built.
                            SpCache.put("host.common.pref", newFeatureKey, Boolean.FALSE);
                            walletCardTitle.setShowNewFeatureTag(false);
                            adapter.notifyDataSetChanged();
                            EventLogger.logEventWithId(40011800L);
                        },
                        0,
                        true);
        walletTitle.setShowNewFeatureTag(
                SpCache.get("host.common.pref", newFeatureKey, Boolean.TRUE).booleanValue());
        if (userHome != null && userHome.getUserWalletEntry() != null) {
            walletTitle.setDescription(userHome.getUserWalletEntry().getNews());
        }
        walletCardTitle = walletTitle;
        items.add(walletTitle);
        ProfileMeCardTitle couponTitle =
                new ProfileMeCardTitle(
                        R.drawable.profile_icon_coupon,
                        "优惠券",
                        () -> {
                            if (UserManager.getInstance().needLogin()) {
                                GroupBuyManager.promptLogin(getHostContext());
                                return;
                            }
                            Router.getInstance().open(ZJProfileFragment.this, "/pay/coupons");
                        },
                        0,
                        true);
        if (userHome != null && userHome.getUserCouponEntry() != null) {
            couponTitle.setDescription(userHome.getUserCouponEntry().getNews());
        }
        items.add(couponTitle);
        ProfileMeCardTitle giftTitle =
                new ProfileMeCardTitle(
                        R.drawable.zjsetting_icon_exchange,
                        "兑换中心",
                        () -> {
                            // The exchange center needs no login and opens the environment's gift
                            // page in the in-app browser with an empty title.
                            String url =
                                    Environment.getBaseUrl() + "/example-app-gift/index.html";
                            openBrowser(getActivity(), "", url);
                            EventLogger.logEventWithId(40011807L);
                        },
                        2,
                        false);
        items.add(giftTitle);
        items.add(new ProfileDivideViewBinder.Divide());
        // Hook for subclasses or the base class to add entries between the second divider and the
        // customer-service entries.
        addExtraItems();
        ProfileMeCardTitle consultTItle =
                new ProfileMeCardTitle(
                        R.drawable.profile_icon_customer_service,
                        "在线客服",
                        () -> {
                            CustomerServiceHelper.open(getActivity());
                            EventLogger.logEventWithId(40011410L);
                        },
                        0,
                        true);
        items.add(consultTItle);

        // The phone entry only displays the hotline from string resources; its click action does
        // nothing.
        String hotLine = getString(R.string.about_content_phone_number);
        ProfileMeCardTitle phoneTitle =
                new ProfileMeCardTitle(
                        R.drawable.profile_phone,
                        0,
                        "电话客服",
                        false,
                        hotLine,
                        true,
                        () -> {},
                        2,
                        false);
        items.add(phoneTitle);
    }

    /**
     * Logged-out users get the login prompt. Otherwise the account screen is launched through the
     * result launcher, and only RESULT_OK sets needRefresh, logs an event and reloads the page.
     */
    @Override
    public void openAccountPage() {
        if (UserManager.getInstance().needLogin()) {
            GroupBuyManager.promptLogin(getHostContext());
            return;
        }
        Intent intent = new Intent(getActivity(), ZJAccountActivity.class);
        getResultLauncher()
                .launch(
                        intent,
                        (ActivityResult result) -> {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                ZJProfileFragment.this.needRefresh = true;
                                EventLogger.logEventWithId(40010202L);
                                ZJProfileFragment.this.refreshPage();
                            }
                        });
    }

    /**
     * Prefixes the item suffix; for example, "_task" gives "sp_zj_key_profile_item_task".
     */
    public final String buildPrefKey(String item) {
        return "sp_zj_key_profile_item" + item;
    }

    /**
     * Opens the routed "/browser" page, passing the title and url as parameters.
     */
    public final void openBrowser(Context context, String title, String url) {
        RouteRequest request =
                new RouteRequest.Builder()
                        .setPath("/browser")
                        .addParam("title", title)
                        .addParam("url", url)
                        .build();
        Router.getInstance().open(context, request);
    }

    @Override
    public String getPageName() {
        return "tc_my";
    }
}
