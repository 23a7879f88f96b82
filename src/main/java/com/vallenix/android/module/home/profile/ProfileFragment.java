/*
 * Shows the user's profile page as one vertical list: a header with nickname and avatar, a card
 * built from course, timetable, membership and assist data, and menu rows for history, downloads,
 * orders, wallet, coupons, messages and online service. loadData runs four requests in parallel,
 * then fetches the user-home data and avatar URLs on the io scheduler, and returns to the main
 * thread to store the result and rebuild the list. The fields cardData, userHome, picUrls and
 * localAvatarUrl are written by that chain and read by refreshList each time the list is rebuilt.
 * Changing the avatar goes from a click, through a permission request and a picker, to the camera
 * or album, then to crop, and ends in onActivityResult reloading everything. The unread-message
 * badge is refreshed on resume, on IM message and group-tip callbacks, and on two broadcasts.
 */
package com.vallenix.android.module.home.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.advert.MarketApi;
import com.vallenix.android.business.advert.assistant.UserAssistStatus;
import com.vallenix.android.business.common.model.PicUrls;
import com.vallenix.android.uni.data.User;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.im.timchat.utils.FileUtil;
import com.vallenix.android.ke.api.KeApis;
import com.vallenix.android.ke.data.PeriodEpisodesWrapper;
import com.vallenix.android.module.home.profile.data.MyCardData;
import com.vallenix.android.home.setting.data.ProfileMeCardTitle;
import com.vallenix.android.home.setting.data.ProfileMeHeaderData;
import com.vallenix.android.home.setting.data.UserHomeBean;
import com.vallenix.android.home.setting.view.ProfileDivideViewBinder;
import com.vallenix.android.module.vip.VipKeApis;
import com.vallenix.android.module.vip.rights.MemberEntryBanner;
import com.vallenix.android.module.wallet.WalletApi;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.ActionSheet;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppContext;
import unnamed.BroadcastConfig;
import unnamed.EventLogger;
import unnamed.GroupEventCenter;
import unnamed.GroupEventListener;
import unnamed.ImManager;
import unnamed.LoginHelper;
import unnamed.MessageCenter;
import unnamed.MessageEventCenter;
import unnamed.MessageEventListener;
import unnamed.MultiTypeAdapter;
import unnamed.Navigator;
import unnamed.CollectionUtils;
import unnamed.Observable;
import unnamed.ObservableSource;
import unnamed.PageRouter;
import unnamed.Prefs;
import unnamed.ProfileCardViewBinder;
import unnamed.ProfileHeaderViewBinder;
import unnamed.ProfileCardTitleViewBinder;
import unnamed.ProfileViewModel;
import unnamed.QrScanner;
import unnamed.RxPermissions;
import io.reactivex.schedulers.Schedulers;
import unnamed.StringChecker;
import unnamed.ToastHelper;
import unnamed.UnreadCounter;
import unnamed.UriConverter;
import unnamed.UserInfo;
import androidx.lifecycle.ViewModelProvider;

public class ProfileFragment extends FbFragment implements GroupEventListener, MessageEventListener {

    /**
     * A camera result leads on to the crop screen.
     */
    private static final int REQUEST_OPEN_CAMERA = 100;
    /**
     * An album result also leads on to the crop screen, using the picked image's file path.
     */
    private static final int REQUEST_OPEN_ALBUM = 200;
    /**
     * A crop result marks the avatar for refresh and reloads all data.
     */
    private static final int REQUEST_CROP_PHOTO = 300;
    private MultiTypeAdapter adapter;
    private LinearLayoutManager layoutManager;

    @BindView
    RecyclerView recyclerView;

    private ProfileViewModel profileViewModel;

