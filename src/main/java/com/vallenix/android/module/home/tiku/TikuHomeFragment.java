/*
 * Runs the practice home screen as a tabbed pager of cards, one per favorite quiz, and keeps the
 * selected card's course loaded. reloadCards builds the cards, picks the starting page and creates
 * or refreshes pagerAdapter. Tab selection, resume and retry go through selectCard, which resolves
 * the course and calls loadCourse. loadCourse binds the app bar and card helpers and asks
 * CardViewModel to load; the result or the failure is handed to the current page's
 * HomeCardFragment. Broadcasts for favorite changes, course changes and home tab clicks re-enter
 * this same path.
 */
package com.vallenix.android.module.home.tiku;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.vivo.push.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerHelper;
import unnamed.BroadcastConfig;
import unnamed.CardViewModel;
import unnamed.CollectionHelper;
import unnamed.CourseManager;
import unnamed.CourseSetManager;
import unnamed.EventLogger;
import unnamed.FavoriteQuizManager;
import unnamed.HomeAppBarHelper;
import unnamed.HomeCardHelper;
import unnamed.HomeCardPagerAdapter;
import unnamed.PageProperties;
import unnamed.PageRouter;
import unnamed.PageTracker;
import unnamed.PageVisibilityListener;
import unnamed.QuizManager;
import unnamed.SearchLauncher;
import unnamed.ToastHelper;
import unnamed.ViewClickTracker;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ViewPagerListener;

public class TikuHomeFragment extends BaseFragment {
    
    @BindView
    TextView title;
    @BindView
    ViewPager viewPager;
    @BindView
    TabLayout tabLayout;

