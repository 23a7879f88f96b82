/*
 * Tracks which study pages are in front and passes their lifecycle to StudyTimeTracker as numeric
 * codes through reportStatus. Nothing is reported until registerLifecycleTracking is called with
 * the Application. Each callback compares the activity's fully qualified class name with fixed
 * lists that the build*Names methods rebuild on every call. When video, question, mind-map,
 * card-practice or interview pages are created, their window callback is wrapped so each
 * touch-down stamps lastTouchTime and stores it in SpCache, and every resume stamps it too.
 * Separately, trackedPages and currentTrackKey hold per-page info keyed by class name.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {

    /**
     * Last activity time in whole seconds since the epoch (12,345 ms gives 12). It is set on every
     * resume and on each touch-down in wrapped pages, and each time it is also written to SpCache
     * under sp_zj_key_statistics_time.
     */
    public static long lastTouchTime;


    /** The tracking info of each tracked page, by its track key. */
    public static final java.util.Map<String, java.util.Map<String, String>> trackedPages =
            new java.util.HashMap<>();
    /** The track key of the page last resumed. */
    public static String currentTrackKey;

    /** Starts tracking a page with the info it reports. */
    public static void track(Activity activity, java.util.Map<String, String> trackInfo) {
        // The key is getClass().getName(), so all instances of one activity class share one entry
        // and a later call replaces the earlier info.
        trackedPages.put(activity.getClass().getName(), trackInfo);
    }

    /** The page with this track key is in front again. */
    public static void resume(String trackKey) {
        // Any string is accepted as is, and nothing checks that track stored an entry under it, so
        // the key need not be present in trackedPages.
        currentTrackKey = trackKey;
    }

    /**
     * Each call registers another callback. Calling it twice doubles every report and stacks two
     * touch wrappers on each matched page.
     */
    public static void registerLifecycleTracking(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The name is compared exactly with each list in turn, and the first hit wins.
                // Camp summary pages are not in this chain, so they get no touch listener and no
                // start code, though they are matched on destroy.
                if (buildVideoNames().contains(activity.getClass().getName())) {
                    //视频页面installTouchListener
                    installTouchListener(activity);
                    //视频页面生命周期：开始页面
                    reportStatus(3);
                } else if (buildQuestionNames().contains(activity.getClass().getName())) {
                    //题目页面installTouchListener
                    installTouchListener(activity);
                    //题目页面生命周期：开始页面
                    reportStatus(4);
                } else if (buildMindMapNames().contains(activity.getClass().getName())) {
                    //思维导图页面installTouchListener
                    installTouchListener(activity);
                    //思维导图页面生命周期：开始页面
                    reportStatus(6);
                } else if (buildCardPractiseNames().contains(activity.getClass().getName())) {
                    //单词卡当前页面installTouchListener
                    installTouchListener(activity);
                } else if (buildInterviewNames().contains(activity.getClass().getName())) {
                    //真题精做 页面installTouchListener
                    installTouchListener(activity);

                    //真题精做
                    reportStatus(110);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Every listed page, camp summary included, reports code 1 on destroy.
                if (buildVideoNames().contains(activity.getClass().getName())) {
                    //视频页面生命周期：关闭页面
                    reportStatus(1);
                } else if (buildQuestionNames().contains(activity.getClass().getName())) {
                    //题目页面生命周期：关闭页面
                    reportStatus(1);
                } else if (buildMindMapNames().contains(activity.getClass().getName())) {
                    //思维导图页面生命周期：关闭页面
                    reportStatus(1);
                } else if (buildCardPractiseNames().contains(activity.getClass().getName())) {
                    //单词卡当前页面生命周期：关闭页面
                    reportStatus(1);
                } else if (buildCampSummaryNames().contains(activity.getClass().getName())) {
                    reportStatus(1);
                } else if (buildInterviewNames().contains(activity.getClass().getName())) {
                    //真题精做
                    reportStatus(1);
                }

                // This check is separate from the chain above, so a question page gets both code 1
                // and this check. The SpCache flag defaults to true, so the event is posted unless
                // the flag was stored as false.
                if (buildQuestionNames().contains(activity.getClass().getName())) {
                    //题目页面关闭时，按缓存开关发送事件
                    if(SpCache.getBoolean("sp_name_zhaojiao",
                        "sp_zj_key_more_item", true)) {
                        RxEventBus.getInstance().post(new HomeActivatedEvent());
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // This runs for every resumed activity, listed or not, before any name matching,
                // so returning to any screen refreshes the timestamp.
                lastTouchTime = System.currentTimeMillis() / 1000L;
                SpCache.putLong("sp_name_zhaojiao",
                    "sp_zj_key_statistics_time", lastTouchTime);
                // Video and card-practice pages match here but report nothing on resume. Question,
                // mind-map and interview pages send the same codes 4, 6 and 110 that they sent on
                // creation.
                if (buildVideoNames().contains(activity.getClass().getName())) {
                    //视频页面不在此上报
                } else if (buildQuestionNames().contains(activity.getClass().getName())) {
                    //题目页面启动上报
                    reportStatus(4);
                } else if (buildMindMapNames().contains(activity.getClass().getName())) {
                    //思维导图页面启动上报
                    reportStatus(6);
                } else if (buildCardPractiseNames().contains(activity.getClass().getName())) {
                    //单词卡页面不在此上报
                } else if (buildInterviewNames().contains(activity.getClass().getName())) {
                    //真题精做，上报
                    reportStatus(110);
                }
            }
        });
    }


    /**
     * Each build method allocates a fresh list per call, and the callbacks above may build several
     * lists per event. Entries must equal getClass().getName() exactly, so a subclass of a listed
     * activity, or a listed class moved to another package, is not matched.
     */
    public static List<String> buildVideoNames() {
        List<String> l = new ArrayList<>();
        l.add("com.vallenix.android.module.zhaojiao.video.live.LiveActivityZ");
        l.add("com.vallenix.android.module.zhaojiao.video.offline.OfflineActivityZ");
        l.add("com.vallenix.android.module.zhaojiao.video.offline.ZJOfflineActivity");
        l.add("com.vallenix.android.module.zhaojiao.video.mp4.Mp4ActivityZ");
        l.add("com.vallenix.android.module.zhaojiao.video.mp4.ZJVideoPlayActivity");
        l.add("com.vallenix.android.module.zhaojiao.video.explore.offlive.ZJExploreOffLineActivity");
        l.add("com.vallenix.android.module.zhaojiao.video.explore.live.ZJExploreLiveActivity");
        return l;
    }

    public static List<String> buildInterviewNames() {
        List<String> l = new ArrayList<>();
        l.add("com.vallenix.android.module.zhaojiao.zjinterviewqa.exercise.ZjExerciseActivity");
        return l;
    }

    public static List<String> buildCardPractiseNames() {
        List<String> l = new ArrayList<>();
        l.add("com.vallenix.android.module.zhaojiao.kpxx.ui.CardPractiseActivity");
        return l;
    }

    /**
     * Several entries share the simple name QuestionActivity; only the full package path tells
     * them apart.
     */
    public static List<String> buildQuestionNames() {
        List<String> l = new ArrayList<>();
        l.add("com.vallenix.android.gwy.question.exercise.question.QuestionActivity");
        l.add("com.vallenix.android.gwy.mkds.question.QuestionActivity");
        l.add("com.vallenix.android.gwy.mkjxk.resit.question.QuestionActivity");
        l.add("com.vallenix.android.module.vip.punchclock.exercise.QuestionActivity");
        l.add("com.vallenix.android.shenlun.trainingcamp.question.QuestionActivity");
        l.add("com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionActivity");
        l.add("com.vallenix.android.gwy.question.practice.WrongPracticeActivity");
        l.add("com.vallenix.android.gwy.question.exercise.recite.ReciteExerciseActivity");
        l.add("com.vallenix.android.gwy.question.singleQuestionTimeLimit.normal.exercise.ExerciseActivity");
        l.add("com.vallenix.android.gwy.question.singleQuestionTimeLimit.math.exercise.ExerciseActivity");
        l.add("com.vallenix.android.gwy.question.practice.FavoritePracticeActivity");
        l.add("com.vallenix.android.module.zhaojiao.zjquestion.solution.ZJSolutionActivity");
        l.add("com.vallenix.android.zjpk.question.ZJPkQuestionActivity");
        l.add("com.vallenix.android.zjbarrier.ui.exercise.ZJBarrierExerciseActivity");
        l.add("com.vallenix.android.zjcombo.ui.exercise.ZJComboExerciseActivity");

        return l;
    }

    public static List<String> buildCampSummaryNames() {
        List<String> l = new ArrayList<>();
        l.add("com.vallenix.android.module.zhaojiao.zjtrainingcamp.summary.ZJCampSummaryActivity");
        return l;
    }

    public static List<String> buildMindMapNames() {
        List<String> l = new ArrayList<>();
        l.add("com.vallenix.android.module.zhaojiao.zjmind.ui.ZJMindMapActivity");

        return l;
    }




    /**
     * 按下时记录触摸时间（秒）并写入缓存
     */
    public static void installTouchListener(Activity activity) {
        final Window window = activity.getWindow();
        // This wraps whatever callback the window holds at this moment, so all other events still
        // reach it. Calling this twice on one activity stacks two wrappers, and each touch is then
        // stamped twice.
        window.setCallback(new ActivityTracker.WindowCallbackWrapper(window.getCallback()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // Only ACTION_DOWN counts, so one gesture updates the time once rather than on
                // every move.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastTouchTime = System.currentTimeMillis() / 1000L;
                    SpCache.putLong("sp_name_zhaojiao",
                        "sp_zj_key_statistics_time", lastTouchTime);
                }
                // The super call forwards to the wrapped callback, so the touch is still handled
                // normally and its result is returned.
                return super.dispatchTouchEvent(event);
            }
        });
    }


    /**
     * 设置学习计时状态
     */
    public static void reportStatus(int flag) {
        // Passes flag with 0 as the second argument; every page code in this class goes through
        // here.
        StudyTimeTracker.getInstance().setTrackStateAndTime(flag, 0);
    }

    /**
     * Empty implementations of every lifecycle callback, so the anonymous subclass above needs to
     * override only created, resumed and destroyed.
     */
    public static class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }


    /**
     * Delegates most Window.Callback calls to wrapped and returns its result. A subclass overrides
     * single methods and calls super to keep forwarding.
     */
    public static class WindowCallbackWrapper implements Window.Callback {

        public Window.Callback wrapped;

        /**
         * wrapped is not checked here, and the forwarding methods dereference it, so a null
         * callback throws NullPointerException on the first forwarded call.
         */
        public WindowCallbackWrapper(Window.Callback wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            return wrapped.dispatchKeyEvent(event);
        }

        @Override
        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            return wrapped.dispatchKeyShortcutEvent(event);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            return wrapped.dispatchTouchEvent(event);
        }

        @Override
        public boolean dispatchTrackballEvent(MotionEvent event) {
            return wrapped.dispatchTrackballEvent(event);
        }

        @Override
        public boolean dispatchGenericMotionEvent(MotionEvent event) {
            return false;
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
            return wrapped.dispatchPopulateAccessibilityEvent(event);
        }

        @Nullable
        @Override
        public View onCreatePanelView(int featureId) {
            return wrapped.onCreatePanelView(featureId);
        }

        @Override
        public boolean onCreatePanelMenu(int featureId, Menu menu) {
            return wrapped.onCreatePanelMenu(featureId, menu);
        }

        @Override
        public boolean onPreparePanel(int featureId, View view, Menu menu) {
            return wrapped.onPreparePanel(featureId, view, menu);
        }

        @Override
        public boolean onMenuOpened(int featureId, Menu menu) {
            return wrapped.onMenuOpened(featureId, menu);
        }

        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
            return wrapped.onMenuItemSelected(featureId, item);
        }

        @Override
        public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
            wrapped.onWindowAttributesChanged(attrs);
        }

        @Override
        public void onContentChanged() {
            wrapped.onContentChanged();
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            wrapped.onWindowFocusChanged(hasFocus);
        }

        @Override
        public void onAttachedToWindow() {
            wrapped.onAttachedToWindow();
        }

        @Override
        public void onDetachedFromWindow() {
            wrapped.onDetachedFromWindow();
        }

        @Override
        public void onPanelClosed(int featureId, Menu menu) {
            wrapped.onPanelClosed(featureId, menu);
        }

        @Override
        public boolean onSearchRequested() {
            return wrapped.onSearchRequested();
        }

        @Override
        public boolean onSearchRequested(SearchEvent searchEvent) {
            return false;
        }

        @Nullable
        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
            return wrapped.onWindowStartingActionMode(callback);
        }

        @Nullable
        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
            return null;
        }

        @Override
        public void onActionModeStarted(ActionMode mode) {
            wrapped.onActionModeStarted(mode);
        }

        @Override
        public void onActionModeFinished(ActionMode mode) {
            wrapped.onActionModeFinished(mode);
        }

        @Override
        public void onPointerCaptureChanged(boolean hasCapture) {

        }

        @Override
        public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> list, @Nullable Menu menu, int i) {

        }
    }
}