    private List<Object> items = new ArrayList<>();
    /**
     * Written on the io thread in fetchUserHome. While it is null, addCardItem puts an empty
     * placeholder card in the list.
     */
    private MyCardData cardData;
    /**
     * Stays null until the first successful load. While it is null, the order, wallet and coupon
     * rows have no description.
     */
    private UserHomeBean userHome;
    private PicUrls picUrls = new PicUrls();
    /**
     * Set by takePhoto when a photo file was created. onActivityResult passes it to the crop
     * screen.
     */
    private String cameraImagePath;
    /**
     * While this is empty, loadAvatar fetches picUrls. Its value goes into the header item.
     */
    private String localAvatarUrl;
    private RxPermissions permissionHelper;
    /**
     * Stays null until the list is first built, and refreshMessageBadge does nothing until then.
     * It is replaced by a new instance on every rebuild.
     */
    private ProfileMeCardTitle messageTitle;
    /**
     * Set after a crop and cleared in loadAvatar, so only the next load after a crop refetches the
     * avatar URLs.
     */
    private boolean needsAvatarRefresh = false;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(2131494035, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImManager.getInstance().ensureLogin();
        // Scoped to this fragment. It must exist before setupRecyclerView, because the card binder
        // reads its card state and events.
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        setupRecyclerView();
        // Both listeners are removed again in onDestroy, which stops the callbacks after the
        // fragment is gone.
        MessageEventCenter.getInstance().addListener(this);
        GroupEventCenter.getInstance().addListener(this);

        permissionHelper = new RxPermissions(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMessageBadge();

        // onResume runs on every return to the fragment. Removing the old observers first keeps a
        // single observer, so each user event runs loadData only once.
        profileViewModel.getUserLiveData().removeObservers(this);
        profileViewModel.getUserLiveData().observe(this, userEvent -> {
            // The data reloads only when the emitted user's id differs from the id of
            // UserInfo.DEFAULT.
            if (UserInfo.DEFAULT.getUserId() != userEvent.getUserId()) {
                loadData();
            }
        });
        // Called after the observer is attached, so any value it publishes reaches that observer.
        profileViewModel.refreshUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageEventCenter.getInstance().removeListener(this);
        GroupEventCenter.getInstance().removeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 3, 4 and 5 show the tip before the result check, so the tip appears even
        // when the result was cancelled.
        if (requestCode == 3 || requestCode == 4 || requestCode == 5) {
            showTip();
        }


        // The camera, album and crop flows all need RESULT_OK. A cancelled step ends here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // If takePhoto could not create a file, cameraImagePath is still null, and a camera result
        // does nothing.
        if (requestCode == REQUEST_OPEN_CAMERA && cameraImagePath != null) { //照片
            Navigator.toCropImage(this, cameraImagePath, REQUEST_CROP_PHOTO);
        } else if (requestCode == REQUEST_OPEN_ALBUM && data != null
                && data.getData() != null) { //相册
            // The picked content URI is turned into a file path so the crop screen gets a path, as
            // it does in the camera case.
            String cropImgPath = UriConverter.toFile(data.getData()).getPath();
            Navigator.toCropImage(this, cropImgPath, REQUEST_CROP_PHOTO);
        } else if (requestCode == REQUEST_CROP_PHOTO) {
            needsAvatarRefresh = true;
            EventLogger.log(40010202L, new Object[0]);
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every new IM message, group-tip refresh or group-tip arrival only re-queries the unread
     * count.
     */
    @Override
    public void onNewMessages(List<TIMMessage> list) {
        refreshMessageBadge();
    }

    @Override
    public void onGroupTipsRefreshed(TIMGroupTipsElem timGroupTipsElem) {
        refreshMessageBadge();
    }

    @Override
    public void onGroupTipsReceived(TIMGroupTipsElem timGroupTipsElem) {
        refreshMessageBadge();
    }

    /**
     * Each item class that can appear in items is registered with the binder that draws it. The
     * list therefore mixes dividers, the header, titled rows and the card.
     */
    private void setupRecyclerView() {
        adapter = new MultiTypeAdapter();
        //分割线
        adapter.register(ProfileDivideViewBinder.Divide.class, new ProfileDivideViewBinder());
        //头像
        adapter.register(ProfileMeHeaderData.class, new ProfileHeaderViewBinder(this, view -> onAvatarClick(view)));
        adapter.register(ProfileMeCardTitle.class, new ProfileCardTitleViewBinder());
        //用户卡片
        ProfileCardViewBinder cardBinder = new ProfileCardViewBinder(this);
        cardBinder.setCardState(profileViewModel.getCardState());
        cardBinder.setCardEvents(profileViewModel.getCardEvents());
        adapter.register(MyCardData.class, cardBinder);
        //设置layoutManager,adapter
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Builds the list at once, with a placeholder card and no descriptions, so the page has
        // content before loadData finishes.
        refreshList();
    }

    /**
     * Guests are sent to login instead of the picker. Signed-in users are asked for storage and
     * camera permission in a single request.
     */
    private void onAvatarClick(View view) {
        EventLogger.log(40010201L, new Object[0]);
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(getFbActivity());
            return;
        }
        permissionHelper.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .subscribe(granted -> onPermissionResult(view, granted));
    }

    /**
     * RxPermissions emits true only when every permission asked for was granted. Otherwise the
     * user gets a toast asking them to allow the permissions.
     */
    private void onPermissionResult(View view, Boolean granted) throws Exception {
        if (granted) {
            showAvatarPicker(view);
        } else {
            ToastHelper.show("请允许权限申请");
        }
    }

    /**
     * Each of the four requests falls back to an empty BaseRsp on error, so one failed request
     * does not cancel the zip. The zip waits for all four and then builds the card data. After the
     * switch to io, fetchUserHome makes a blocking call, which is why it must stay off the main
     * thread. The result is delivered on the main thread. userHome is stored even when the
     * fragment is detached, but the UI is only touched while isAdded() is true. An exception
     * thrown in either flatMap ends the chain with an error, so neither the list refresh nor the
     * remind check runs.
     */
    private void loadData() {
        KeApis apis = KeApis.getInstance();
        Observable.zip(
                apis.getCourseConfig().onErrorReturnItem(new BaseRsp<>()),
                apis.getTimeTable().onErrorReturnItem(new BaseRsp<>()),
                VipKeApis.getInstance().getMemberEntry().onErrorReturnItem(new BaseRsp<>()),
                MarketApi.getInstance().getUserAssistStatus().onErrorReturnItem(new BaseRsp<>()),
                (courseConfigBaseRsp, timeTableOldBaseRsp, userVideoVipRsp, userAssistStatusRsp) ->
                        buildCardData(
                                courseConfigBaseRsp,
                                timeTableOldBaseRsp,
                                userVideoVipRsp,
                                userAssistStatusRsp))
                .observeOn(Schedulers.io())//网络线程
                .flatMap(data -> fetchUserHome(data))
                .flatMap(bean -> loadAvatar(bean))
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new ApiObserver<UserHomeBean>() {
                    @Override
                    public void onSuccess(UserHomeBean userHomeBean) {
                        userHome = userHomeBean;
                        if (isAdded()) {
                            refreshList();
                            checkEpisodeRemind();
                        }
                    }
                });
    }

    /**
     * When the course-config map is empty, an empty list takes the timetable's place. For example,
     * config {} with timetable [a] gives a wrapper of ([], {}), while a non-empty config keeps
     * [a]. The membership and assist data are cast and passed through as they are.
     */
    private static MyCardData buildCardData(
            BaseRsp courseConfigBaseRsp,
            BaseRsp timeTableOldBaseRsp,
            BaseRsp userVideoVipRsp,
            BaseRsp userAssistStatusRsp) throws Exception {
        List timeTableOldBaseRspData = CollectionUtils
                .isEmpty((Map) courseConfigBaseRsp.getData())
                ? new LinkedList<>() : (List) timeTableOldBaseRsp.getData();

        MemberEntryBanner.UserMemberEntry memberEntryData =
                (MemberEntryBanner.UserMemberEntry) userVideoVipRsp.getData();
        UserAssistStatus userAssistStatus = (UserAssistStatus) userAssistStatusRsp.getData();

        return new MyCardData(
                new PeriodEpisodesWrapper(
                        timeTableOldBaseRspData,
                        (Map) courseConfigBaseRsp.getData()),
                memberEntryData,
                userAssistStatus);
    }

    /**
     * Stores the card data as a side effect, on the io thread. The synchronous execute() blocks
     * that thread until the user-home response arrives.
     */
    private ObservableSource<UserHomeBean> fetchUserHome(MyCardData data) throws Exception {
        cardData = data;
        return Observable.just(WalletApi.getInstance().userHome().execute().body().getData());
    }

    /**
     * Fetches picUrls again only after a crop or when no local avatar URL is known yet. Otherwise
     * the bean passes through and the cached URL is reused.
     */
    private ObservableSource<UserHomeBean> loadAvatar(UserHomeBean bean) throws Exception {
        //手动刷新头像，或者初次加载
        if (needsAvatarRefresh || TextUtils.isEmpty(localAvatarUrl)) {
            picUrls = AccountManager.getInstance().getPicUrls(true);
            localAvatarUrl = picUrls.getLocalAvatarUrl();
            needsAvatarRefresh = false;
        }
        return Observable.just(bean);
    }

    /**
     * Rebuilds the list from scratch, always in the order header, card, menu. Clearing first stops
     * rows from piling up across rebuilds, and the whole adapter is then redrawn.
     */
    private void refreshList() {
        items.clear();
        addHeaderItem();
        addCardItem();
        addMenuItems();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * The account name is used when there is no user or the user's nickname is empty.
     */
    private void addHeaderItem() {
        User user = AccountManager.getInstance().getUser();
        String nickname = user != null ? user.getNickname() : "";

        if (StringChecker.isEmpty(nickname)) {
            nickname = AccountManager.getInstance().getAccountName();
        }

        items.add(new ProfileMeHeaderData(nickname, localAvatarUrl, picUrls.getStatus()));
    }

    /**
     * The placeholder is built from a wrapper with null contents and empty member and assist
     * objects, so the card binder gets a MyCardData even before any load.
     */
    private void addCardItem() {
        MyCardData data = cardData;
        if (data == null) {
            PeriodEpisodesWrapper wrapper = new PeriodEpisodesWrapper(
                    null, null);
            MemberEntryBanner.UserMemberEntry memberEntry = new MemberEntryBanner.UserMemberEntry();
            UserAssistStatus assistStatus = new UserAssistStatus();
            data = new MyCardData(wrapper, memberEntry, assistStatus);
        }
        items.add(data);
    }

    /**
     * Rows are added in display order, with two dividers splitting them into three groups. The
     * order, wallet and coupon rows show the matching userHome entry's news as their description
     * once userHome is loaded.
     */
    private void addMenuItems() {
        //观看历史
        items.add(new ProfileMeCardTitle(2131233359, "观看历史", () -> openHistory(),
                1, true));
        //缓存下载
        items.add(new ProfileMeCardTitle(2131233351, "缓存下载",
                () -> openCache(), 2, false));
        items.add(new ProfileDivideViewBinder.Divide());
        //我的订单
        ProfileMeCardTitle orders = new ProfileMeCardTitle(2131233357, "我的订单",
                () -> openOrders(), 1, true);
        if (userHome != null && userHome.userOrderEntry != null) {
            orders.setDescription(userHome.userOrderEntry.getNews());
        }
        items.add(orders);
        //我的钱包
        String walletNewFeatureTag = String
                .format("key_profile_wallet_show_new_feature_tag_%s",
                        AccountManager.getInstance().getUserId());
        ProfileMeCardTitle wallet = new ProfileMeCardTitle(2131233358, "我的钱包",
                () -> openWallet(walletNewFeatureTag), 0, true);
        wallet.setShowNewFeatureTag(
                Prefs.get("host.common.pref", walletNewFeatureTag, true).booleanValue());
        if (userHome != null && userHome.getUserWalletEntry() != null) {
            wallet.setDescription(userHome.getUserWalletEntry().getNews());
        }
        items.add(wallet);
        //优惠券
        ProfileMeCardTitle coupons = new ProfileMeCardTitle(2131233349, "优惠券",
                () -> openCoupons(), 2, false);
        if (userHome != null && userHome.getUserCouponEntry() != null) {
            coupons.setDescription(userHome.getUserCouponEntry().getNews());
        }
        items.add(coupons);

        items.add(new ProfileDivideViewBinder.Divide());

        //我的消息
        addMessageItem();
        //在线客服
        items.add(new ProfileMeCardTitle(2131233350, "在线客服",
                () -> openOnlineService(), 2, false));
    }

    /**
     * Unlike downloads, orders, wallet and coupons, history opens without a guest check.
     */
    private void openHistory() {
        EventLogger.log(40010600L, new Object[0]);
        PageRouter.getInstance()
                .open(this, "/my/history/episode/list");
    }

    private void openCache() {
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(getFbActivity());
            return;
        }
        Navigator.toDownloads(getActivity());
    }

    private void openOrders() {
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(getFbActivity());
            return;
        }
        PageRouter.getInstance().open(this, "/pay/orders");
        EventLogger.log(40010203L, new Object[0]);
    }

