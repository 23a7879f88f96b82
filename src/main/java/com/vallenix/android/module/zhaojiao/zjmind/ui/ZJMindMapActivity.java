/*
 * Displays one mind map picked from a tree of knowledge-point nodes, with stepping to the previous
 * or next map, a catalogue popup, two switchable views, notes, image sharing, link copying and
 * saving to the gallery. Callers hand over the node and the whole tree through MindTransferCache
 * before starting the activity, while keys travel as intent extras. onCreate reads the tree before
 * the node, since setCurrentEve derives examPointIndex from treeBean, and builds the view model
 * before loadUserInfo asks it to load. Results come back through view-model LiveData into
 * observeData, which keeps mindBean for sharing and saving and fills the views.
 */
package com.vallenix.android.module.zhaojiao.zjmind.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.PicUrls;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.mind.data.MindBean;
import com.vallenix.android.mind.widget.MindMapView;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.vallenix.android.module.zhaojiao.zjmind.R;
import com.vallenix.android.module.zhaojiao.zjmind.adapter.ZJMindTreeAdapter;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindDatasBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindMapSimpleBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindPortraitTreeBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJPCLinkBean;
import com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapPortaitTreeView;
import com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapShareView;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.treeview.TreeViewList;
import com.vallenix.android.zhaojiao.common.share.QrCodeBean;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.KeypointTreeCache;
import unnamed.EmptyChecker;
import unnamed.MindTransferCache;
import unnamed.PermissionListener;
import unnamed.PermissionRequester;
import unnamed.GuideStyleHelper;
import unnamed.AccountManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CollectionUtils;
import androidx.lifecycle.Observer;
import unnamed.UserManager;
import unnamed.Resource;
import unnamed.SpCache;
import unnamed.CancelHandle;
import unnamed.ZJMindMapPermissionCallback;
import unnamed.StatHelper;
import unnamed.AppBarUtils;
import unnamed.EventTracker;
import unnamed.RouteRequest;
import androidx.lifecycle.ViewModelProvider;
import unnamed.Router;
import unnamed.ViewBinder;
import unnamed.Observable;
import unnamed.ObservableOnSubscribe;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import unnamed.ExpandListener;
import unnamed.BaseShareCallback;
import unnamed.ShareItem;
import unnamed.GuideController;
import io.reactivex.ObservableSource;
import unnamed.ShareChannels;
import unnamed.QrCodeApi;
import unnamed.EventConsumer;
import unnamed.ShareCallbackFactory;
import unnamed.ShareDialog;
import unnamed.FragmentNavigator;
import unnamed.PermissionDialogListener;
import unnamed.MindTrackHelper;
import unnamed.StringUtils;
import unnamed.AppLogger;

/**
 * 思维导图Activity
 */
