/*
 * Shows the key-point tree of one course, identified by the prefix and id passed through
 * newInstance, with a footer under the list. onViewCreated reads those arguments and builds the
 * guide controller and the key-point view. Each onResume calls loadCard, which assembles a Card on
 * an IO thread from several blocking requests in sequence: the menu, the key-point categories and
 * the last unfinished exercise. On the main thread it then stores the card and binds it to the
 * list. A progress dialog appears only before the first successful load, and the exposure state
 * follows isResumed.
 */
package com.vallenix.android.module.home.kj.kjcourse.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.keypoint.BriefExerciseInfo;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.ke.fragment.BaseFragment;
import com.vallenix.android.retrofit.data.TiRsp;
import com.vallenix.android.ti.api.ListCategoriesApi;
import com.vallenix.android.uni.databinding.AppFragmentKeypointBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.EmptyChecker;
import unnamed.ExposureItem;
import unnamed.ViewInflater;
import unnamed.LastExerciseRepo;
import unnamed.ApiFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.QuizParams;
import unnamed.FavoriteQuizCache;
import unnamed.StringChecker;
import unnamed.CacheHeaders;
import androidx.core.view.ViewCompat;
import unnamed.RxStream;
import unnamed.KeyPointActionHelper;
import unnamed.KeypointData;
import unnamed.KeyPointFooterView;
import unnamed.MenuApi;
import unnamed.NewUserGuideController;
import io.reactivex.schedulers.Schedulers;

public class KJKeyPointFragment extends BaseFragment implements ExposureItem {
    /**
     * The most recent card, set in handleData; it is null until the first load delivers data, and
     * the click handler passes whatever value it holds then.
     */
    public Card card;

    @ViewBinding
    public AppFragmentKeypointBinding binding;
    public String coursePrefix;
    public int courseId;

    public NewUserGuideController keyPointPresenter;
    public com.vallenix.android.module.home.zj.zjhome.keypoint.ZJSubjectKeyPointView keyPointView;
    public KeyPointFooterView keyPointFooter;

    /**
     * Stays true until a card has been delivered, so only the first load shows the progress
     * dialog.
     */
    public boolean firstLoad = true;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewInflater.inflate(this, BaseFragment.class, inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setNestedScrollingEnabled(binding.treeView, true);
        // Reads the keys written by newInstance; the fragment must be created that way, or
        // getArguments returns null here.
        coursePrefix = getArguments().getString("tiCoursePrefix");
        courseId = getArguments().getInt("tiCourseId");
        getArguments().getString("tiCourseName");
        initPresenters();
    }

    public final void initPresenters() {
        // Disposes the previous controller before building a new one when the view is created
        // again.
        if (keyPointPresenter != null) {
            keyPointPresenter.dispose();
        }
        keyPointPresenter = new NewUserGuideController(getHostActivity(), this, binding.treeView);
        // A click shows the new-user guide for the current card and then lets the action helper
        // handle the same card.
        keyPointView = new com.vallenix.android.module.home.zj.zjhome.keypoint.ZJSubjectKeyPointView(binding.treeView, view -> {
            keyPointPresenter.showNewUserGuide(card);
            new KeyPointActionHelper(getHostActivity(), null).handleClick(card);
        });
    }

