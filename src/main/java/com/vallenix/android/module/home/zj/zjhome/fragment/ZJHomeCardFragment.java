/*
 * Shows one home card inside a parent fragment as a tree list, with ZJHomeCardView drawing it and
 * ZJCardViewModel supplying its data. onActivityCreated reads the Card from the arguments, builds
 * the card view, the key point view and the guide controller, creates the view model and
 * subscribes to it, then runs a load if one was asked for earlier. loadCard asks the view model
 * for the mind tree, study state and recite book config, whose results reach the card view through
 * the LiveData observers, and refreshes the favorite card, whose callbacks render the card or
 * offer a retry. needRefresh records a load that was requested before the card or view model
 * existed. The visibility flag set by visible and invisible decides whether an advert load starts
 * after a card is shown.
 */
package com.vallenix.android.module.home.zj.zjhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.home.ti.FloatingAdvertManager;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.accountcommon.area.data.UserStudyStateBean;
import com.vallenix.android.module.home.ZJCardViewModel;
import com.vallenix.android.module.home.zj.zjhome.ZJHomeCardView;
import com.vallenix.android.module.home.zj.zjhome.ZJMenuRouter;
import com.vallenix.android.module.home.zj.zjhome.keypoint.ZJSubjectKeyPointView;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigListBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean;
import com.vallenix.android.treeview.TreeViewList;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdvertDialogLoader;
import unnamed.Callback2;
import unnamed.CancelHandle;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.EventLogger;
import unnamed.EventTracker2;
import unnamed.ExposureItem;
import unnamed.FragmentVisibilityListener;
import unnamed.HomeHelper;
import unnamed.KeyPointActionHelper;
import unnamed.KeyPointView;
import unnamed.MenuClickListener;
import unnamed.NewUserGuideController;
import unnamed.PageConfig;
import androidx.core.view.ViewCompat;
import unnamed.SpCache;
import androidx.lifecycle.ViewModelProvider;

public class ZJHomeCardFragment extends BaseFragment implements FragmentVisibilityListener, PageConfig.Callback {

    @BindView
    public TreeViewList treeView;
    public NewUserGuideController menuManager;
    public Card card;
    public ZJCardViewModel viewModel;
    public CompositeDisposable disposables;
    public boolean needRefresh;
    public FloatingAdvertManager advertManager;
    public HomeHelper pageLoader;
    public CancelHandle requestDisposable;
    public boolean isVisibleToUser = false;

    public ZJHomeCardView cardView;
    public ZJMenuRouter menuRouter = new ZJMenuRouter();

