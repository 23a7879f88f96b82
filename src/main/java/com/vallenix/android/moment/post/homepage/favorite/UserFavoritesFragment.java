/*
 * Shows either liked items or favorited items in one list, and a radio switcher picks tab 0
 * (likes) or tab 1 (favorites). switchTab rebuilds the per-type click callbacks, builds a fresh
 * adapter around them, attaches the shared ListHelper to that tab's activity-scoped view model,
 * and loads only if the list is empty. The like and favor handlers send a request through
 * FavorManager, observe a single result, update the item and drop it from the list once it no
 * longer belongs to the current tab. Cancelled favorites are also reported to a hosting
 * UserHomeActivity, and results returned from opened screens prune the list the same way in
 * onActivityResult.
 */
package com.vallenix.android.moment.post.homepage.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.ArticleHelper;
import com.vallenix.android.moment.home.feed.data.Attribute;
import com.vallenix.android.moment.invisible.Invisible;
import com.vallenix.android.moment.post.data.CancelCollectionBean;
import com.vallenix.android.moment.post.homepage.UserHomeActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ArticleActions;
import unnamed.ArticleStats;
import unnamed.BaseListViewModel;
import unnamed.EmptyChecker;
import unnamed.EventLogger;
import unnamed.FavoriteAdapter;
import unnamed.FavorManager;
import unnamed.GroupBuyManager;
import unnamed.InvisibleActions;
import unnamed.ItemSpaceDecoration;
import unnamed.ListHelper;
import unnamed.ActionMenu;
import unnamed.PostActions;
import unnamed.PullRefreshable;
import unnamed.QuestionActions;
import unnamed.UserManager;
import unnamed.UserRelationHelper;

public class UserFavoritesFragment extends FbFragment implements PullRefreshable {
    @BindView
    public PtrFrameLayout ptrFrameLayout;
    @BindView
    public RecyclerView recyclerView;
    @BindView
    public RadioGroup switcher;