    /**
     * The three argument keys must match the ones read back in onViewCreated.
     */
    public static KJKeyPointFragment newInstance(String coursePrefix, int courseId, String courseName) {
        KJKeyPointFragment fragment = new KJKeyPointFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tiCoursePrefix", coursePrefix);
        bundle.putInt("tiCourseId", courseId);
        bundle.putString("tiCourseName", courseName);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void loadCard() {
        if (firstLoad) {
            // Later resumes reload silently, without a dialog.
            getDialogManager().showProgress(getHostActivity(),"");
        }
        createCardRequest().subscribe(new ApiObserverCommon<Card>(this) {
            @Override
            public void onAfterResult() {
                super.onAfterResult();
                // Dismisses on every result, including reloads where no dialog was shown.
                getDialogManager().dismissProgress();
            }

            @Override
            public void handleData(Card card) {
                KJKeyPointFragment.this.card = card;
                bindCard(KJKeyPointFragment.this.card, binding.treeView);
                // Cleared only when data arrives, so a failed first load shows the dialog again on
                // the next resume.
                firstLoad = false;
            }
        });
    }

    @NonNull
    public final RxStream<Card> createCardRequest() {
        // The body makes blocking calls, which is allowed because it subscribes on the IO
        // scheduler; the result is observed on the main thread.
        return RxStream.<Card>create(e -> {
            Card card = new Card();
            card.favoriteQuiz = (FavoriteQuiz) FavoriteQuizCache.getInstance().getFavoriteQuizzes().get(0);
            card.currentCourse = courseId;
            card.courseList = CourseManager.getInstance().getCourseList();
            TiRsp tiRsp = (TiRsp) MenuApi.getApi().getMenu(coursePrefix).blockingFirst();
            card.menuInfo = (MenuInfo) tiRsp.getData();

            // Read only after the favorite quiz, the current course and the course list are filled
            // in, and reused for both later requests.
            int quizId = card.getQuizId();
            // Defaults to SMART and is replaced by the menu's key-point type only when the menu,
            // its keypoint and that type are all present and non-empty.
            String type = ListCategoriesApi.Filter.SMART.toString();
            if (card.menuInfo != null && card.menuInfo.keypoint != null
                    && !StringChecker.isEmpty(card.menuInfo.keypoint.type)) {
                type = card.menuInfo.keypoint.type;
            }
            tiRsp = (TiRsp) ApiFactory.getInstance().create(unnamed.ApiUrls.baseUrlOf(coursePrefix), ListCategoriesApi.class).listCategories(coursePrefix, type,
                    QuizParams.build(coursePrefix, quizId), CacheHeaders.maxAge(TimeUnit.DAYS.toSeconds(1))).blockingSingle();
            if (EmptyChecker.isNotEmptyCollection((Collection) tiRsp.getData())) {
                // Key points are stored only when the list is non-empty; otherwise the map has no
                // entry for the prefix and rendering receives null.
                card.coursePrefixToKeyPoints.put(coursePrefix, new KeypointData<>((List) tiRsp.getData()));
            }

            TiRsp latestEpisodeRsp = (TiRsp) LastExerciseRepo.getApi().getLastExercise(coursePrefix,
                    LastExerciseRepo.buildParams(coursePrefix, card.getQuizId())).blockingSingle();
            card.coursePrefixToLastUnfinishedExercise.put(coursePrefix, (BriefExerciseInfo) latestEpisodeRsp.getData());

            // Emits exactly one card per subscription.
            e.onNext(card);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public final void bindCard(final Card card, ListView treeView) {
        keyPointView.renderKeypoints(   card.coursePrefixToKeyPoints.get(coursePrefix), card, 1, 0);
        // Removes the existing footer so that it ends up attached exactly once after the add
        // below.
        if (treeView.getFooterViewsCount()!=0) {
            if (keyPointFooter != null)
                treeView.removeFooterView(keyPointFooter.getView());
        }
        if (keyPointFooter == null) {
            keyPointFooter = new KeyPointFooterView(getHostActivity());
        }
        if (treeView.getFooterViewsCount() == 0) {
            treeView.addFooterView(keyPointFooter.getView());
        }
        // The footer is re-rendered on every bind from the card's current prefix and menu.
        keyPointFooter.render(card.getCurrentCoursePrefix(), card.menuInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the guide controller created in initPresenters.
        keyPointPresenter.dispose();
    }

    @Override
    public boolean isActive() {
        // Exposure counts the fragment as active only while it is resumed; isPaused is the exact
        // inverse.
        return isResumed();
    }

    @Override
    public boolean isPaused() {
        return !isResumed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so the tree and footer reflect changes made on other screens.
        loadCard();
    }
}
