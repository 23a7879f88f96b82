/*
 * Shows a home card's keypoints in a ListView. update and onShowKeyPoints both feed keypoint data
 * into renderKeypoints, which records the card, course and last unfinished exercise and creates or
 * reuses one KeypointTreeAdapter. The adapter gets itemClickDelegate for row taps and
 * pageChangeListener for expand and collapse. On expand or collapse, the listener saves the
 * adapter in KeypointCache under a key built from the card's course-set prefix and the course id.
 * renderKeypoints must run before any tap or expand, because the delegate and the cache key read
 * the card and lastExercise it sets.
 */
package com.vallenix.android.module.home.zj.zjhome.keypoint;

import android.content.Context;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Keypoint;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.keypoint.BriefExerciseInfo;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.question.common.CreateExerciseApi.CreateExerciseForm;
import com.vallenix.android.retrofit.observer.BaseObserver;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.AppContextHolder;
import unnamed.Consumer2;
import unnamed.CourseNavigator;
import unnamed.EventLogger;
import unnamed.EventTracker2;
import unnamed.ExerciseApi;
import unnamed.ExerciseMode;
import unnamed.ExerciseUrls;
import unnamed.ExpandListener;
import io.reactivex.schedulers.Schedulers;
import unnamed.KeypointCache;
import unnamed.KeypointData;
import unnamed.KeyPointView;
import unnamed.KeypointTreeAdapter;
import unnamed.Observable;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ToastUtils2;

public class ZJSubjectKeyPointView implements KeyPointView {
    public final ListView listView;
    public Card card;
    public KeypointTreeAdapter adapter = null;
    /**
     * Unfinished exercise of the current course, set in renderKeypoints; null when there is none,
     * which makes isKeypointInExercise return false.
     */
    public BriefExerciseInfo lastExercise;
    public int courseId;
    /**
     * May be null; receives true only after update's data has been rendered.
     */
    public Consumer2<Boolean> callback;

    public ZJSubjectKeyPointView(ListView listView, Consumer2<Boolean> callback) {
        this.listView = listView;
        this.callback = callback;
    }