    /**
     * One helper serves both tabs; switchTab re-attaches it to the other view model and a new
     * adapter instead of creating another helper.
     */
    public ListHelper<Favorite, Long, RecyclerView.ViewHolder> listHelper = new ListHelper<>();
    /**
     * Both view models are set in onActivityCreated and stay null until then.
     */
    public UserFavoritesViewModel favoritesViewModel;
    public UserLikeViewModel likeViewModel;
    public UserRelationHelper userRelationHelper = new UserRelationHelper();
    public FavorManager favorManager = new FavorManager();
    /**
     * 0 means the likes tab and 1 the favorites tab. The like handlers and onActivityResult read
     * it to decide whether an item should leave the list.
     */
    public int tabIndex = 0;
    /**
     * These action sets are rebuilt on every switchTab, and createAdapter hands them to the new
     * adapter, so they must exist before it runs.
     */
    public ArticleActions articleActions;
    public PostActions postActions;
    public InvisibleActions invisibleActions;
    public QuestionActions questionActions;
    /**
     * Replaced on every switchTab. The click lambdas read this field at click time, so they always
     * act on the adapter that is currently shown.
     */
    public FavoriteAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return listHelper.inflate(inflater, container, R.layout.moment_user_favorite_fragment);
    }

    /**
     * Reports only when the host is a UserHomeActivity; in any other activity the cancellation is
     * not passed on.
     */
    public void cancelCollection(CancelCollectionBean cancelCollectionBean) {
        FragmentActivity activity = getActivity();
        if (activity instanceof UserHomeActivity) {
            ((UserHomeActivity) activity).onCollectionCanceled(cancelCollectionBean);
        }
    }


    /**
     * Serves as the article-click callback and always reports the click as handled.
     */
    public final Boolean openArticle(Article article) {
        ArticleHelper.open(getFbActivity(), article);
        return true;
    }


    public final FavoriteAdapter createAdapter(BaseListViewModel<Favorite, Long> viewModel) {
        // The view model's loadMore becomes the adapter's load-more trigger, so scrolling pages
        // through whichever tab's model was passed in.
        adapter = new FavoriteAdapter(viewModel::loadMore, articleActions, postActions, questionActions, invisibleActions);
        return adapter;
    }

    /**
     * The single menu entry's text depends on the current favor state. Position 0 toggles the
     * favorite via favorArticle, and any other position goes to ArticleStats. Tapping cancel logs
     * event 30040112L with a "state" field and reports the click to Sensors tracking.
     */
    public final boolean showArticleFavorMenu(Article article, FavoriteAdapter adapter) {
        ActionMenu actionMenu = new ActionMenu();
        actionMenu.setCancelText(getString(R.string.cancel));
        actionMenu.setItems(article.isFavor() ? "取消收藏" : "收藏本条内容");
        actionMenu.setOnItemClickListener((position, item) -> {
            if (position == 0) {
                favorArticle(article, adapter);
            } else {
                ArticleStats.onMenuItemClick(article, 2);
            }
        });
        actionMenu.setOnCancelClickListener(view -> {
            EventLogger.trackEvent(30040112L, "state", "取消");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        actionMenu.show(ptrFrameLayout);
        return true;
    }

    /**
     * Offers only an unlike entry, and any item tap runs likeArticle, which flips the current like
     * state. There is no guest check here, unlike the post and invisible menus.
     */
    public final boolean showArticleLikeMenu(Article article, FavoriteAdapter adapter) {
        ActionMenu actionMenu = new ActionMenu();
        actionMenu.setCancelText(getString(R.string.cancel));
        actionMenu.setItems("取消点赞");
        actionMenu.setOnItemClickListener((position, item) -> {
            likeArticle(article, adapter);
        });
        actionMenu.show(ptrFrameLayout);
        return true;
    }


    /**
     * Guests are sent to login and see no menu. The single entry removes the like.
     */
    public final void showInvisibleLikeMenu(Invisible invisible, FavoriteAdapter adapter) {
        if (UserManager.getInstance().isGuest()) {
            GroupBuyManager.toLogin(getFbActivity(), false);
            return;
        }
        ActionMenu actionMenu = new ActionMenu();
        actionMenu.setCancelText(getString(R.string.cancel));
        actionMenu.setItems("取消点赞");
        actionMenu.setOnItemClickListener((position, item) -> likeInvisible(invisible, adapter));
        actionMenu.show(ptrFrameLayout);
    }

    /**
     * After the guest check, the only entry cancels the favorite through favorPost. Cancelling the
     * menu is logged like the article favorite menu.
     */
    public final void showPostFavorMenu(Post post, FavoriteAdapter adapter) {
        if (UserManager.getInstance().isGuest()) {
            GroupBuyManager.toLogin(getFbActivity(), false);
            return;
        }
        ActionMenu actionMenu = new ActionMenu();
        actionMenu.setCancelText(getString(R.string.cancel));
        actionMenu.setItems("取消收藏");
        actionMenu.setOnItemClickListener((position, item) -> favorPost(post, adapter));
        actionMenu.setOnCancelClickListener(view -> {
            EventLogger.trackEvent(30040112L, "state", "取消");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        actionMenu.show(ptrFrameLayout);
    }

    public final void showPostLikeMenu(Post post, FavoriteAdapter adapter) {
        if (UserManager.getInstance().isGuest()) {
            GroupBuyManager.toLogin(getFbActivity(), false);
            return;
        }
        ActionMenu actionMenu = new ActionMenu();
        actionMenu.setCancelText(getString(R.string.cancel));
        actionMenu.setItems("取消点赞");
        actionMenu.setOnItemClickListener((position, item) -> likePost(post, adapter));
        actionMenu.show(ptrFrameLayout);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to the activity, so their loaded lists outlive this
        // fragment's view and are shared with other fragments of the same activity.
        favoritesViewModel = new ViewModelProvider(getActivity()).get(UserFavoritesViewModel.class);
        likeViewModel = new ViewModelProvider(getActivity()).get(UserLikeViewModel.class);
        // The list opens on the likes tab whatever button the layout checks, because the listener
        // below is set only after this call.
        switchTab(0);
        switcher.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            // Any checked id other than switcher_like, including -1 after a cleared check, selects
            // the favorites tab.
            if (checkedId == R.id.switcher_like) {
                switchTab(0);
            } else {
                switchTab(1);
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
        recyclerView.addItemDecoration(new ItemSpaceDecoration(getContext()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result data, the attribute is null and both request-code branches do nothing.
        Attribute attribute = (data == null) ? null :
                data.getParcelableExtra(Attribute.class.getName());
        // Both codes remove the item from the list once the returned attribute shows it has left
        // the current tab: no longer liked on tab 0, or no longer favorited on tab 1. On the
        // favorites tab they also report the cancellation. The codes differ only in the first
        // CancelCollectionBean argument, 2 or 1, the same values favorArticle and favorPost send.
        switch (requestCode) {
            case 1991:
                if (tabIndex == 0) {
                    if (null != adapter && null != attribute && !attribute.isLike()) {
                        adapter.removeItem(attribute);
                    }
                } else {
                    if (null != adapter && null != attribute && !attribute.isFavorite()) {
                        adapter.removeItem(attribute);
                        cancelCollection(new CancelCollectionBean(2, attribute.getId()));
                    }
                }
                break;
            case 1992:
                if (tabIndex == 0) {
                    if (null != adapter && null != attribute && !attribute.isLike()) {
                        adapter.removeItem(attribute);
                    }
                } else {
                    if (null != adapter && null != attribute && !attribute.isFavorite()) {
                        adapter.removeItem(attribute);
                        cancelCollection(new CancelCollectionBean(1, attribute.getId()));
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * The tab value is captured by the more-click lambdas, so the menus offer favorite actions on
     * tab 1 and like actions on any other tab. The actions must be rebuilt whenever the tab
     * changes.
     */
    public final void initActionHelpers(int tab) {
        ArticleActions.Builder articleBuilder = new ArticleActions.Builder();
        articleBuilder.setOnMoreClick((Article article) -> {
            if (1 == tab) {
                showArticleFavorMenu(article, adapter);
            } else {
                showArticleLikeMenu(article, adapter);
            }
            return true;
        });
        articleBuilder.setOnLikeClick(article -> {
            likeArticle(article, adapter);
            return true;
        });
        articleBuilder.setOnArticleClick(this::openArticle);
        articleActions = articleBuilder.build(this);

        PostActions.Builder postBuilder = new PostActions.Builder();
        postBuilder.setOnMoreClick((Post post) -> {
            if (1 == tab) {
                showPostFavorMenu(post, adapter);
            } else {
                showPostLikeMenu(post, adapter);
            }
            return true;
        });
        postBuilder.setOnLikeClick(post -> {
            likePost(post, adapter);
            return true;
        });
        // Follow and relation taps on posts go to handleUserRelation, which redraws the list when
        // the relation changes.
        postBuilder.setOnUserRelationClick((Post post) -> handleUserRelation(post));
        postActions = postBuilder.build(this);
        QuestionActions.Builder questionBuilder = new QuestionActions.Builder();
        questionBuilder.setOnLikeClick(question -> {
            likeQuestion(question, adapter);
            return true;
        });
        questionActions = questionBuilder.build(this);
        InvisibleActions.Builder invisibleBuilder = new InvisibleActions.Builder();
        // Invisible items only get a more-click action, and it always offers the unlike menu
        // whatever the tab.
        invisibleBuilder.setOnMoreClick((Invisible invisible) -> showInvisibleLikeMenu(invisible, adapter));
        invisibleActions = invisibleBuilder.build();
    }

    /**
     * The order matters: tabIndex and the action sets must be set before createAdapter, or the new
     * adapter would carry the previous tab's callbacks. Any tab other than 1 is treated as likes.
     */
    public final void switchTab(int tab) {
        tabIndex = tab;
        initActionHelpers(tab);
        if (tabIndex != 1) {
            listHelper.attach(this, likeViewModel, createAdapter(likeViewModel), false);
            likeViewModel.loadIfEmpty();
        } else {
            listHelper.attach(this, favoritesViewModel, createAdapter(favoritesViewModel), false);
            favoritesViewModel.loadIfEmpty();
        }
    }

    public void favorArticle(Article article, FavoriteAdapter adapter) {
        // Drops the observers this fragment left on the favor result from an earlier request, so
        // only the handler registered next reacts to the coming result.
        favorManager.favorResult(false).removeObservers(this);
        favorManager.favorResult(true).observe(this, onceRspLiveEvent -> {
            // Only codes 1 and 2 are handled. Any other code leaves this observer registered until
            // the next request replaces it.
            switch (onceRspLiveEvent.getCode()) {
                case 1:
                    // The local flag flips only after the request succeeds. For example, a favored
                    // article becomes unfavored, leaves the list and is reported to the host with
                    // type 2.
                    article.setFavor(!article.isFavor());
                    adapter.updateItem(article);
                    favorManager.favorResult(false).removeObservers(this);
                    if (article.isFavor()) {
                        ToastUtils.showShort("收藏成功");
                    } else {
                        adapter.removeItem(article);
                        cancelCollection(new CancelCollectionBean(2, article.getId()));
                    }
                    break;
                case 2:
                    String msg = onceRspLiveEvent.getMessage();
                    // On failure the flag is unchanged, so it still shows which operation failed.
                    // A non-empty server message replaces the fixed text.
                    if (article.isFavor()) {
                        ToastUtils.showShort(EmptyChecker.isEmpty(msg) ? "取消收藏失败" : msg);
                    } else {
                        ToastUtils.showShort(EmptyChecker.isEmpty(msg) ? "收藏失败" : msg);
                    }
                    favorManager.favorResult(false).removeObservers(this);
                    break;
            }

        });
        // Articles without extend info send -1 as the request id.
        long reqId = article.getExtendInfo() == null ? -1 : article.getExtendInfo().getReqId();
        // Sends the state before the toggle with object type 1 and a null source, while the other
        // requests here pass getReqSource().
        favorManager.toggleFavor(article.isFavor(), article.getId(), 1, reqId, null);
    }

    public final void favorPost(Post post, FavoriteAdapter adapter) {
        favorManager.favorResult(false).removeObservers(this);
        favorManager.favorResult(true).observe(this, onceRspLiveEvent -> {
            switch (onceRspLiveEvent.getCode()) {
                case 1:
                    // A successful toggle to unfavored removes the post and reports it with type
                    // 2's counterpart, 1. No toast is shown on success, and failures ignore the
                    // server message.
                    post.setFavored(!post.getFavored());
                    if (!post.getFavored()) {
                        adapter.removeItem(post);
                        cancelCollection(new CancelCollectionBean(1, post.getId()));
                    }
                    favorManager.favorResult(false).removeObservers(this);
                    break;
                case 2:
                    if (post.getFavored()) {
                        ToastUtils.showShort("取消收藏失败");
                    } else {
                        ToastUtils.showShort("收藏失败");
                    }
                    favorManager.favorResult(false).removeObservers(this);
                    break;
            }

        });
        long reqId = post.getExtendInfo() == null ? -1 : post.getExtendInfo().getReqId();
        // The post's current favored state goes with object type 3, and -1 is sent when there is
        // no extend info.
        favorManager.toggleFavor(post.getFavored(), post.getId(), 3, reqId, getReqSource());
    }


    @Override
    public void setPullRefreshEnabled(boolean refreshEnabled) {
        // Lets the list framework turn pull-to-refresh on or off by enabling the container.
        ptrFrameLayout.setEnabled(refreshEnabled);
    }

    /**
     * When the relation changed, the whole list is redrawn, since other rows may show the same
     * user; otherwise only this post is refreshed.
     */
    public final boolean handleUserRelation(Post post) {
        userRelationHelper.handleRelation(this,
                post.getUserRelation(),
                (changed) -> {
                    if (changed) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.refreshItem(post);
                    }
                    return true;
                });
        return true;
    }


    public final void likeArticle(Article article, FavoriteAdapter adapter) {
        favorManager.likeResult(false).removeObservers(this);
        // Registers the same one-shot pattern as favorArticle, but on the like result.
        favorManager.likeResult(true).observe(this, onceRspLiveEvent -> {
            switch (onceRspLiveEvent.getCode()) {
                case 1:
                    article.setLike(!article.isLike());
                    // The count moves by one in the new direction. For example, a liked article
                    // with 10 likes becomes unliked with 9.
                    article.setLikeNum(article.getLikeNum() + (article.isLike() ? 1 : -1));
                    favorManager.likeResult(false).removeObservers(this);
                    // Unliked items leave the list only on the likes tab. On the favorites tab
                    // they stay, because that list does not depend on likes.
                    if (!article.isLike() && tabIndex == 0) {
                        adapter.removeItem(article);
                    }
                    break;
                case 2:
                    String msg = onceRspLiveEvent.getMessage();
                    ToastUtils.showShort(EmptyChecker.isEmpty(msg) ? "点赞失败" : msg);
                    favorManager.likeResult(false).removeObservers(this);
                    break;
            }
        });
        long reqId = article.getExtendInfo() == null ? -1 : article.getExtendInfo().getReqId();
        favorManager.toggleLike(article.isLike(), article.getId(), 1, reqId, getReqSource());
    }

    public final void likeInvisible(Invisible invisible, FavoriteAdapter adapter) {
        favorManager.likeResult(false).removeObservers(this);
        // A successful request removes the item whatever the current tab.
        favorManager.likeResult(true).observe(this, onceRspLiveEvent -> {
            switch (onceRspLiveEvent.getCode()) {
                case 1:
                    favorManager.likeResult(false).removeObservers(this);
                    adapter.removeItem(invisible);
                    break;
                case 2:
                    String msg = onceRspLiveEvent.getMessage();
                    ToastUtils.showShort(EmptyChecker.isEmpty(msg) ? "取消点赞失败" : msg);
                    favorManager.likeResult(false).removeObservers(this);
                    break;
            }
        });
        // Always passes true as the current state, so the request always removes the like. The
        // item's own type is used as the object type, with -1 as the request id.
        favorManager.toggleLike(true, invisible.id, invisible.type, -1L, getReqSource());
    }

    public final void likePost(Post post, FavoriteAdapter adapter) {
        favorManager.likeResult(false).removeObservers(this);
        favorManager.likeResult(true).observe(this, onceRspLiveEvent -> {
            switch (onceRspLiveEvent.getCode()) {
                case 1:
                    post.setLiked(!post.getLiked());
                    // Same count update as likeArticle. On failure the row is also refreshed so it
                    // redraws from the unchanged post.
                    post.setLikeNum(post.getLikeNum() + (post.getLiked() ? 1 : -1));
                    favorManager.likeResult(false).removeObservers(this);
                    if (!post.getLiked() && tabIndex == 0) {
                        adapter.removeItem(post);
                    }
                    break;
                case 2:
                    String msg = onceRspLiveEvent.getMessage();
                    ToastUtils.showShort(EmptyChecker.isEmpty(msg) ? "点赞失败" : msg);
                    adapter.refreshItem(post);
                    favorManager.likeResult(false).removeObservers(this);
                    break;
            }
        });
        long reqId = post.getExtendInfo() == null ? -1 : post.getExtendInfo().getReqId();
        // Uses object type 3 and the post's like state before the toggle.
        favorManager.toggleLike(post.getLiked(), post.getId(), 3, reqId, getReqSource());
    }

    public final void likeQuestion(Question question, FavoriteAdapter adapter) {
        favorManager.likeResult(false).removeObservers(this);
        favorManager.likeResult(true).observe(this, onceRspLiveEvent -> {
            switch (onceRspLiveEvent.getCode()) {
                case 1:
                    // Questions only update their flag and count; an unliked question stays in the
                    // list even on the likes tab.
                    question.setIsLiked(!question.getIsLiked());
                    question.setLikeNum(question.getLikeNum() + (question.getIsLiked() ? 1 : -1));
                    favorManager.likeResult(false).removeObservers(this);
                    break;
                case 2:
                    String msg = onceRspLiveEvent.getMessage();
                    ToastUtils.showShort(EmptyChecker.isEmpty(msg) ? "点赞失败" : msg);
                    favorManager.likeResult(false).removeObservers(this);
                    break;
            }
        });
        long reqId = question.getExtendInfo() == null ? -1 : question.getExtendInfo().getReqId();
        // Uses object type 5 and the question's like state before the toggle.
        favorManager.toggleLike(question.getIsLiked(), question.getId(), 5, reqId, getReqSource());
    }

    /**
     * Constant request source attached to every like and post-favor request from this screen.
     */
    public final String getReqSource() {
        return "vallenix.feeds.fav";
    }
}