    private void openWallet(String walletNewFeatureTag) {
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(getFbActivity());
            return;
        }
        PageRouter.getInstance().open(this, "/wallet/home");
        // Clearing the flag and then rebuilding the list removes the new-feature tag as soon as
        // the wallet opens.
        Prefs.put("host.common.pref", walletNewFeatureTag, false);
        refreshList();
        EventLogger.log(40011800L, new Object[0]);
    }

    private void openCoupons() {
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(getFbActivity());
            return;
        }
        PageRouter.getInstance().open(this, "/pay/coupons");
    }

    private void openOnlineService() {
        // The fixed string "kuaiji" is passed as it is.
        Navigator.toCustomerService(getActivity(), "kuaiji");
        EventLogger.log(40011410L, new Object[0]);
    }

    /**
     * A new messageTitle is created on every rebuild. Because refreshList clears items before this
     * runs, the contains check only skips the row if an item equal to it under
     * ProfileMeCardTitle.equals was already added in this pass.
     */
    private void addMessageItem() {
        messageTitle = new ProfileMeCardTitle(2131233355,
                2131233355, "我的消息", false, "", true,
                () -> openMessages(), 1, true);

        if (!items.contains(messageTitle)) {
            items.add(messageTitle);
        }

        // The badge is queried again because the new instance starts with the remind flag given in
        // its constructor.
        refreshMessageBadge();
    }

    private void openMessages() {
        EventLogger.log(40010700L, new Object[0]);
        MessageCenter.open(getContext());
    }

    /**
     * The callback shows the remind when the count is above zero and hides it otherwise. For
     * example, 3 shows it and 0 hides it. The whole adapter is then redrawn.
     */
    private void refreshMessageBadge() {
        if (messageTitle == null) {
            return;
        }
        UnreadCounter.getInstance()
                .query(remindCount -> {
                    messageTitle.setShowRemind(remindCount > 0);
                    adapter.notifyDataSetChanged();
                    return true;
                });
    }

    private void showTip() {
        ToastHelper.showToast(getActivity(), 2131690979);
    }

    @Override
    public String getPageId() {
        return "myhome";
    }

    @Override
    public BroadcastConfig createBroadcastConfig() {
        // Adds three actions to the parent's broadcast config, and onBroadcast handles them.
        return super.createBroadcastConfig()
                .addAction("im.identify.obtained", this)
                .addAction("buy.success", this)
                .addAction("login.canceled", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        // A purchase or a newly obtained IM identity re-queries the badge. A cancelled login
        // dismisses the activity's dialog. super.onBroadcast runs in every case.
        if ("buy.success".equals(intent.getAction()) ||
                "im.identify.obtained".equals(intent.getAction())) {
            refreshMessageBadge();
        } else if ("login.canceled".equals(intent.getAction())) {
            getFbActivity().getDialogManager().dismiss();
        }
        super.onBroadcast(intent);
    }

    /**
     * The keys include the user id, so ignore choices are kept per account. The stored time
     * defaults to -1, which makes the elapsed time far above 86,400,000 ms (24 hours) when no
     * choice has been stored.
     */
    private void checkEpisodeRemind() {
        final String keyIgnore = String
                .format("key_profile_episode_remind_last_ignore_time_millis_%s",
                        AccountManager.getInstance().getUserId());
        final String keyIgnoreAll = String
                .format("key_profile_episode_remind_always_ignore_%s",
                        AccountManager.getInstance().getUserId());
        boolean alwaysIgnore = Prefs
                .get("host.common.pref", keyIgnoreAll, false).booleanValue();
        long lastIgnoreTimeMillis = Prefs
                .get("host.common.pref", keyIgnore, -1L).longValue();

        //24小时弹一次

        if (!alwaysIgnore
                && System.currentTimeMillis() - lastIgnoreTimeMillis
                > 86400000L
                && !ProfileEpisodeRemindManager
                .isNotificationEnabled(getActivity())
                && (cardData == null
                || cardData.getPeriodEpisodesWrapper() == null
                || !ProfileEpisodeRemindManager
                .isRemindUnneeded(cardData.getPeriodEpisodesWrapper().getPeriodEpisodes()))
                && getActivity() != null) {
            // The remind ViewModel is scoped to the activity, but it is observed with this
            // fragment as owner. Removing the earlier observers first stops each loadData from
            // adding another dialog trigger.
            ProfileEpisodeRemindManager.RemindViewModel remindViewModel = new ViewModelProvider(getActivity())
                    .get(ProfileEpisodeRemindManager.RemindViewModel.class);
            remindViewModel.getRemindData().removeObservers(this);
            remindViewModel.getRemindData().observe(this, liveRemindBean -> {
                //数据请求完成可以展示弹窗
                showEpisodeRemindDialog(keyIgnoreAll, keyIgnore, liveRemindBean);
            });
        }
    }

    /**
     * Nothing is shown when there is no remind data, when the push switch is "0", or when the host
     * activity is not an FbActivity with a dialog manager.
     */
    private void showEpisodeRemindDialog(String keyIgnoreAll, String keyIgnore,
            ProfileEpisodeRemindManager.LiveRemindBean liveRemindBean) {
        if (liveRemindBean == null || "0".equals(liveRemindBean.getEpisodeAppPushSwitch())) {
            return;
        }
        FragmentActivity activity = getActivity();
        DialogManager dialogManager = null;
        if (activity instanceof FbActivity) {
            dialogManager = ((FbActivity) activity).getDialogManager();
        }
        if (dialogManager == null) {
            return;
        }

        // "Never" stores the always-ignore flag, which checkEpisodeRemind reads. "Later" stores
        // the current time, which starts the 24-hour wait.
        new ProfileEpisodeRemindManager.RemindDialog(
                activity,
                dialogManager,
                new ProfileEpisodeRemindManager.RemindCallback() {
                    @Override
                    public void onNeverRemind() {
                        //不再提醒
                        Prefs
                                .put("host.common.pref",
                                        keyIgnoreAll,
                                        true);
                        EventLogger.log(
                                40011409L,
                                new Object[0]);
                    }

                    @Override
                    public void onRemindLater() {
                        //延时24小时提醒
                        Prefs.put("host.common.pref", keyIgnore,
                                System.currentTimeMillis());
                    }
                }).show();
        EventLogger.log(40011407L, new Object[0]);
    }

    /**
     * Guests are sent to login. Other users get the event logged and the QR scanner started.
     */
    @OnClick
    void onClickScanQrCode() {

        final FbActivity activity = getFbActivity();
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(activity);
            return;
        }

        EventLogger.log(40010300L, new Object[0]);
        EventLogger.getInstance().logEvent(activity, "fb_my_flick");
        QrScanner.start(activity, true);
    }

    @OnClick
    void onClickSetting() {
        //点击我的-设置
        EventLogger.log(40010400L, new Object[0]);
        Navigator.toSettings( getFbActivity());
    }

    /**
     * Below API 19 it uses a generic image GET_CONTENT intent; from 19 on it picks from external
     * media images. The result comes back as REQUEST_OPEN_ALBUM.
     */
    private void pickFromAlbum() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    /**
     * Item index 0 is the camera and index 1 is the album. onPickerItemSelected maps these
     * indexes.
     */
    private void showAvatarPicker(View view) {
        new ActionSheet().addItem("拍照").addItem("从相册选择")
                .setCancelText(AppContext.get().getString(2131689692))
                .setOnItemClickListener((index, item) -> onPickerItemSelected(index, item))
                .show(view);
    }

    /**
     * Any other index, if the sheet reports one, is ignored.
     */
    private void onPickerItemSelected(int index, ActionSheet.Item item) {
        switch (index) {
            case 0:
                takePhoto();
                break;
            case 1:
                pickFromAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no app can handle image capture. The camera writes its photo to the URI
     * given as EXTRA_OUTPUT, and the same file's path is kept in cameraImagePath for the crop
     * step.
     */
    private void takePhoto() {
        final FragmentActivity activity = getActivity();
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePhotoIntent.resolveActivity(activity.getPackageManager())
                != null) {
            File photoFile = FileUtil
                    .createFile(FileUtil.FileType.IMG);
            Uri fileUri = null;
            if (photoFile != null) {
                fileUri = UriConverter.toUri(photoFile);
                cameraImagePath = photoFile.getAbsolutePath();
            }
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(takePhotoIntent, REQUEST_OPEN_CAMERA);
        }
    }
}