public class ZJMindMapActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys; the node and the tree themselves are not put in the intent but in
     * MindTransferCache.
     */
    private static final String EXTRA_MINDTREE_KEY = "mindTreeKey";
    private static final String EXTRA_COURSE_KEY = "courseKey";
    /**
     * Read back by requestQrCode; when this extra holds text, sharing and saving use it instead of
     * asking QrCodeApi.
     */
    private static final String EXTRA_QRCODE_KEY = "defaultQrcodeKey";

    @BindView
    public ViewGroup viewRoot;
    @BindView
    public View viewBack;
    @BindView
    public TextView viewTitleMind;
    /**
     * A TextView because updatePreButton recolours both its text and its left icon to show whether
     * a previous map exists.
     */
    @BindView
    public TextView viewPre;
    @BindView
    public View viewNext;
    @BindView
    public View viewStyleChange;
    @BindView
    public View viewDir;
    /**
     * Visible when mindMapMode is false; getModeName decides the reported mode from this view's
     * visibility alone.
     */
    @BindView
    public MindMapView viewMindView;
    /**
     * Visible when mindMapMode is true; observeData feeds it a one-element list holding
     * portraitTree.
     */
    @BindView
    public MindMapPortaitTreeView viewPortraitMind;
    @BindView
    public View viewMore;
    /**
     * Only made visible and clickable in onCreate when the resource flag zjmind_map_show_note is
     * true.
     */
    @BindView
    public View viewNote;

    /**
     * Whole tree taken from MindTransferCache; its examPointTrees are the roots used by the
     * catalogue, by findExamPointIndex and by findPreEve when stepping back across roots.
     */
    public ZJMindTreeBean treeBean;
    public ZJMindPortraitTreeBean portraitTree;
    /**
     * Node whose map is shown; it is assigned only through setCurrentEve, which keeps
     * examPointIndex in step with it.
     */
    public ZJMindTreeBean.ZJMindTreeBeanEve currentEve;
    /**
     * Last link delivered by the pcLinks observer; the two share buttons of the link popup read it
     * when pressed.
     */
    public String link;
    /**
     * Holds the avatar-fetching subscription from loadUserInfo so onDestroy can dispose it.
     */
    public io.reactivex.disposables.Disposable loadDisposable;
    /**
     * Data of the map last loaded successfully; shareMap and saveMapImage build their images from
     * it, so it stays null until the first successful load.
     */
    public MindBean mindBean;
    /**
     * Holds the callback of the storage permission request started from the local-save row.
     */
    public PermissionListener permissionCallback;
    /**
     * Created on the first catalogue opening and reused afterwards; its selectedId marks the
     * current map in the list.
     */
    public ZJMindTreeAdapter treeAdapter;
    /**
     * Written from an io thread by loadUserInfo and passed, with nickname, to the share and save
     * image builders.
     */
    public String avatarUrl;
    public String nickname;
    // 当前知识点所在考点树的下标
    public int examPointIndex;
    /**
     * True when the next catalogue opening must expand the ancestors of the current map; it starts
     * true, is set again after each previous/next step and is cleared by showCataloguePopup.
     */
    public boolean needSyncCatalogue = true;

    public ZJMindViewModel viewModel;
    public String courseKey;
    public String mindTreeKey;

    /**
     * true shows viewPortraitMind, false shows viewMindView; onCreate may replace the default with
     * a stored preference.
     */
    public boolean mindMapMode = true;

    /**
     * Rows of the more menu, created together with that popup; onClick handles all three.
     */
    public View linkView;
    public View shareView;
    public View localSaveView;
    /**
     * Popups are built on first use and reused; onDestroy dismisses any that are still showing.
     */
    public PopupWindow cataloguePopup;
    public PopupWindow morePopup;
    public PopupWindow pclinkPopup;

    /**
     * Shorthand with an empty course key and no preset QR code.
     */
    public static void start(final Context context, final ZJMindTreeBean.ZJMindTreeBeanEve clickEve,
                             final ZJMindTreeBean bean, final String mindTreeKey) {
        start(context, clickEve, bean, mindTreeKey, "", null);
    }

    public static void start(
            final Context context,
            final ZJMindTreeBean.ZJMindTreeBeanEve clickEve,
            final ZJMindTreeBean bean,
            final String mindTreeKey,
            final String courseKey,
            final String defaultQrcodeKey) {

        Intent intent = new Intent(context, ZJMindMapActivity.class);
        // The node and tree go through the MindTransferCache singleton rather than the intent;
        // onCreate reads them back, so they must be set before startActivity.
        MindTransferCache.getInstance().eve = clickEve;
        MindTransferCache.getInstance().bean = bean;

        intent.putExtra(EXTRA_MINDTREE_KEY, mindTreeKey);
        intent.putExtra(EXTRA_COURSE_KEY, courseKey);
        intent.putExtra(EXTRA_QRCODE_KEY, defaultQrcodeKey);
        context.startActivity(intent);
    }

    /**
     * Opens the map in the current course (the one its notes are kept under) with no preset share
     * QR code.
     */
    public static void startWithDefaults(final Context context, final ZJMindTreeBean.ZJMindTreeBeanEve clickEve,
            final ZJMindTreeBean bean, final String mindTreeKey) {
        start(context, clickEve, bean, mindTreeKey, CourseManager.getInstance().getCurrentPrefix(), null);
    }

    /**
     * Used as a tracking parameter; with mindMapMode true viewMindView is hidden, so this returns
     * the list-mode name.
     */
    public final String getModeName() {
        return viewMindView.getVisibility() == View.VISIBLE ? "导图模式" : "列表模式";
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjmind_map_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the class loader used when the intent extras are unparcelled.
        getIntent().setExtrasClassLoader(ZJMindMapActivity.class.getClassLoader());

        // The tree is read before setCurrentEve, because setCurrentEve computes examPointIndex
        // against treeBean; with treeBean still null the index would fall back to 0.
        treeBean = MindTransferCache.getInstance().bean;
        setCurrentEve(MindTransferCache.getInstance().eve);
        mindTreeKey = getIntent().getStringExtra(EXTRA_MINDTREE_KEY);
        // The view model must exist before loadUserInfo, which calls loadMind on it.
        viewModel = new ViewModelProvider(this).get(ZJMindViewModel.class);
        courseKey = getIntent().getStringExtra(EXTRA_COURSE_KEY);
        viewModel.setCourseId(courseKey);

        if (currentEve != null) {
            viewTitleMind.setText(currentEve.getName());
        }
        // loadUserInfo turns currentEve into a map node and requests its map before observeData
        // attaches observers; LiveData still hands the latest value to an observer once the
        // activity is started.
        loadUserInfo();
        observeData();
        updatePreButton();

        // With this flag the last chosen style is read back, using the current value as the
        // default.
        if (getResources().getBoolean(R.bool.zjmind_record_style_state)) {
            mindMapMode = GuideStyleHelper.readMindStylePref(mindMapMode);
        }

        // With the guide flag, showStyleGuide is passed to the guide helper as a callback; without
        // it, it runs at once.
        if (getResources().getBoolean(R.bool.zjmind_show_switch_style_guide)) {
            GuideStyleHelper.showGuideSwitchOnce(this, new GuideController(this), viewStyleChange,
                    this::showStyleGuide);
        } else {
            showStyleGuide();
        }

        if (getResources().getBoolean(R.bool.zjmind_map_show_note)) {
            viewNote.setVisibility(View.VISIBLE);
            viewNote.setOnClickListener(v -> {
                // Notes are keyed by course key and the current node id, so nothing opens while
                // there is no current node.
                if (currentEve == null) {
                    return;
                }
                // The note fragment is added over android.R.id.content, on top of the map screen.
                FragmentNavigator.add(getSupportFragmentManager(), ZJMindNoteFragment.newInstance(
                        courseKey, currentEve.getId(), null), android.R.id.content, 0, false);

                EventLogger.logEventWithId(100150322L);
                MindTrackHelper.trackEntry("添加笔记", getModeName(), courseKey);
            });
        }

        // The chosen style is applied before the page-view event so getModeName reports the mode
        // actually shown.
        switchMapView(mindMapMode);
        MindTrackHelper.trackPageView(getModeName(), courseKey);
    }

    /**
     * Builds the more menu on the first call and shows it as a drop-down under viewMore; later
     * calls reuse it and do nothing while it is already showing.
     */
    public final void showMoreMenu() {
        if (morePopup == null) {
            View more = LayoutInflater.from(this).inflate(R.layout.zjmind_item_more,
                    viewRoot, false);
            morePopup = new PopupWindow(more, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // close it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);

            shareView = more.findViewById(R.id.viewShare);
            shareView.setOnClickListener(this);
            linkView = more.findViewById(R.id.viewLink);
            linkView.setOnClickListener(this);
            localSaveView = more.findViewById(R.id.viewLocalSave);
            localSaveView.setOnClickListener(this);

            // The PDF row is hidden in the layout and only shown, with its icon and text, when
            // this resource flag is true.
            if (getResources().getBoolean(R.bool.zjmind_map_show_pdf)) {
                ViewBinder helper = new ViewBinder(more);
                helper.setVisibility(R.id.viewPdf, View.VISIBLE);
                helper.setVisibility(R.id.viewPdfIcon, View.VISIBLE);
                helper.setVisibility(R.id.viewPdfTxt, View.VISIBLE);
                helper.setOnClickListener(R.id.viewPdf, v -> {
                    // The PDF address comes from viewModel.getPdfUrl for the current map id, so a
                    // node without map data does nothing.
                    if (currentEve == null || currentEve.mindMapBean == null) {
                        return;
                    }
                    RouteRequest.Builder builder = new RouteRequest.Builder();
                    builder.path("/pdf/view");
                    builder.param("enableShare", Boolean.TRUE);
                    builder.param("pdfUri", viewModel.getPdfUrl(currentEve.mindMapBean.id));
                    Router.getInstance().route(this, builder.build());

                    EventLogger.logEventWithId(100150321L);
                    MindTrackHelper.trackAction("查看PDF", getModeName(), courseKey);
                });
            }
        }

        if (!morePopup.isShowing()) {
            morePopup.showAsDropDown(viewMore, 0, 0);
        }
    }

    public final void showCataloguePopup() {
        if (cataloguePopup == null) {
            View catalogue = LayoutInflater.from(this).inflate(R.layout.zjmind_map_catalogue_popup,
                    viewRoot, false);
            // Height is viewRoot height plus the status bar height and clipping is off, so the
            // popup, placed at the top, also covers the status bar area.
            cataloguePopup = new PopupWindow(catalogue, ViewGroup.LayoutParams.MATCH_PARENT,
                    viewRoot.getHeight() + AppBarUtils.getStatusBarHeight(this), true);
            cataloguePopup.setBackgroundDrawable(new BitmapDrawable());
            cataloguePopup.setClippingEnabled(false);
            cataloguePopup.setOutsideTouchable(true);
            catalogue.findViewById(R.id.viewClose).setOnClickListener(v -> {
                cataloguePopup.dismiss();
            });
            TreeViewList treeView = catalogue.findViewById(R.id.viewCatalogue);
            if (treeAdapter == null) {
                treeAdapter = new ZJMindTreeAdapter(this, 2);
                // Every expand or collapse stores the adapter's tree state under mindTreeKey
                // through KeypointTreeCache.
                treeAdapter.setExpandListener(new ExpandListener.Callback() {
                    @Override
                    public void onExpand(int pos) {
                        KeypointTreeCache.saveMindTree(mindTreeKey, treeAdapter);
                    }

                    @Override
                    public void onCollapse(int pos) {
                        KeypointTreeCache.saveMindTree(mindTreeKey, treeAdapter);
                    }
                });
                treeAdapter.clickListener = (pos, evt, view) -> {
                    ZJMindTreeBean.ZJMindTreeBeanEve eve = evt;
                    // A tapped grouping node (type 0) with children is replaced by the first node
                    // down its first-child chain, as in findFirstSelectable; if that node has no
                    // map data the tap is ignored.
                    while (eve.type == 0 && !CollectionUtils.isEmpty(eve.children)) {
                        eve = (ZJMindTreeBean.ZJMindTreeBeanEve) eve.getChildren().get(0);
                    }
                    if (eve.mindMapBean == null) {
                        return;
                    }
                    // Same steps as the previous and next buttons: set the node, request its map
                    // and refresh the previous button, then mark it in the list and close the
                    // popup.
                    setCurrentEve(eve);
                    viewModel.loadMind(eve.mindMapBean.id);
                    updatePreButton();

                    treeAdapter.selectedId = eve.mindMapBean.id;
                    treeAdapter.notifyDataSetChanged();
                    cataloguePopup.dismiss();

                    String mode = getModeName();
                    EventTracker tracker = EventTracker.getInstance();
                    tracker.addParam("current_page", "tc_mindmap");
                    tracker.addParam("tc_mindmapmode", mode);
                    tracker.track("tc_mindmap_list_map");
                };
            }

            treeView.setAdapter(treeAdapter);
            // The adapter gets the exam-point roots only when a tree was handed over; otherwise
            // the list stays empty.
            if (treeBean != null) {
                treeAdapter.setData(treeBean.examPointTrees, mindTreeKey);
                treeAdapter.notifyDataSetChanged();
            }
        }

        // With no current node the popup is built but not shown, and only a toast appears.
        if (currentEve == null) {
            ToastUtils.showShort("数据异常，请退出重试");
            return;
        }

        // On the first opening and after each step the ancestors of the current map are expanded
        // and the flag cleared; otherwise only the highlighted row is refreshed.
        if (needSyncCatalogue) {
            treeAdapter.selectedId = currentEve.mindMapBean.id;
            syncCatalogueSelection();
            needSyncCatalogue = false;
        } else {
            treeAdapter.selectedId = currentEve.mindMapBean.id;
            treeAdapter.notifyDataSetChanged();
        }

        if (!cataloguePopup.isShowing()) {
            cataloguePopup.showAtLocation(viewRoot, Gravity.TOP, 0, 0);
        }
    }

    /**
     * 展开目录中当前知识点的所有上级节点
     */
    public final void syncCatalogueSelection() {
        if (!needSyncCatalogue) {
            return;
        }
        // Collects the ids of the adapter node holding the current map and of all its parents; a
        // map under a chapter under an exam-point root gives three ids, all passed to expandTo.
        // When no node matches, the set stays empty and nothing expands.
        HashSet<String> selectedIds = new HashSet<>();
        ZJMindTreeBean.ZJMindTreeBeanEve val = findCurrentEveInAdapter();
        while (val != null) {
            selectedIds.add(val.getId());
            val = val.parent;
        }
        if (selectedIds.size() > 0) {
            treeAdapter.expandTo(selectedIds);
        }
    }

    /**
     * Linear search over the adapter's node map for the node whose map id equals the current one;
     * matching is by id, so the adapter's own node and its parent links are returned. Returns null
     * when the adapter has no node map or no node matches.
     */
    public final ZJMindTreeBean.ZJMindTreeBeanEve findCurrentEveInAdapter() {
        if (treeAdapter.getNodeMap() == null) {
            return null;
        }
        ZJMindTreeBean.ZJMindTreeBeanEve val = null;
        for (Map.Entry<Integer, ZJMindTreeBean.ZJMindTreeBeanEve> entry : treeAdapter.getNodeMap()
                .entrySet()) {
            // Grouping nodes carry no map data and cannot match.
            if (entry.getValue().mindMapBean == null) {
                continue;
            }
            if (entry.getValue().mindMapBean.id.equals(currentEve.mindMapBean.id)) {
                val = entry.getValue();
                break;
            }
        }
        return val;
    }

    /**
     * Makes the current node a map node (type 1) and requests its map, then gathers the avatar and
     * nickname drawn onto share images.
     */
    public final void loadUserInfo() {
        if (currentEve != null) {
            setCurrentEve(findMapEve(currentEve));
            viewModel.loadMind(findMindMapBean(currentEve).id);
        }
        // The create block never emits; it only writes avatarUrl on an io thread, and the
        // Disposable is kept so onDestroy can cancel it.
        loadDisposable = Observable.create(
                (ObservableOnSubscribe<String>) emitter -> {
                    PicUrls picUrls = AccountManager.getInstance().getPicUrls(true);
                    avatarUrl = picUrls.getLocalAvatarUrl();
                }).subscribeOn(Schedulers.io()).subscribe();

        User user = UserManager.getInstance().getUser();
        if (user != null) {
            nickname = user.getNickname();
        }
        // Falls back to UserManager's own nickname when there is no user or the user's nickname is
        // empty.
        if (StringUtils.isEmpty(nickname)) {
            nickname = UserManager.getInstance().getNickname();
        }
    }

    /**
     * Map data of the node findMapEve lands on.
     */
    public final ZJMindMapSimpleBean findMindMapBean(ZJMindTreeBean.ZJMindTreeBeanEve eve) {
        return findMapEve(eve).mindMapBean;
    }

    /**
     * Follows first children until a node of type 1, e.g. root type 0, then child type 0, then
     * grandchild type 1 returns the grandchild. Each node on the way must have at least one child,
     * otherwise the lookup ends in an exception.
     */
    public final ZJMindTreeBean.ZJMindTreeBeanEve findMapEve(ZJMindTreeBean.ZJMindTreeBeanEve eve) {
        ZJMindTreeBean.ZJMindTreeBeanEve valEve = eve;
        while (valEve.type != 1) {
            valEve = valEve.children.get(0);
        }

        return valEve;
    }

    /**
     * Wires the view-model observers, click listeners and answer uploads; for loads, Start shows
     * progress, Error hides it, and Success hides it and stores the data.
     */
    public final void observeData() {
        viewModel.mindDatas.observe(
                this,
                resource -> {
                    if (resource.status == Status.Start) {
                        getDialogManager().showProgress(ZJMindMapActivity.this, "");
                    } else if (resource.status == Status.Error) {
                        getDialogManager().dismissProgress();
                    } else if (resource.status == Status.Success) {
                        getDialogManager().dismissProgress();
                        // The success payload carries both forms of the map: mindBean for
                        // viewMindView and portraitTree for viewPortraitMind.
                        mindBean = ((ZJMindDatasBean) resource.data).mindBean;
                        EventLogger.logEventWithId(60010811L);
                        portraitTree = ((ZJMindDatasBean) resource.data).mindPortraitTreeBean;
                        // The title comes from currentEve, which is changed before each load
                        // request, so it names the map just loaded.
                        viewTitleMind.setText(currentEve.getName());
                        // Views are filled only while at least STARTED. In any other state,
                        // mindBean and portraitTree are stored but not shown, while sharing and
                        // saving still use the stored mindBean.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            viewMindView.setDatas(mindBean, true);
                            // The portrait view takes a list of roots, so the single tree is
                            // wrapped in a one-element list.
                            List<ZJMindPortraitTreeBean> rootChildrens = new ArrayList<>();
                            rootChildrens.add(portraitTree);
                            viewPortraitMind.setDatas(rootChildrens);
                        }
                    }
                });

        viewBack.setOnClickListener(ZJMindMapActivity.this);
        viewTitleMind.setOnClickListener(ZJMindMapActivity.this);
        viewPre.setOnClickListener(this);
        viewNext.setOnClickListener(this);
        viewDir.setOnClickListener(this);
        viewStyleChange.setOnClickListener(this);
        viewMore.setOnClickListener(this);

        viewModel.pcLinks.observe(
                this,
                new Observer<Resource<ZJPCLinkBean>>() {
                    @Override
                    public void onChanged(final Resource<ZJPCLinkBean> resource) {
                        if (resource.status == Status.Start) {
                            getDialogManager().showProgress(ZJMindMapActivity.this, "");
                        } else if (resource.status == Status.Error) {
                            getDialogManager().dismissProgress();
                        } else if (resource.status == Status.Success) {
                            getDialogManager().dismissProgress();
                            // Each successful result is stored for the share buttons and copied to
                            // the clipboard; the share popup then opens unless the lifecycle state
                            // is exactly STARTED.
                            link = resource.data.link;

                            copyLink(link);
                            if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                                return;
                            }

                            showPclinkSharePopup();
                        }
                    }
                });

        // Answers entered in viewMindView are submitted for the current map id with their question
        // id; the outcome returns through submitResult.
        viewMindView.setUploadUserAnswerInterface(
                new MindMapView.AnswerUploadListener() {
                    @Override
                    public void uploadAnswer(final int questionId, final String answer) {
                        viewModel
                                .submitMindMap(
                                        currentEve.mindMapBean.id, questionId, answer);
                        EventLogger.logEventWithId(60010822L);
                    }
                });
        viewModel.submitResult.observe(
                this,
                new Observer<Resource<JsonElement>>() {
                    @Override
                    public void onChanged(final Resource<JsonElement> resource) {
                        // Start is ignored, so no progress is shown for a submit, while Error and
                        // Success still dismiss progress and toast the result.
                        if (resource.status != Status.Start) {
                            if (resource.status == Status.Error) {
                                getDialogManager().dismissProgress();
                                ToastUtils.showShort("保存失败");
                            } else if (resource.status == Status.Success) {
                                getDialogManager().dismissProgress();
                                ToastUtils.showShort("保存成功");
                            }
                        }
                    }
                });
    }

    /**
     * Opens the share dialog; for the channel chosen, it fetches a QR code, renders the map image
     * and wraps it in a ShareInfo.
     */
    public final void shareMap() {
        // A resource flag chooses the explicit channel array over ShareChannels.DEFAULT; the
        // screen width from getScreenSize is passed as well.
        ShareDialog dialog = new ShareDialog(this, getDialogManager(),
                null, getResources().getBoolean(R.bool.zjmind_map_share_vallenix) ? new int[]{5, 0, 1, 2, 3, 4}
                : ShareChannels.DEFAULT, getScreenSize().x) {
            @Override
            public Observable<ShareInfo> createShare(int channel) {
                EventLogger.logEventWithId(60010818L, "分享途径", ShareHelper.CHANNEL_NAMES.get(channel));

                // Chain: QR response, then an encoded image string from createShareImageEncoded
                // drawn from mindBean, the QR address, avatar and nickname, then a ShareInfo
                // carrying only that image url.
                return requestQrCode(3).flatMap(new Function<BaseRsp<QrCodeBean>, ObservableSource<ShareInfo>>() {
                    @Override
                    public ObservableSource<ShareInfo> apply(BaseRsp<QrCodeBean> qrCodeBeanBaseRsp) throws Exception {
                        return MindMapShareView.createShareImageEncoded(ZJMindMapActivity.this, mindBean,
                                qrCodeBeanBaseRsp.getData().codeUrl, avatarUrl, nickname)
                                .map(new Function<String, ShareInfo>() {
                                    @Override
                                    public ShareInfo apply(String imageUrl) throws Exception {
                                        ShareInfo shareInfo = new ShareInfo();
                                        shareInfo.setImageUrl(imageUrl);
                                        return shareInfo;
                                    }
                                });
                    }
                });
            }
        };
        dialog.show(true);

        EventLogger.logEventWithId(60010817L);
    }

    /**
     * Starts gray and turns blue only when a previous map exists; since findPreEve can step back
     * into the previous exam-point tree, the first map of a later tree still shows as enabled.
     */
    public final void updatePreButton() {
        viewPre.setTextColor(getResources().getColor(R.color.zjmind_9FA6B4));
        viewPre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zjmind_icon_pre_gray, 0, 0, 0);
        if (currentEve != null && currentEve.parent != null && currentEve.parent.children != null
                && currentEve.parent.mindMaps != null
                && findPreEve() != null) {
            viewPre.setTextColor(getResources().getColor(R.color.zjcommon_3c7cfc));
            viewPre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zjmind_icon_pre, 0, 0, 0);
        }
    }

    /**
     * Climbs from the current node to the nearest ancestor that has a later sibling, then takes
     * the first selectable node of that sibling. Example: current at index 2 of a parent with 3
     * children gives 3 >= 3, so climb; parent at index 0 of a grandparent with 2 children gives 1
     * < 2, so the result comes from the grandparent's child 1. The search stays inside the current
     * exam-point tree, and null makes the next button open the catalogue.
     */
    public final ZJMindTreeBean.ZJMindTreeBeanEve findNextEve() {
        ZJMindTreeBean.ZJMindTreeBeanEve temp = currentEve;
        int idxInParent = temp.indexInParent;
        temp = temp.parent;
        // 向上查找还有下一个兄弟节点的祖先
        while (temp != null && (temp.children == null
                || (idxInParent + 1 >= temp.children.size()))) {
            idxInParent = temp.indexInParent;
            temp = temp.parent;
        }
        if (temp == null) {
            return null;
        }

        return findFirstSelectable(temp.children.get(idxInParent + 1));
    }

    /**
     * Mirror of findNextEve that looks for an earlier sibling and takes its last selectable node.
     * Reaching the root with examPointIndex 2 yields the last selectable node of
     * examPointTrees[1]; with examPointIndex 0 it yields null.
     */
    public final ZJMindTreeBean.ZJMindTreeBeanEve findPreEve() {
        ZJMindTreeBean.ZJMindTreeBeanEve temp = currentEve;
        int idxInParent = temp.indexInParent;
        temp = temp.parent;
        // 向上查找还有上一个兄弟节点的祖先，找不到时退到上一棵考点树
        while (temp != null && (temp.children == null || (idxInParent - 1) < 0)) {
            idxInParent = temp.indexInParent;
            temp = temp.parent;
        }
        if (temp == null) {
            if (examPointIndex - 1 >= 0) {
                return findLastSelectable(treeBean.examPointTrees.get(examPointIndex - 1));
            }
            return null;
        }

        return findLastSelectable(temp.children.get(idxInParent - 1));
    }

    /**
     * Descends first children while a node is a grouping node (type 0) with children; it stops at
     * any other type or a childless node, so the result may lack map data and callers check
     * mindMapBean.
     */
    public final ZJMindTreeBean.ZJMindTreeBeanEve findFirstSelectable(
            final ZJMindTreeBean.ZJMindTreeBeanEve eve) {
        ZJMindTreeBean.ZJMindTreeBeanEve inner = eve;
        while (inner.type == 0
                && !CollectionUtils.isEmpty(inner.children)) {
            inner = inner.children.get(0);
        }
        return inner;
    }

    /**
     * Same descent along last children, giving the final node of a subtree.
     */
    public final ZJMindTreeBean.ZJMindTreeBeanEve findLastSelectable(
            final ZJMindTreeBean.ZJMindTreeBeanEve eve) {
        ZJMindTreeBean.ZJMindTreeBeanEve inner = eve;
        while (inner.type == 0
                && !CollectionUtils.isEmpty(inner.children)) {
            inner = inner.children.get(inner.children.size() - 1);
        }
        return inner;
    }

    /**
     * A preset QR address from the intent is wrapped in a BaseRsp with code 1 and emitted through
     * Observable.just, so both branches give the same stream type; otherwise QrCodeApi is asked
     * with the caller's version, which is 3 for sharing and 7 for saving.
     */
    public Observable<BaseRsp<QrCodeBean>> requestQrCode(int version) {
        String defaultQrcode = getIntent().getStringExtra(EXTRA_QRCODE_KEY);
        if (EmptyChecker.isNotEmptyText(defaultQrcode)) {
            QrCodeBean qrCodeBean = new QrCodeBean();
            qrCodeBean.codeUrl = defaultQrcode;
            BaseRsp<QrCodeBean> baseRsp = new BaseRsp<>();
            baseRsp.setCode(1);
            baseRsp.setData(qrCodeBean);
            return Observable.just(baseRsp);
        }

        return QrCodeApi.getQrCode(version, 0L);
    }

    /**
     * Display size in pixels of the default display; shareMap uses its x as the dialog width.
     */
    public final Point getScreenSize() {
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        return outSize;
    }

    /**
     * Ties the progress dialog to the share life cycle: onStart shows it, and onFailure, onDone
     * and onUninstalled hide it; every outcome is reported by a toast.
     */
    public ShareItem.ShareCallback createShareCallback(final int shareType) {
        return new BaseShareCallback(ShareCallbackFactory.create()) {
            @Override
            public void onUninstalled() {
                super.onUninstalled();
                getDialogManager().dismissProgress();
                String platform = "应用";
                // shareType picks the name in the not-installed message: 0 and 1 give one app
                // name, 2 and 3 another, 4 a third, and any other value keeps the generic word.
                switch (shareType) {
                    case 1:
                    case 0: {
                        platform = "微信";
                        break;
                    }
                    case 2:
                    case 3: {
                        platform = "QQ";
                        break;
                    }
                    case 4: {
                        platform = "微博";
                        break;
                    }

                    default: {
                        break;
                    }
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(getContext(), platform + "未安装或版本太低", 0).show();
            }

            @Override
            public void onStart(final int type, final String message) {
                super.onStart(type, message);
                getDialogManager().showProgress(ZJMindMapActivity.this, "");
            }

            @Override
            public void onFailure(final Throwable e) {
                super.onFailure(e);
                getDialogManager().dismissProgress();
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onSuccess(final ShareInfo shareInfo) {
                super.onSuccess(shareInfo);
                Toast.makeText(getContext(), "分享成功", 0).show();
            }

            @Override
            public void onError(final ShareInfo shareInfo, final Throwable t) {
                super.onError(shareInfo, t);
                Toast.makeText(getContext(), "分享失败", 0).show();
            }

            @Override
            public void onCancel(final ShareInfo shareInfo) {
                super.onCancel(shareInfo);
                Toast.makeText(getContext(), "分享取消", 0).show();
            }

            @Override
            public void onDone(final ShareInfo shareInfo) {
                super.onDone(shareInfo);
                getDialogManager().dismissProgress();
            }

            // Toasts in this callback use the activity as their context.
            public final Context getContext() {
                return ZJMindMapActivity.this;
            }
        };
    }

    /**
     * Inserts the bitmap through MediaStore.Images.Media.insertImage titled "MindMap_" plus the
     * current millis, and returns true only when a non-empty URL comes back. A null bitmap returns
     * false without showing progress.
     */
    public boolean saveBitmapToGallery(final FbActivity activity, final Bitmap bitmap) {

        String descr = "MindMap_" + System.currentTimeMillis();
        boolean result = false;
        if (bitmap != null) {
            activity.getDialogManager().showProgress(activity, "正在保存到手机相册");
            String url = null;
            try {
                url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                        descr, null);

            } catch (Exception e) {
                AppLogger.error("ImageUtils", "insertImage failed", e);
            } finally {
                activity.getDialogManager().dismissProgress();
                // The finally block runs after an exception too; url then stays null and the
                // result is false.
                result = !TextUtils.isEmpty(url);
            }
        }

        return result;
    }

    /**
     * Granted access saves the image; denied access opens a dialog that cannot be cancelled, whose
     * two buttons are handled by PermissionDialogListener.
     */
    public void onPermissionResult(final boolean getPermission) {
        if (getPermission) {
            saveMapImage();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setDialogManager(getDialogManager());
            builder.setMessage("此功能需要允许读取sd卡权限");
            builder.setCancelable(false);

            builder.setPositiveButton("申请权限");
            builder.setNegativeButton("退出");
            builder.setListener(new PermissionDialogListener(this));

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public final void saveMapImage() {
        // The QR request and bitmap rendering run on an io thread and the result is handled on the
        // main thread; progress is shown on subscribe and dismissed on both success and error.
        requestQrCode(7).subscribeOn(Schedulers.io()).
                flatMap(new Function<BaseRsp<QrCodeBean>, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(BaseRsp<QrCodeBean> qrCodeBeanBaseRsp)
                            throws Exception {
                        return MindMapShareView.createShareBitmap(ZJMindMapActivity.this, mindBean,
                                qrCodeBeanBaseRsp.getData().codeUrl, avatarUrl, nickname);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                cancelHandle -> getDialogManager().showProgress(ZJMindMapActivity.this, "")).
                subscribe(new EventConsumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        getDialogManager().dismissProgress();
                        // saveBitmapToGallery shows its own progress while writing and the toast
                        // follows its boolean result.
                        if (saveBitmapToGallery(getActivity(), bitmap)) {
                            ToastUtils.showShort("保存成功");
                        } else {
                            ToastUtils.showShort("保存失败");
                        }
                    }
                }, e -> {
                    ToastUtils.showShort("保存失败");
                    getDialogManager().dismissProgress();
                    e.printStackTrace();
                });
    }

    /**
     * Shows the guide overlay only when mindMapMode is false and the stored flag is not yet set;
     * the flag is written right after inflating, so the stub is inflated at most once.
     */
    public final void showStyleGuide() {
        if (!SpCache.getBoolean("sp_name_zhaojiao", "sp_zj_key_mindmap_guide",
                Boolean.FALSE) && !mindMapMode) {
            final View viewGuide = ((ViewStub) findViewById(R.id.viewGuide)).inflate();
            viewGuide.setOnClickListener(v -> {
                viewGuide.setVisibility(View.GONE);
            });
            SpCache.putBoolean("sp_name_zhaojiao", "sp_zj_key_mindmap_guide",
                    Boolean.TRUE);
        }
    }

    /**
     * currentEve is assigned only here, so examPointIndex always refers to the exam-point tree of
     * the current node.
     */
    public final void setCurrentEve(final ZJMindTreeBean.ZJMindTreeBeanEve eve) {
        this.currentEve = eve;
        examPointIndex = findExamPointIndex(eve, treeBean);
    }

    /**
     * Climbs parent links to the root and finds its position in examPointTrees by identity (==),
     * not equals; e.g. a root that is the same object as examPointTrees[2] gives 2. Null input or
     * a root not in the list gives 0.
     */
    public static int findExamPointIndex(final ZJMindTreeBean.ZJMindTreeBeanEve eve,
                                         final ZJMindTreeBean bean) {
        if (bean == null || eve == null) {
            return 0;
        }
        ZJMindTreeBean.ZJMindTreeBeanEve tmp = eve;
        while (tmp.parent != null) {
            tmp = tmp.parent;
        }
        for (int i = 0; i < bean.examPointTrees.size(); i++) {
            if (bean.examPointTrees.get(i) == tmp) {
                return i;
            }
        }
        // 没有找到，默认从第一个开始
        return 0;
    }

    @Override
    public String getPageId() {
        return "tc_mindmap";
    }

    /**
     * true shows viewPortraitMind and hides viewMindView; false does the reverse.
     */
    public final void switchMapView(boolean isPortraitMind) {
        if (isPortraitMind) {
            viewMindView.setVisibility(View.GONE);
            viewPortraitMind.setVisibility(View.VISIBLE);
        } else {
            viewMindView.setVisibility(View.VISIBLE);
            viewPortraitMind.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        // Dispatches by view id for the header buttons and the more-menu rows; each action also
        // logs tracking with the mode from getModeName.
        if (v.getId() == R.id.viewBack) {
            finish();
            EventLogger.logEventWithId(60010812L);
        } else if (v.getId() == R.id.viewLink) {
            if (currentEve == null) {
                return;
            }

            // The link result is handled by the pcLinks observer, which copies it and may open the
            // link share popup.
            viewModel.loadPcLink(currentEve.mindMapBean.id);

            String mode = getModeName();
            EventTracker tracker = EventTracker.getInstance();
            tracker.addParam("current_page", "tc_mindmap");
            tracker.addParam("tc_mindmapmode", mode);
            tracker.track("tc_mindmap_copylink");

            MindTrackHelper.trackAction("复制链接", mode, courseKey);
        } else if (v.getId() == R.id.viewDir) {
            showCataloguePopup();
            StatHelper.trackClick(v, "tc_mindmap_list");
        } else if (v.getId() == R.id.viewNext) {
            if (currentEve == null) {
                return;
            }
            // Next needs the parent, its children and its mindMaps to be non-null; when no
            // following map node exists the catalogue opens instead.
            if (currentEve.parent == null || currentEve.parent.children == null
                    || currentEve.parent.mindMaps == null) {
                return;
            }

            ZJMindTreeBean.ZJMindTreeBeanEve nextEve = findNextEve();
            if (nextEve == null || nextEve.mindMapBean == null) {
                showCataloguePopup();
                return;
            }

            setCurrentEve(nextEve);
            viewModel.loadMind(currentEve.mindMapBean.id);
            updatePreButton();

            // Set so the next catalogue opening expands to the newly shown map.
            needSyncCatalogue = true;
            String mode = getModeName();
            EventTracker tracker = EventTracker.getInstance();
            tracker.addParam("current_page", "tc_mindmap");
            tracker.addParam("tc_mindmapmode", mode);
            tracker.track("tc_mindmap_next");
            MindTrackHelper.trackEntry("下一篇", mode, courseKey);
        } else if (v.getId() == R.id.viewPre) {
            if (currentEve == null) {
                return;
            }
            // Previous checks the parent and its children but not mindMaps; when no earlier map
            // exists nothing happens.
            if (currentEve.parent == null || currentEve.parent.children == null) {
                return;
            }

            ZJMindTreeBean.ZJMindTreeBeanEve preEve = findPreEve();
            if (preEve == null || preEve.mindMapBean == null) {
                return;
            }

            setCurrentEve(preEve);
            viewModel.loadMind(currentEve.mindMapBean.id);
            updatePreButton();

            needSyncCatalogue = true;
            String mode = getModeName();
            EventTracker tracker = EventTracker.getInstance();
            tracker.addParam("current_page", "tc_mindmap");
            tracker.addParam("tc_mindmapmode", mode);
            tracker.track("tc_mindmap_pre");
            MindTrackHelper.trackEntry("上一篇", mode, courseKey);
        } else if (v.getId() == R.id.viewShare) {
            if (currentEve == null) {
                return;
            }
            shareMap();

            String mode = getModeName();
            EventTracker tracker = EventTracker.getInstance();
            tracker.addParam("current_page", "tc_mindmap");
            tracker.addParam("tc_mindmapmode", mode);
            tracker.track("tc_mindmap_sharemap");
            MindTrackHelper.trackAction("分享导图", mode, courseKey);
        } else if (v.getId() == R.id.viewLocalSave) {
            if (currentEve == null) {
                return;
            }

            String mode = getModeName();
            EventTracker tracker = EventTracker.getInstance();
            tracker.addParam("current_page", "tc_mindmap");
            tracker.addParam("tc_mindmapmode", mode);
            tracker.track("tc_mindmap_download");
            MindTrackHelper.trackAction("下载导图", mode, courseKey);

            // The permission result goes to the ZJMindMapPermissionCallback built around this
            // activity.
            permissionCallback = new ZJMindMapPermissionCallback(this);
            PermissionRequester requester = PermissionRequester.with(this);
            requester.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            requester.listener(permissionCallback);
        } else if (v.getId() == R.id.viewStyleChange) {
            // The new style is stored, applied and possibly explained by the guide before
            // tracking, so the logged mode is the new one.
            mindMapMode = !mindMapMode;
            GuideStyleHelper.writeMindStylePref(mindMapMode);

            switchMapView(mindMapMode);

            showStyleGuide();

            String mode = getModeName();
            EventTracker tracker = EventTracker.getInstance();
            tracker.addParam("current_page", "tc_mindmap");
            tracker.addParam("tc_mindmapmode", mode);
            tracker.track("tc_mindmap_chmod");
            MindTrackHelper.trackEntry("切换导图模式", mode, courseKey);
        } else if (v.getId() == R.id.viewMore) {
            showMoreMenu();

            String mode = getModeName();
            EventTracker tracker = EventTracker.getInstance();
            tracker.addParam("current_page", "tc_mindmap");
            tracker.addParam("tc_mindmapmode", mode);
            tracker.track("tc_mindmap_more");
            MindTrackHelper.trackEntry("更多", mode, courseKey);
        }
    }

    /**
     * Puts the link on the clipboard as plain text under a fixed label.
     */
    public final void copyLink(String link) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("思维导图链接", link);
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Built once with the same full-height top placement as the catalogue; its two buttons share a
     * text containing link through share items 1 and 2, and the second also sets the link as jump
     * URL.
     */
    public final void showPclinkSharePopup() {
        if (pclinkPopup == null) {
            View qrcodeShare = LayoutInflater.from(this).inflate(
                    R.layout.zjmind_pclink_share_pop,
                    viewRoot, false);
            pclinkPopup = new PopupWindow(qrcodeShare,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    viewRoot.getHeight() + AppBarUtils.getStatusBarHeight(this), true);
            pclinkPopup.setBackgroundDrawable(new BitmapDrawable());
            pclinkPopup.setClippingEnabled(false);
            pclinkPopup.setOutsideTouchable(true);

            qrcodeShare.findViewById(R.id.viewClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    pclinkPopup.dismiss();
                }
            });
            qrcodeShare.findViewById(R.id.viewWx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    EventLogger.logEventWithId(60010814L);
                    final ShareInfo shareInfo = new ShareInfo();
                    // link is read when the button is pressed, so the most recently loaded link is
                    // shared.
                    shareInfo.setTitle("复制链接在电脑浏览器中打开，即可在电脑中编辑该思维导图:" + link);
                    shareInfo.setDescription("思维导图");

                    ShareItem shareItem = ShareHelper.getShareItem(1,
                            new ShareItem.ShareContext() {
                                @Override
                                public ShareInfo getShareInfo() throws Exception {
                                    return shareInfo;
                                }
                            });
                    // The share callback is built on top of createShareCallback(1); a failure also
                    // closes the popup.
                    shareItem.share(null, 1, new BaseShareCallback(createShareCallback(1)) {
                        @Override
                        public void onFailure(Throwable throwable) {
                            super.onFailure(throwable);
                            pclinkPopup.dismiss();
                        }
                    });
                }
            });
            qrcodeShare.findViewById(R.id.viewQQ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    EventLogger.logEventWithId(60010815L);

                    final ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setTitle("复制链接在电脑浏览器中打开，即可在电脑中编辑该思维导图:" + link);
                    shareInfo.setDescription("思维导图");
                    shareInfo.setJumpUrl(link);

                    ShareItem shareItem = ShareHelper.getShareItem(2,
                            new ShareItem.ShareContext() {
                                @Override
                                public ShareInfo getShareInfo() throws Exception {
                                    return shareInfo;
                                }
                            });
                    shareItem.share(null, 2, new BaseShareCallback(createShareCallback(2)) {
                        @Override
                        public void onFailure(Throwable throwable) {
                            super.onFailure(throwable);
                            pclinkPopup.dismiss();
                        }
                    });
                }
            });
        }

        if (!pclinkPopup.isShowing()) {
            pclinkPopup.showAtLocation(viewRoot, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window gains focus, viewMindView's keyboard listener is set up again.
        if (hasFocus) {
            viewMindView.setupKeyboardListener();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Popups still showing are dismissed so their windows do not outlive the activity, and the
        // avatar subscription is disposed.
        if (pclinkPopup != null && pclinkPopup.isShowing()) {
            pclinkPopup.dismiss();
        }
        if (cataloguePopup != null && cataloguePopup.isShowing()) {
            cataloguePopup.dismiss();
        }
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }
}