    /**
     * Stays null until the first reloadCards, and several methods read null here as "cards not
     * built yet".
     */
    private HomeCardPagerAdapter pagerAdapter;
    /**
     * Created in onActivityCreated and bound to each card in loadCourse before its course loads.
     */
    private HomeAppBarHelper appBarHelper;
    private HomeCardHelper cardHelper;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131494331, container, false);

        v.findViewById(R.id.add).setOnClickListener(view -> {
            onAddClick(v, view);
        });

        // One listener is shared by two views, so both open the same menu.
        View.OnClickListener onMoreClick = view -> {
            openMoreMenu(view);
        };

        v.findViewById(2131298870).setOnClickListener(onMoreClick);

        v.findViewById(2131298050).setOnClickListener(onMoreClick);

        View.OnClickListener onPracticeClick = view -> {
            onPracticeClick(view);
        };

        v.findViewById(2131300158).setOnClickListener(onPracticeClick);
        v.findViewById(2131298051).setOnClickListener(onPracticeClick);

        ((AppBarLayout) v.findViewById(2131296487)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> {
            onOffsetChanged(layout, offset);
        });
        return v;
    }

    private void onAddClick(View v, View view) {
        openSubjectSelect();
        EventLogger.log(10010402L, new Object[0]);
        ViewClickTracker.getInstance().trackClick(v.findViewById(R.id.add), "practice.add");
    }

    private void openMoreMenu(View view) {
        Bundle bundle = new Bundle();
        // The card shown by the pager is passed to the dialog as a Parcelable, keyed by the Card
        // class name.
        HomeCardPagerAdapter adapter = (HomeCardPagerAdapter) viewPager.getAdapter();
        bundle.putParcelable(Card.class.getName(), adapter.getCard(viewPager.getCurrentItem()));
        getFbActivity().getDialogManager().showDialog(HomeMoreMenuFragment.class, bundle);
        // The event reads the tab's selected position; if no card is there, it is logged without
        // the category property.
        Card card = pagerAdapter.getCard(tabLayout.getSelectedTabPosition());
        if (card == null) {
            EventLogger.log(10010300L, new Object[0]);
        } else {
            EventLogger.log(10010300L, new Object[]{"目标考试类别", card.genCardTitle()});
        }
    }

    private void onPracticeClick(View view) {
        Card card = pagerAdapter.getCard(tabLayout.getSelectedTabPosition());
        if (card == null) {
            EventLogger.log(10010200L, new Object[0]);
        } else {
            EventLogger.log(10010200L, new Object[]{"目标考试类别", card.genCardTitle()});
        }
        // Search starts only when a card exists at the selected tab; otherwise only the event is
        // logged.
        if (card != null) {
            SearchLauncher.launch(card.getCourseSetPrefix(), getActivity(), card.courseList);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();

        AppBarLayout appBarLayout = (AppBarLayout) getView().findViewById(2131296487);
        appBarHelper = new HomeAppBarHelper((BaseActivity) getFbActivity(), appBarLayout);
        appBarHelper.init();
        // selectCard and loadCourse, which can be reached from the tab listener and from
        // reloadCards, use both helpers, so both are built before the cards load.
        cardHelper = new HomeCardHelper(getFbActivity());

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                HomeCardPagerAdapter adapter = (HomeCardPagerAdapter) viewPager.getAdapter();
                selectCard(adapter.getCard(tab.getPosition()));
                ViewClickTracker.getInstance().trackClick(tab.view, "home.practice");
                EventLogger.log(10010400L, new Object[0]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Builds the pages and moves to the page that matches the current course set and quiz.
        reloadCards();
        checkTabLayout();
        PageTracker.trackPage("home_ti_page");
    }

    @Override
    public void onResume() {
        super.onResume();

        // While hidden, resuming is deferred; onHiddenChanged resumes the card once the fragment
        // is shown and resumed.
        if (!isHidden()) {
            resumeCard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        pauseCard();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            pauseCard();
        } else if (isResumed()) {
            resumeCard();
        }
    }

    private void pauseCard() {
        // A non-null adapter means onActivityCreated has already created cardHelper.
        if (pagerAdapter == null) {
            return;
        }
        cardHelper.pause();

        Fragment f = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (f != null && f instanceof PageVisibilityListener) {
            ((PageVisibilityListener) f).onPageHidden();
        }
    }

    private void resumeCard() {
        if (pagerAdapter == null) {
            return;
        }
        cardHelper.resume();

        Fragment f = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (f != null && f instanceof PageVisibilityListener) {
            ((PageVisibilityListener) f).onPageShown();
        }

        // If the course set changed, reloadCards rebuilds everything, so the stale card is not
        // reselected; otherwise the current card is selected again to refresh its course.
        if (!checkCourseSetChanged()) {
            if (pagerAdapter != null) {
                selectCard(pagerAdapter.getCard(viewPager.getCurrentItem()));
            }
        }
    }

    private boolean checkCourseSetChanged() {
        // Checks the bounds before getCard: with no cards and current item 0, nothing is compared
        // and false is returned.
        if (pagerAdapter != null && viewPager != null
            && pagerAdapter.getCardCount() > viewPager.getCurrentItem()) {
            Card card = pagerAdapter.getCard(viewPager.getCurrentItem());
            if (!TextUtils.equals(card.getCourseSetPrefix(), CourseSetManager.getInstance().getCurrentCourseSetPrefix())) {
                reloadCards();
                return true;
            }
        }
        return false;
    }

    private void checkTabLayout() {
        if (tabLayout == null) {
        }
    }

    private void reloadCards() {
        // Example: favorites A (set 3, quiz 5) and B (set 7, no quiz), with current set 7 and quiz
        // 0. B matches, because a null quiz counts as id 0, so pos is 1. With no match, pos stays
        // 0, and if several match, the last one wins.
        int courseSetId = CourseSetManager.getInstance().getCurrentCourseSetId();
        int quizId = QuizManager.getInstance().getCurrentQuizId();
        List<FavoriteQuiz> list = FavoriteQuizManager.getInstance().getFavoriteQuizList();
        List<Card> cards = new ArrayList<>();
        int pos = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                FavoriteQuiz favoriteQuiz = list.get(i);
                Card card = new Card();
                card.favoriteQuiz = favoriteQuiz;
                cards.add(card);
                int qid = favoriteQuiz.getQuiz() == null ? 0 : favoriteQuiz.getQuiz().getId();
                if (card.getCourseSetId() == courseSetId && quizId == qid) {
                    pos = i;
                }
            }
        }
        // The page change listener is added only when the adapter is first created; later calls
        // swap the card list in place.
        if (pagerAdapter == null) {
            pagerAdapter = new HomeCardPagerAdapter(getActivity(), getChildFragmentManager(), cards);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPagerListener(viewPager));
        } else {
            pagerAdapter.setCards(cards);
            pagerAdapter.refresh();
        }
        viewPager.setCurrentItem(pos);

        // With no favorite quizzes, the subject selection page opens instead of showing content.
        if (!CollectionHelper.isNotEmpty(cards)) {
            openSubjectSelect();
        } else {
            showContent();
        }
    }

    @Override
    public BroadcastConfig getEventHandlers() {
        // Adds three broadcast actions on top of the base class handlers.
        return super.getEventHandlers()
                .add("favorite.quiz.list.changed", intent -> onFavoriteQuizChanged(intent))
                .add("course.changed", intent -> onCourseChanged(intent))
                .add("home.tab.click", intent -> onHomeTabClick(intent));
    }

    private void onFavoriteQuizChanged(Intent intent) {
        reloadCards();
    }

    private void onCourseChanged(Intent intent) {
        // Ignored unless resumed; a missing COURSE_ID extra yields -1.
        if (!isResumed()) {
            return;
        }
        int course = intent.getIntExtra("COURSE_ID", -1);

        // Same bounds check as in checkCourseSetChanged, so getCard is never asked for an index
        // past the card count.
        if (pagerAdapter.getCardCount() <= viewPager.getCurrentItem()) {
            return;
        }
        Card card = pagerAdapter.getCard(viewPager.getCurrentItem());
        if (card != null && card.getCurrentCourse() != course) {
            loadCourse(card, course);
        }
    }

    private void onHomeTabClick(Intent intent) {
        int pos = intent.getIntExtra("home.tab.index", -1);
        // Only index 0 is ignored; any other index, including -1 for a missing extra, pauses the
        // visible card.
        if (pos != 0) {
            if (!isHidden()) {
                pauseCard();
            }
        }
    }

    @Override
    public String getPageName() {
        return "home";
    }

    void selectCard(Card card) {
        // Cards without a favorite quiz or a course set are skipped silently, with no course load
        // and no page properties.
        if (card == null || card.favoriteQuiz == null) {
            return;
        }
        if (card.favoriteQuiz.getCourseSet() == null) {
            return;
        }

        FavoriteQuiz favoriteQuiz = card.favoriteQuiz;
        // A null quiz is passed as quiz id 0, matching the convention in reloadCards.
        int cid = CourseManager.getInstance().getCurrentCourse(favoriteQuiz.getCourseSet().getId(),
                favoriteQuiz.getQuiz() == null
                        ? 0 : favoriteQuiz.getQuiz().getId());

        loadCourse(card, cid);
        PageProperties.put(this, "courseSet", card.getCourseSetPrefix());
        PageProperties.put(this, "quiz_id", card.getQuizId());
        PageProperties.put(this, "course", card.getCurrentCoursePrefix());
        if (favoriteQuiz.getCourseSet() != null && favoriteQuiz.getCourseSet().isMultiCourse()) {
            EventLogger.log(10012500L, new Object[0]);
        }
    }

    private void loadCourse(Card card, int course) {
        if (card == null || card.favoriteQuiz == null) {
            return;
        }
        // ViewModelProvider(this) and getString need the fragment to be attached, so a detached
        // fragment does nothing.
        if (!isAdded()) {
            return;
        }

        CardViewModel loader = new ViewModelProvider(this).get(CardViewModel.class);
        // Progress is shown only when the course differs or the card info has not loaded; both
        // callbacks dismiss it.
        if (card.getCurrentCourse() != course || !card.infoLoaded) {
            getDialogManager().showProgress(getActivity(), getString(2131690588));
        }
        appBarHelper.bindCard(card);
        cardHelper.bindCard(card);
        // Success receives the loaded card; failure keeps the original card so a retry can select
        // it again.
        loader.loadCourse(card, course,
                rst -> onCourseLoaded(rst),
                err -> onCourseLoadFailed(card, err));
    }

    private Boolean onCourseLoaded(Card card) {
        getDialogManager().dismissProgress();

        if (pagerAdapter != null) {
            // Binds to whatever page is current when the result arrives.
            HomeCardFragment fragment = (HomeCardFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.bindCard(card, appBarHelper, cardHelper);
            }
        }
        return true;
    }

    private Boolean onCourseLoadFailed(Card card, Throwable throwable) {
        getDialogManager().dismissProgress();
        ToastHelper.show(2131690878);

        if (pagerAdapter != null) {
            HomeCardFragment fragment = (HomeCardFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment != null) {
                // Retry runs selectCard again with the same card, which resolves the current
                // course anew before loading.
                fragment.showRetry(() -> reselectCard(card));
            }
        }
        return true;
    }

    private void reselectCard(Card card) {
        selectCard(card);
    }

    public void updateBanner(Card card) {
        HomeCardPagerAdapter adapter = (HomeCardPagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // Compares by reference, so banner updates for cards that are not on screen are dropped.
        if (card != adapter.getCard(viewPager.getCurrentItem())) {
            return;
        }
        if (card.banner == null) {
            return;
        }
        if (card.banner.getBannerString() == null) {
            return;
        }
        title.setText(BannerHelper.getBannerText(card.banner));
        title.setOnClickListener(view -> {
            onBannerClick(card, view);
        });
        cardHelper.onBannerUpdated(card);

        // Search and practice buttons are shown only for a card whose menuInfo is searchable.
        updateTopButtons(card.menuInfo != null && card.menuInfo.searchable());
    }

    private void onBannerClick(Card card, View view) {
        BannerHelper.openBanner(this, card.banner);
    }

    private void updateTopButtons(boolean searchable) {
        if (getView() == null) {
            return;
        }
        // INVISIBLE rather than GONE, so the hidden buttons keep their space in the layout.
        int visibility = searchable ? View.VISIBLE : View.INVISIBLE;
        getView().findViewById(2131300158).setVisibility(visibility);
        getView().findViewById(2131298051).setVisibility(searchable ? View.VISIBLE : View.INVISIBLE);
    }

    private void openSubjectSelect() {
        // Opens subject selection with gotoHome set to false in the route query.
        PageRouter.getInstance().open(TikuHomeFragment.this, "/subject/select?gotoHome=false");
    }

    private static void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    }
}