    @Override
    public void update(final List<Keypoint> keypoints, final Card card, int fromType, float dy) {
        // A null list is ignored and the callback is not called.
        if (keypoints == null) {
            return;
        }
        // Wraps the list in KeypointData on an io thread and delivers it on the main thread, where
        // rendering touches the ListView; the callback runs only in onSuccess, after rendering.
        Observable.<KeypointData<Keypoint>>create(
                subscriber -> {
                    KeypointData<Keypoint> keypointData = new KeypointData<>();
                    keypointData.setKeypoints(keypoints);
                    subscriber.onNext(keypointData);
                    subscriber.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<KeypointData<Keypoint>>() {
                    @Override
                    public void onSuccess(@NonNull KeypointData<Keypoint> data) {
                        renderKeypoints(data, card, fromType, dy);
                        if (callback != null) {
                            callback.accept(true);
                        }
                    }
                });
    }

    public ExpandListener.Listener pageChangeListener = new ExpandListener.Listener() {
        @Override
        public void onExpand(int position) {
            // Both handlers save the whole adapter under the same key that renderKeypoints passes
            // to setData, combining the cache key prefix with courseId through
            // KeypointCache.keyOf.
            adapter.getKeypoint(position);
            String key = KeypointCache.keyOf(getCacheKey(), courseId);
            KeypointCache.getInstance().save(key, adapter);
        }

        @Override
        public void onCollapse(int position) {
            adapter.getKeypoint(position);
            String key = KeypointCache.keyOf(getCacheKey(), courseId);
            KeypointCache.getInstance().save(key, adapter);
        }
    };

    public SubjectItemView.ClickDelegate itemClickDelegate = new SubjectItemView.ClickDelegate() {

        @Override
        public boolean isKeypointInExercise(Keypoint keypoint) {
            // Linear scan of the last exercise's keypoint ids for this keypoint's id; false when
            // there is no last exercise.
            boolean isInExercise = false;
            if (lastExercise != null) {
                int[] keypointIds = lastExercise.getKeypointIds();
                for (int i = 0; i < keypointIds.length; i++) {
                    if (keypointIds[i] == keypoint.getId()) {
                        isInExercise = true;
                        break;
                    }
                }
            }

            return isInExercise;
        }

        @Override
        public void onPracticeClick(Keypoint keypoint, boolean outOfRange) {
            // Rows without questions only get a toast; otherwise the keypoint page of the current
            // course opens and the entry event is logged.
            if (outOfRange) {
                showOutOfRangeTip();
                return;
            }
            CourseNavigator.openKeypoint(AppContextHolder.get(),
                    card.getCurrentCoursePrefix(), keypoint);
            trackEntryEvent();
        }

        @Override
        public void onItemClick(Keypoint keypoint, boolean outOfRange) {
            // Order matters: a positive keypoint type always opens the question-list route titled
            // by the URL-encoded name, even when out of range; then out-of-range rows get a toast,
            // rows in the last unfinished exercise reopen it, and the rest create a new exercise
            // with from set to 2.
            if (keypoint.getKeypointType() > 0) {
                String courseSetPrefix = CourseManager.getInstance().getCourseSetPrefix();
                Router.getInstance().open(AppContextHolder.get(), String.format("/%s/keypoint/%s/question/list?title=%s",
                        courseSetPrefix, keypoint.getId(), URLEncoder.encode(keypoint.getName())));
            } else if (outOfRange) {
                showOutOfRangeTip();
            } else if (isKeypointInExercise(keypoint)) {
                openExistingExercise();
            } else {
                createExercise(listView.getContext(), card.getCurrentCoursePrefix(),
                        keypoint, 2);
                trackEntryEvent();
            }

            // Runs after every branch above, including the toast, logging the keypoint id.
            Map<String, Object> extra = new HashMap<>();
            extra.put("keypoint_id", keypoint.getId());
            EventTracker2.getInstance().logEvent(listView, "practice.click", extra);
        }

        public final void showOutOfRangeTip() {
            ToastUtils2.showToast(AppContextHolder.get(), R.string.tip_cant_exercise_for_outof_range);
        }

        // Mode 0 opens the normal exercise page and any other mode the recite page; prefix abc and
        // id 42 give /abc/exercise/42 or /abc/exercise/recite/42.
        public final void openExercise(Context context, String prefix, long exerciseId, int from) {
            if (ExerciseMode.getMode() == 0) {
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.setPath(String.format("/%s/exercise/%s", prefix, exerciseId));
                builder.addParam("from", from);
                RouteRequest request = builder.build();
                Router.getInstance().navigate(context, request );
            } else {
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.setPath(String.format("/%s/exercise/recite/%s", prefix, exerciseId));
                builder.addParam("from", from);
                RouteRequest request = builder.build();
                Router.getInstance().navigate(context, request );
            }
        }

        // Like openExercise: mode 0 routes to the normal create page, other modes to the recite
        // create page, each with its own form built from the keypoint id and the mode's source
        // type.
        public final void createExercise(Context context, String prefix, Keypoint keypoint, int from) {
            if (ExerciseMode.getMode() == 0) {
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.setPath(String.format("/%s/exercise/create", prefix));
                builder.addParam("createForm", CreateExerciseForm.genKeypointForm(keypoint.getId(), 3, ExerciseMode.getSourceType()));
                builder.addParam("from", from);
                RouteRequest request = builder.build();
                Router.getInstance().navigate(context, request );
            } else {
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.setPath(String.format("/%s/exercise/recite/create", prefix));
                builder.addParam("createForm", CreateExerciseForm.genKeypointForm(keypoint.getId(), 151, ExerciseMode.getSourceType()));
                builder.addParam("from", from);
                RouteRequest request = builder.build();
                Router.getInstance().navigate(context, request );
            }
        }

        public void openExistingExercise() {
            String prefix = card.getCurrentCoursePrefix();
            // Fetches the last exercise so its sheet type can choose the page path; on failure it
            // falls back to openExercise with the stored id, which chooses the page by mode
            // instead.
            ApiServiceFactory.getInstance().create(ApiUrls.baseUrlOf(prefix), ExerciseApi.class)
                    .getExercise(lastExercise.getExerciseId())
                    .subscribe(new BaseObserver<Exercise>() {
                        @Override
                        public void onSuccess(@NonNull Exercise exercise) {
                            String path = ExerciseUrls.build(prefix, exercise.getId(),
                                    exercise.getSheet().getType());
                            RouteRequest.Builder builder = new RouteRequest.Builder();
                            builder.setPath(path);
                            builder.addParam("from", 2);
                            RouteRequest request = builder.build();
                            Router.getInstance().navigate(listView.getContext(), request);
                            ExerciseUrls.build(prefix, exercise.getId(), exercise.getSheet().getType());
                        }

                        @Override
                        public void onFailed(int code, Throwable error) {
                            openExercise(listView.getContext(), prefix, lastExercise.getExerciseId(), 2);
                        }
                    });

            // Logged right after subscribing, before the fetch returns, so it fires whether the
            // fetch succeeds or fails.
            trackEntryEvent();
        }

        public final void trackEntryEvent() {
            // Logs a fixed event id, and when a card is set, attaches the card's title under a
            // fixed label.
            long key = 10011500;

            if (card == null) {
                EventLogger.logEventWithId(key);
            } else {
                EventLogger.logEventWithId(key, "目标考试类别", card.genCardTitle());
            }
        }

        // Always true, so rows whose request type is not 1 always show the answer count.
        @Override
        public boolean isAnswerCountVisible() {
            return true;
        }
    };

    /**
     * Dereferences card, so it only works after renderKeypoints has run.
     */
    public final String getCacheKey() {
        return "home_keypoint_" + card.getCourseSetPrefix();
    }

    @Override
    public void onShowKeyPoints(KeypointData<Keypoint> keypoints, Card card, int fromType, float dy) {
        renderKeypoints(keypoints, card, fromType, dy);
    }

    public final void renderKeypoints(KeypointData<Keypoint> keypoints,
                                 final Card card,
                                 int fromType,
                                 float dy) {
        // State read later by the click and expand handlers; lastExercise is looked up by the
        // current course prefix.
        this.card = card;
        this.courseId = card.getCurrentCourse();
        this.lastExercise = card.coursePrefixToLastUnfinishedExercise.get(card.getCurrentCoursePrefix());

        // fromType 1 creates the adapter if needed. It reattaches the adapter, scrolled to dy,
        // unless the list already shows a KeypointTreeAdapter wrapped in a HeaderViewListAdapter;
        // any other adapter, including a bare one, is replaced again.
        if (fromType == 1) { // update

            if (adapter == null) {
                adapter = new KeypointTreeAdapter(listView.getContext(), itemClickDelegate);
                adapter.setExpandListener(pageChangeListener);
            }
            if (listView.getAdapter() == null ||
                    !(listView.getAdapter() instanceof HeaderViewListAdapter &&
                    ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() instanceof KeypointTreeAdapter)
            ) {
                listView.setAdapter(adapter);
                // dy is truncated to int and used as the first row's top offset.
                listView.setSelectionFromTop(0, (int) dy);
            }
            // Passed with the data; it matches the key the expand listener saves under.
            String key = KeypointCache.keyOf(getCacheKey(), courseId);
            adapter.setData(keypoints, key);
            adapter.notifyDataSetChanged();
        } else {
            // Other fromType values attach the adapter only when it is first created and leave the
            // scroll position alone; later calls just swap the data.
            if (adapter == null) {
                adapter = new KeypointTreeAdapter(listView.getContext(), itemClickDelegate);
                adapter.setExpandListener(pageChangeListener);
                listView.setAdapter(adapter);
            }
            String key = KeypointCache.keyOf(getCacheKey(), courseId);
            adapter.setData(keypoints, key);
            adapter.notifyDataSetChanged();
        }
    }
}