    /**
     * The activity and card arguments are not passed on; only the list and the expand callback
     * reach ZJSubjectKeyPointView.
     */
    public static KeyPointView createKeyPointView(FbActivity activity, Card card,
                                  ListView treeView, Callback2<Boolean> expandAllCallBack) {
        return new ZJSubjectKeyPointView(treeView, expandAllCallBack);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.vallenix.android.kuaiji.R.layout.home_card_fragment, container, false);
    }

    /**
     * Returns quietly once the fragment has no view, since load callbacks can arrive after it is
     * gone. It also clears the retry click listener that showRetry installs, so the hidden label
     * no longer reruns a load.
     */
    public final void hideLoading() {
        if (getView() == null) {
            return;
        }
        View view = getView().findViewById(R.id.loading_text);
        view.setVisibility(View.GONE);
        view.setOnClickListener(null);
        getView().findViewById(R.id.loading_progress).setVisibility(View.GONE);
    }

    public void loadData() {
        loadCard(null);
    }

    /**
     * The fragment argument is used only to dismiss its dialog when there is no card yet; loadData
     * passes null.
     */
    public void loadCard(final FbFragment fragment) {
        // Set before the checks so that an early return leaves a pending refresh, which
        // onActivityCreated runs once the card and view model exist.
        needRefresh = true;
        if (card == null) {
            if (fragment != null) {
                fragment.getDialogManager().dismiss();
            }
        }

        // A card without favoriteQuiz is treated like a missing card: nothing is loaded.
        if (card == null ||
                card.favoriteQuiz == null) {
            return;
        }

        if (viewModel == null) {
            return;
        }

        // Cleared only after every precondition above holds.
        needRefresh = false;
        int currentCourse = card.getCurrentCourse();
        // The parent's progress dialog opens only while the card info is not loaded. It is closed
        // in showCard on success or in the failure callback below.
        if (!card.infoLoaded && getParentFragment() instanceof FbFragment) {
            ((FbFragment) getParentFragment()).getDialogManager().show(getFbActivity(), "");
        }

        // The advert manager and page helper come only from a ZJHomeFragment parent. Under any
        // other parent they keep earlier values or stay null, and showCard then skips the advert.
        if (getParentFragment() instanceof ZJHomeFragment) {
            advertManager = ((ZJHomeFragment) getParentFragment()).getFloatingAdvertManager();
            pageLoader = ((ZJHomeFragment) getParentFragment()).getHomeHelper();
            if (advertManager != null) {
                advertManager.bindCard(card);
            }
        }

        // These calls return nothing here; their results arrive through the observers registered
        // in observeViewModel.
        viewModel.loadMindTree(card.currentCourse, card.getQuizId());
        viewModel.loadUserStudyState();

        // Linear scan for the current course. The last match wins, and subject stays 0 if no
        // course id matches. Example: ids 3 and 5, current course 5 with courseSubjectId "12",
        // gives subject 12. A non-numeric courseSubjectId makes parseLong throw.
        long subject = 0L;
        for (int i = 0; i < card.courseList.size(); ++i) {
            if (card.getCurrentCourse() == card.courseList.get(i).getId()) {
                subject = Long.parseLong(card.courseList.get(i).courseSubjectId);
            }
        }
        // Read-modify-write of the stored user config: only subject is replaced (narrowed to int),
        // and the object is written back under the same keys.
        UserTargetConfig userTargetConfig = (UserTargetConfig) SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        userTargetConfig.subject = (int) subject;
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_user_config", userTargetConfig);
        viewModel.loadReciteBookConfig(currentCourse, subject);
        CourseManager.getInstance().saveCurrentCourse(card.getQuizId(), card.getCurrentCourse());
        // On success the refreshed card is rendered with the helpers gathered above. On failure
        // the parent dialog closes, a network toast shows, and the loading label becomes a retry
        // button that reruns loadData.
        viewModel.updateFavoriteCard(this.card, currentCourse,
                card -> {
                    showCard(card, pageLoader, advertManager);
                    return Boolean.TRUE;
                },
                e -> {
                    if (getParentFragment() instanceof FbFragment) {
                        ((FbFragment) getParentFragment()).getDialogManager().dismiss();
                    }
                    ToastUtils.showShort(R.string.tip_load_failed_network_error);
                    ZJHomeCardFragment.this.showRetry(ZJHomeCardFragment.this::loadData);
                    return Boolean.TRUE;
                });
    }

    /**
     * Informs the parent only when it is a ZJHomeFragment; any other parent gets nothing.
     */
    public final void updateParentCard(Card card) {
        if (getParentFragment() instanceof ZJHomeFragment) {
            ((ZJHomeFragment) getParentFragment()).onCardChanged(card);
        }
    }

    /**
     * A no-op until onActivityCreated has built cardView. The view is bound first, then the
     * loading views are hidden, the parent is told about the card and its dialog is closed.
     */
    public void showCard(Card card, HomeHelper pageLoader, FloatingAdvertManager floatingAdvertManager) {
        if (cardView == null) {
            return;
        }

        cardView.bindCard(card);
        hideLoading();
        updateParentCard(card);
        if (getParentFragment() instanceof FbFragment) {
            ((FbFragment) getParentFragment()).getDialogManager().dismiss();
        }
        // While the page is visible it logs a view event, cancels any pending advert request, and
        // starts a new one, so at most one request is pending at a time. No advert is loaded
        // without an advert manager.
        if (isVisibleToUser) {
            EventLogger.logEventWithId(60010900L);

            if (requestDisposable != null && !requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
            if (floatingAdvertManager != null) {
                requestDisposable = AdvertDialogLoader.getInstance().load(this, card.getCurrentCoursePrefix(), card.getQuizId(), info -> floatingAdvertManager.showAdvert(card, info));
            }
        }
    }

    /**
     * Ignored until cardView exists, like the other show methods.
     */
    public void showStudyState(UserStudyStateBean userStudyState) {
        if (cardView == null) {
            return;
        }

        cardView.bindStudyState(userStudyState);
    }

    public void clearRefreshFlag() {
        needRefresh = false;
    }

    /**
     * Always true here.
     */
    public boolean isPageEnabled() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewCompat.setNestedScrollingEnabled(treeView, true);
        // The card is stored under its class name as the key; ZJHomeMoreMenuFragment reads it with
        // the same key.
        card = (Card) getArguments().getParcelable(Card.class.getName());

        // An item click opens the item through the router, logs it as a main-menu click (false),
        // and tracks a "home.nav" click carrying the item name. The more-menu click does nothing
        // here.
        MenuClickListener callback = new MenuClickListener() {

            @Override
            public void onMenuItemClick(View view, MenuInfo.MenuItem item, Card card) {
                menuRouter.open(getFbActivity(), item, card);
                menuRouter.logMenuClick(card, item, false);
                Map<String, Object> logVal = new HashMap<>();
                logVal.put("icon", item.name);
                EventTracker2.getInstance().trackClick(view, "home.nav", logVal);
            }

            @Override
            public void onMoreMenuClick(Card card, View moreMenuView) {
            }
        };

        // The parent fragment must implement ExposureItem, or this cast throws.
        menuManager = new NewUserGuideController(getFbActivity(), (ExposureItem) getParentFragment(), treeView);
        // The callback ignores its Boolean. It shows the new-user guide, runs the key point action
        // helper and marks the barrier state. It reads cardView, which is assigned only on the
        // next statement.
        KeyPointView keyPointView = createKeyPointView(getFbActivity(), card, treeView, b -> {
            menuManager.showNewUserGuide(card);
            new KeyPointActionHelper(getFbActivity(), null).handle(card);
            cardView.updateBarrierState(true);
        });
        cardView = new ZJHomeCardView(this, keyPointView, treeView, callback);
        // Recreated when missing or already disposed, since onDestroy disposes the container.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        // The provider is scoped to this fragment, so the model is shared across its configuration
        // changes and not with sibling cards.
        viewModel = new ViewModelProvider(this).get(ZJCardViewModel.class);
        observeViewModel();
        // Runs a load that was requested before the card and view model were ready.
        if (needRefresh) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        visible();
    }

    @Override
    public void invisible() {
        isVisibleToUser = false;
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        if (menuManager != null) {
            menuManager.dispose();
        }
    }

    @Override
    public void visible() {
        isVisibleToUser = true;
    }

    /**
     * Each observer acts only on Success; other statuses are ignored. The observers follow this
     * fragment's lifecycle.
     */
    public final void observeViewModel() {
        viewModel.studyStateLiveData.observe(this, r -> {
            if (r.status == Status.Success) {
                showStudyState(r.data);
            }
        });

        viewModel.mindTreeLiveData.observe(this, r -> {
            if (r.status == Status.Success) {
                showMindTree(r.data);
            }
        });

        // The subject is worked out again from the card as it is when the result arrives, by the
        // same scan as in loadCard.
        viewModel.reciteBookConfigLiveData.observe(this, r -> {
            if (r.status == Status.Success) {
                // get app subject
                long subject = 0L;
                for (int i = 0; i < card.courseList.size(); ++i) {
                    if (card.getCurrentCourse() == card.courseList.get(i).getId()) {
                        subject = Long.parseLong(card.courseList.get(i).courseSubjectId);
                    }
                }
                showReciteBook(subject, r.data);
            }
        });
    }

    public void showMindTree(ZJMindTreeBean mindTree) {
        if (cardView == null) {
            return;
        }

        cardView.onMindTreeUpdated(mindTree);
    }

    public void showReciteBook(long subject, ReciteBookConfigListBean reciteBookList) {
        if (cardView == null) {
            return;
        }

        cardView.onReciteBooksUpdated(subject, reciteBookList);
    }

    /**
     * Turns the loading label into a retry button. The progress view becomes INVISIBLE, so it
     * keeps its space. A tap shows progress, switches the text to loading and runs the action; the
     * label stays until hideLoading runs on success.
     */
    public void showRetry(final Runnable retryAction) {
        if (getView() == null) {
            return;
        }

        final TextView view = (TextView) getView().findViewById(R.id.loading_text);
        view.setVisibility(View.VISIBLE);
        final View progress = getView().findViewById(R.id.loading_progress);
        view.setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            view.setText(R.string.loading);
            retryAction.run();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.setText(R.string.click_retry_network_request);
        progress.setVisibility(View.INVISIBLE);
    }
}
