/*
 * Shows question solutions in a swipeable pager. onCreate builds or restores a QuestionDataSet,
 * and loader 8 then fetches the question ids through the subclass's loadQuestionIds. When the ids
 * arrive, setupPager installs SolutionPagerAdapter and shows the first page. Each
 * UniSolutionFragment reads what it needs through the shared solutionCallbacks data source, which
 * forwards to this activity's state and to hooks that subclasses override. A page change runs
 * showSolution, which resets audio, refreshes, wires the text-selection note listener and loads
 * that page's solution. MediaPlayService is bound on first request and unbound in onDestroy, and
 * playback off Wi-Fi waits until the user confirms a warning dialog.
 */
package com.vallenix.android.uni.activity.question;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.fragment.dialog.FbAlertDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.note.Note;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.fragment.PopupTipFragment;
import com.vallenix.android.uni.fragment.UniSolutionFragment;
import com.vallenix.android.uni.service.MediaPlayService;
import com.vallenix.android.uni.ui.question.QuestionPanel;
import com.vallenix.android.uni.ui.question.SolutionView;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.ApiError;
import unnamed.AppInitializer;
import unnamed.BaseFragmentPagerAdapter;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.DialogIntentParser;
import unnamed.DialogManager;
import unnamed.DownloadSettings;
import unnamed.ExerciseReportLoaderTask;
import unnamed.FavoriteLoader;
import unnamed.KeypointLoader;
import unnamed.LectureRouter;
import unnamed.LoaderConfig;
import unnamed.Logger;
import unnamed.MediaPlayControl;
import unnamed.MediaSettings;
import unnamed.NetworkException;
import unnamed.NoteLoader;
import unnamed.NoteUpdateBroadcast;
import unnamed.PrefStore;
import unnamed.QuestionDataManager;
import unnamed.QuestionDataSet;
import unnamed.ReceiverBuilder;
import unnamed.SelectionPopupHelper;
import unnamed.UbbSelectorPair;

/**
 * 查看解析页面基类。
 * <p/>
 * 1、可左右滑动翻页。<br/>
 * 2、可添加或取消收藏。<br/>
 */
public abstract class BaseSolutionActivity extends BaseCourseActivity {

    public int currentPageIndex = 0;
    @ViewId(R.id.pager)
    protected FbViewPager viewPager;
    /**
     * Holds the questions with their solutions; created in onCreate or in the loader's loadData,
     * whichever first has ids, and saved to and restored from instance state.
     */
    protected QuestionDataSet solutionSet;
    /**
     * Cached ids read through getQuestionIds3; set from restoreQuestionIds, from the restored data
     * set or from the loader result.
     */
    protected int[] questionIds;
    /**
     * Map from question id to flag, built once by getQuestionFlags with the isDefaultMarked value
     * for every id.
     */
    protected Map<Integer, Boolean> questionFlags;
    private MediaPlayService mediaPlayService;
    private SolutionPagerAdapter pagerAdapter;
    /**
     * Set once the user confirms the no-Wi-Fi dialog; from then on isSolutionAvailable skips the
     * network check for the life of this activity.
     */
    private boolean wifiAccepted;
    /**
     * True when the choice-tip preference was still unset at onCreate; the value does not change
     * afterwards, even though shouldShowChoiceTip writes the preference.
     */
    private boolean tipPending;
    /**
     * Per-position pair {inCorrect, correct} recorded by setMaterialSize; null until the first
     * write.
     */
    private SparseArray<int[]> pageRanges;
    private NoteLoader noteLoader = new NoteLoader();
    private FavoriteLoader favoriteLoader = new FavoriteLoader();
    private KeypointLoader keypointLoader = new KeypointLoader();
    /**
     * Data source given to every UniSolutionFragment, both in getItem and in onFragmentCreated;
     * each call goes to this activity's state or to an overridable hook, so fragments keep no copy
     * of the question list.
     */
    private UniSolutionFragment.UniSolutionDataSource solutionCallbacks = new UniSolutionFragment.UniSolutionDataSource() {

        // Returned by getChoiceIndexes for positions with no recorded pair, so callers never get
        // null.
        private final int[] emptyPair = new int[]{0, 0};

        @Override
        public final boolean isAnswered(int position) {
            // Answered is the inverse of isSubmitted, and both read isSolutionHidden, so one
            // override in a subclass changes both.
            return !shouldHideSolution(position);
        }

        @Override
        public final void requestSolution(int position) {
            solutionSet.load(position);
        }

        @Override
        public final QuestionWithSolution getQuestion(int position) {
            // Null while the position is not loaded yet. When answers are not locked, the
            // subclass's current user answer is copied onto the question on every call, so the
            // fragment sees the latest answer; when locked, the question keeps the answer it
            // already has.
            QuestionWithSolution questionWithSolution = (QuestionWithSolution) solutionSet.get(position);
            if (questionWithSolution == null || isAnswerLocked()) {
                return questionWithSolution;
            }
            questionWithSolution.setUserAnswer(getUserAnswer(position));
            return questionWithSolution;
        }

        @Override
        public final int getQuestionId(int position) {
            return solutionSet.getQuestionId(position);
        }

        @Override
        public final boolean isSubmitted(int position) {
            return shouldHideSolution(position);
        }

        public final boolean shouldHideSolution(int position) {
            return isSolutionHidden(position);
        }

        @Override
        public final QuestionPanel.PanelStyle getPanelState(int position) {
            return BaseSolutionActivity.this.getPanelState(position);
        }

        @Override
        public final boolean isEditable() {
            return isAnswerEditable();
        }

        @Override
        public final boolean isRecordMode() {
            return isDataCached();
        }

        @Override
        public final int getExerciseIndex(int position) {
            return mapArrayIndex(position);
        }

        @Override
        public final int getCount() {
            // Counts ids rather than data-set entries, so this is 0 until the ids are known.
            int[] ids = getQuestionIds3();
            return ids == null ? 0 : ids.length;
        }

        @Override
        public final boolean isCollected(int position) {
            return isQuestionMarked(position);
        }

        public final boolean isQuestionMarked(int position) {
            // Before ids are known there is no map, so the subclass default decides; after that,
            // an id missing from the map counts as unmarked.
            Map<Integer, Boolean> flags = getQuestionFlags();
            if (flags == null) {
                return isDefaultMarked();
            }
            Boolean value = flags.get(toQuestionId(position));
            return value != null && value;
        }

        @Override
        public final void setViewed(int position, boolean isFlagged) {
            // Stores false for this position's question id whatever isFlagged is, and does nothing
            // before ids are known.
            Map<Integer, Boolean> flags = getQuestionFlags();
            if (flags != null) {
                flags.put(toQuestionId(position), false);
            }
        }

        @Override
        public final boolean isShowingSolution() {
            return isAnswerOnly();
        }

        @Override
        public final String getTitle() {
            return getSourceTag();
        }

        @Override
        public final MediaPlayControl getSolutionState() {
            // Binding is asynchronous, so the first call returns null; onServiceConnected later
            // stores the service and passes it to the current page through resetSolutionViews.
            if (mediaPlayService == null) {
                bindService(new Intent(BaseSolutionActivity.this, MediaPlayService.class), serviceConnection, BIND_AUTO_CREATE);
            }
            return mediaPlayService;
        }

        @Override
        public final boolean isSolutionAvailable() {
            // Playback is refused only when the warning has not been accepted, the download
            // settings report a network, and the active connection is missing or not Wi-Fi.
            // Example: on mobile data with wifiAccepted false, the dialog is shown and false is
            // returned; confirming it sets wifiAccepted in handleIntent and plays the current
            // page's audio.
            if (!wifiAccepted && DownloadSettings.getInstance().isNetworkAvailable()) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                boolean wifiAvailable = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
                if (!wifiAvailable) {
                    loaderConfig.showDialog(MediaPlayNoWifiWarningDilag.class, null);
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int[] getChoiceIndexes(int position) {
            return (pageRanges == null) ? emptyPair : pageRanges.get(position, emptyPair);
        }

        @Override
        public final void setMaterialSize(int position, int inCorrect, int correct) {
            // Each call replaces the pair for that position; e.g. setMaterialSize(3, 2, 5) makes
            // getChoiceIndexes(3) return {2, 5}.
            if (pageRanges == null) {
                pageRanges = new SparseArray<int[]>();
            }
            pageRanges.put(position, new int[]{inCorrect, correct});
        }

        @Override
        public final boolean isPracticeMode(int position) {
            return isAnswerRequired(position);
        }

        @Override
        public final void saveUserAnswer(int position, UserAnswer userAnswer, boolean isRight) {
            onUserAnswerChanged(position, userAnswer, isRight);
        }

        @Override
        public final boolean isAnswerLocked() {
            return BaseSolutionActivity.this.isAnswerLocked();
        }

        @Override
        public final boolean isReadOnly() {
            // isTipEnabled always returns true, so this returns tipPending and also records the
            // tip as seen in preferences.
            return isTipEnabled() && shouldShowChoiceTip();
        }

        public final boolean shouldShowChoiceTip() {
            // Writing the preference makes the next onCreate read true and set tipPending to
            // false, while this instance keeps returning the value captured at creation.
            PrefStore.getInstance().putBoolean(PrefStore.buildKey("solution.choice.tip"), true);
            return tipPending;
        }
    };

    protected static boolean isTipEnabled() {
        return true;
    }

    protected boolean isAnswerRequired(int position) {
        return false;
    }

    protected boolean isSolutionHidden(int position) {
        return false;
    }

    protected int mapArrayIndex(int position) {
        return position;
    }

    protected void onUserAnswerChanged(int arrayIndex, UserAnswer userAnswer, boolean isRight) {
    }

    protected void onFragmentAttached(UniSolutionFragment uEDataSheetFragment) {
    }

    /**
     * Returns 0 before the data set exists, so isQuestionMarked and the collect helpers work with
     * id 0 until then.
     */
    protected final int toQuestionId(int position) {
        return (solutionSet == null) ? 0 : solutionSet.getQuestionId(position);
    }

    protected void onQuestionShown(int arrayIndex) {
    }

    protected final boolean isQuestionCollected(int position) {
        int questionId = toQuestionId(position);
        // Collection state lives in the preferences store, keyed by course and question id,
        // separately from questionFlags.
        return getPreferences().isCollected(getCourseId(), questionId);
    }

    /** The same as {@link #isQuestionCollected(int)}. */
    protected final boolean isSolutionAllowed(int position) {
        return isQuestionCollected(position);
    }

    /** The same as {@link #setCurrentQuestionCollected(boolean)}. */
    protected final void setFavorite(boolean favorite) {
        setCurrentQuestionCollected(favorite);
    }

    protected final void setCurrentQuestionCollected(boolean collected) {
        // Acts on the page currently shown rather than on a given position.
        int questionId = toQuestionId(viewPager.getCurrentItem());
        if (collected) {
            getPreferences().collect(this, getCourseId(), questionId);
        } else {
            getPreferences().uncollect(this, getCourseId(), questionId);
        }
    }

    protected final int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Repaints the pager background after the theme is applied, so it follows the new theme.
        DialogManager.getInstance().setBackgroundColor(viewPager, R.color.bg_window);
    }

    protected abstract int[] loadQuestionIds() throws NetworkException,
            ApiError;

    protected boolean isDataCached() {
        return true;
    }

    protected abstract QuestionPanel.PanelStyle getPanelState(int arrayIndex);

    protected abstract int getSourceType();

    protected abstract String getSourceTag();

    protected abstract UserAnswer getUserAnswer(int arrayIndex);

    protected abstract void refreshSolutions();

    protected abstract boolean isAnswerEditable();

    protected abstract boolean isAnswerOnly();

    protected abstract boolean isDefaultMarked();

    protected String getEmptyTip() {
        return getString(R.string.tip_quesitons_empty);
    }

    protected abstract int[] restoreQuestionIds(Bundle savedInstanceState);

    protected int getStartIndex() {
        return 0;
    }

    protected boolean hasQuestionIds() {
        return getQuestionIds3() != null;
    }

    protected boolean isAnswerLocked() {
        return false;
    }

    protected final int[] getQuestionIds3() {
        // Once questionIds is non-null it is returned as it is; otherwise the ids are taken from
        // solutionSet (null if there is no set) and cached, so a data set created later is picked
        // up on the next call.
        return (questionIds == null) ? questionIds = (solutionSet == null) ? null : solutionSet
                .getQuestionIds() : questionIds;
    }

    private Map<Integer, Boolean> getQuestionFlags() {
        // Built only after ids are known and never rebuilt, so later id changes do not reach the
        // map; repeated ids share one entry.
        if (questionFlags == null) {
            int[] ids = getQuestionIds3();
            if (ids == null) {
                return null;
            }
            boolean defalutMarked = isDefaultMarked();
            questionFlags = new HashMap<Integer, Boolean>();
            for (int i = 0; i < ids.length; i++) {
                questionFlags.put(ids[i], defalutMarked);
            }
        }
        return questionFlags;
    }

    @Override
    public ReceiverBuilder createReceiverBuilder() {
        // Subscribes to dialog cancel broadcasts, dialog button broadcasts and update.collect, all
        // handled in handleIntent.
        return super.createReceiverBuilder().addAction("DIALOG_CANCELED", this)
                .addAction("DIALOG_BUTTON_CLICKED", this).addAction("update.collect", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Cancelling the loading dialog destroys loader 8 and finishes the activity, so closing
        // the dialog abandons the id load. The superclass still gets every intent after the
        // handling here.
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            DialogIntentParser parser = new DialogIntentParser(intent);
            if (parser.isFrom(this, SolutionActivity.LoadingSolutionDialog.class)) {
                getSupportLoaderManager().destroyLoader(8);
                finish();
            }
        } else if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker clickChecker = new DialogClickChecker(intent);
            // Only the no-Wi-Fi warning's button is acted on: it unlocks playback and starts the
            // current page's audio right away, because isSolutionAvailable refused the earlier
            // request.
            if (clickChecker.isFrom(this, MediaPlayNoWifiWarningDilag.class)) {
                wifiAccepted = true;
                Fragment fragment = pagerAdapter.getCurrentFragment(viewPager);
                if (fragment instanceof UniSolutionFragment) {
                    SolutionView solutionView = ((UniSolutionFragment) fragment).solutionView;
                    if (solutionView.audioView != null) {
                        solutionView.audioView.play();
                    }
                }
            }
        } else if (intent.getAction().equals("update.collect")) {
            // Collection state changed, so subclasses redraw their solutions.
            refreshSolutions();
        }
        super.handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UbbSelectorPair.of(this).dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int userId = AccountManager.getInstance().getUserId();
        // The subclass restores ids from the bundle or its own source. With saved state, the data
        // set is rebuilt empty and filled by restoreState, and its ids replace the ones just
        // restored.
        questionIds = restoreQuestionIds(savedInstanceState);
        if (savedInstanceState != null) {
            AppInitializer.init();
            solutionSet = createSolutionSet(userId, getCourseId(), new int[]{});
            solutionSet.restoreState(savedInstanceState, QuestionWithSolution[].class);
            questionIds = solutionSet.getQuestionIds();
        }
        // First launch with ids already known: build the data set now, so getCachedData can report
        // the ids and loadData need not create the set.
        if (solutionSet == null && questionIds != null) {
            solutionSet = createSolutionSet(userId, getCourseId(), questionIds);
        }
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        tipPending = !PrefStore.getInstance().getBoolean(PrefStore.buildKey("solution.choice.tip"), false);
        // Loader id 8 is the same one handleIntent destroys when the loading dialog is cancelled.
        getSupportLoaderManager().initLoader(8, savedInstanceState,
                new ExerciseReportLoaderTask<int[]>() {
                    /** {@inheritDoc} */
                    @Override
                    protected void onDataLoaded(Object data) {
                        int[] ids = (int[]) data;
                        questionIds = ids;
                    }

                    /** {@inheritDoc} */
                    @Override
                    protected Object getCachedData() {
                        // Hands back the ids when they are already known, otherwise null.
                        return hasQuestionIds() ? getQuestionIds3() : null;
                    }

                    /** {@inheritDoc} */
                    @Override
                    protected Object loadData() throws Exception {
                        // Runs the subclass fetch. A null or empty result shows the empty tip and
                        // finishes the activity, returning that same result.
                        int[] ids = loadQuestionIds();
                        if (ids == null || ids.length == 0) {
                            DensityUtils.showToast(getEmptyTip());
                            finish();
                            return ids;
                        }
                        // Creates the data set only if onCreate did not, so a restored set is
                        // kept.
                        if (solutionSet == null) {
                            solutionSet = createSolutionSet(AccountManager.getInstance().getUserId(),
                                    getCourseId(), ids);
                        }
                        // 设置起始解析位置
                        if (getStartIndex() < ids.length) {
                            // The start index is applied only inside the id range; e.g. with 5 ids
                            // a start index of 5 is ignored and the set keeps its own start.
                            solutionSet.setStartIndex(getStartIndex());
                        }
                        // Refreshes the preferences store before the pager reads collection state
                        // from it.
                        getPreferences().refresh();
                        return ids;
                    }

                    @Override
                    protected LoaderConfig getLoaderConfig() {
                        return loaderConfig;
                    }

                    @Override
                    protected Class<? extends FbDialogFragment> getLoadingDialogClass() {
                        return SolutionActivity.LoadingSolutionDialog.class;
                    }

                    /** {@inheritDoc} */
                    @Override
                    protected void afterDataLoaded() {
                        // The pager is built only after ids are available, whether loaded or
                        // cached.
                        setupPager();
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppInitializer.init();
        // The data set writes itself into the bundle, so onCreate can rebuild it through
        // restoreState.
        if (solutionSet != null) {
            solutionSet.saveState(outState);
        }
    }

    @Override
    public void onFragmentCreated(Fragment uaSheetFragment, Bundle savedInstanceState) {
        super.onFragmentCreated(uaSheetFragment, savedInstanceState);
        AppInitializer.init();
        // Fragments that the fragment manager recreates after a restore do not go through getItem,
        // so the data source is attached here as well.
        if (uaSheetFragment instanceof UniSolutionFragment) {
            ((UniSolutionFragment) uaSheetFragment).dataSource = solutionCallbacks;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result with request code 0xC broadcasts a note update and shows a cleared
        // or saved toast, based on the boolean "state" extra; any other result goes to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == 0xC) {
            loaderConfig.sendBroadcast(new NoteUpdateBroadcast());
            boolean cleared = data.getBooleanExtra("state", false);
            DensityUtils.showActivityToast(this,
                    cleared ? getString(R.string.tip_note_clear_success)
                            : getString(R.string.tip_note_save_success));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads favorites (only when isNoteEnabled) and notes on every resume, so changes made
        // on other screens show up; nothing loads before ids are known.
        if (!CollectionUtils.isEmpty(getQuestionIds3())) {
            if (isNoteEnabled()) {
                favoriteLoader.load(getCourseId(), getQuestionIds3(), loaderConfig);
            }
            noteLoader.load(getCourseId(), getQuestionIds3(), loaderConfig);
        }
        DensityUtils.onActivityResumed(this);
        // The selector is active only while resumed; onPause clears the flag and dismisses the
        // selector both before and after.
        UbbSelectorPair.of(this).active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        UbbSelectorPair.of(this).dismiss();
        SelectionPopupHelper.getInstance().dismiss();
        DensityUtils.onActivityPaused(this);
        UbbSelectorPair.of(this).active = false;
        UbbSelectorPair.of(this).dismiss();
    }

    protected boolean isNoteEnabled() {
        return true;
    }

    protected boolean isKeypointEnabled() {
        return true;
    }

    protected boolean isAnswerEnabled() {
        return true;
    }

    protected void setupPager() {
        // isNoteEnabled gates favoriteLoader, isKeypointEnabled gates noteLoader and
        // isAnswerEnabled gates keypointLoader. With no ids, nothing here runs and the pager keeps
        // no adapter.
        if (!CollectionUtils.isEmpty(getQuestionIds3())) {
            if (isNoteEnabled()) {
                favoriteLoader.load(getCourseId(), getQuestionIds3(), loaderConfig);
            }
            if (isKeypointEnabled()) {
                noteLoader.load(getCourseId(), getQuestionIds3(), loaderConfig);
            }
            if (isAnswerEnabled()) {
                keypointLoader.load(getCourseId(), getQuestionIds3(), loaderConfig);
            }
            pagerAdapter = new SolutionPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            // Each page selection runs showSolution; the first page is handled by the explicit
            // showSolution(0) below, because setting the adapter does not fire a selection event.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public final void onPageSelected(int position) {
                    showSolution(position);
                }

                @Override
                public void onPageScrolled(int position, float offset, int offsetPix) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    // A drag marks the selector as scrolling, and lifting the finger clears that
                    // and dismisses the popup; returning false leaves the event to the pager.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            UbbSelectorPair.of(BaseSolutionActivity.this).setScrolling(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            UbbSelectorPair.of(BaseSolutionActivity.this).setScrolling(false);
                            SelectionPopupHelper.getInstance().dismiss();
                            break;
                        default:
                    }
                    return false;
                }
            });
            showSolution(0);
        }
    }

    /**
     * Overridable factory used both for new data sets and for the empty set that restoreState
     * fills.
     */
    public QuestionDataSet createSolutionSet(int user, int course, int[] questions) {
        return new QuestionDataSet(user, course, questions);
    }

    protected void showSolution(final int position) {
        // Pauses audio and detaches it from the previous page before the new page is prepared.
        resetSolutionViews(true);
        onQuestionShown(position);
        refreshSolutions();
        final BaseSolutionActivity activity = this;
        UbbSelectorPair.of(this).dismiss();
        SelectionPopupHelper.getInstance().setAnchor(null);
        // The listener captures this position, so a note made from selected text goes to the
        // question on this page: an existing note (id not -1) is edited, otherwise a new note is
        // created.
        UbbSelectorPair.of(this).selectionListener = new UbbSelectorPair.SelectionListener() {
            public void onNoteSelected(String text, HighlightAreas areas) {
                int questionId = solutionCallbacks.getQuestionId(position);
                Note note = QuestionDataManager.getInstance().getNote(getCourseId(), questionId);

                if (note != null && note.getId() != -1) {
                    LectureRouter.editNote(activity, getCourseId(), note, text);
                } else {
                    LectureRouter.createNote(activity, getCourseId(), questionId, text);
                }
            }

            public void onHighlight(HighlightAreas areas) {
            }
        };
        // The load is posted to run after the current pager work, and any throwable is logged
        // rather than passed on.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 延迟加载答案
                    solutionSet.load(position);
                } catch (Throwable throwable) {
                    Logger.logError(this, throwable);
                }
            }
        });
    }

    /**
     * 切换页面或媒体播放服务连接后，重置媒体播放服务的监听，并刷新当前页面的音频视图。
     */
    private void resetSolutionViews(boolean isMoving) {
        // Does nothing until the service is connected. With isMoving false, as from
        // onServiceConnected, playback goes on and only the listener and the current page's audio
        // binding are refreshed.
        if (mediaPlayService != null) {
            if (isMoving) {
                mediaPlayService.pause();
            }
            mediaPlayService.listener = null;
            Fragment p = pagerAdapter.getCurrentFragment(viewPager);
            if (p instanceof UniSolutionFragment) {
                UniSolutionFragment f = (UniSolutionFragment) p;
                f.solutionView.setMediaPlayerControl(f.dataSource.getSolutionState());
                if (f.solutionView.audioView != null) {
                    AppInitializer.init();
                    f.solutionView.audioView.refreshPlayState();
                }
            }
        }
    }

    /**
     * Warning dialog shown by isSolutionAvailable; handleIntent handles its button click.
     */
    public static class MediaPlayNoWifiWarningDilag extends FbAlertDialogFragment {

        @Override
        protected String getMessage() {
            return "在2G/3G网络下播放音频会带来流量消耗，要播放吗？";
        }

        @Override
        protected String getPositiveButtonLabel() {
            return "播放";
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onStop() {
        super.onStop();
        // Pauses on stop only when the media settings ask for it, so audio otherwise keeps playing
        // in the background.
        if (mediaPlayService != null && MediaSettings.getInstance().isPauseOnStop()) {
            mediaPlayService.pause();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only when a service was actually obtained.
        if (mediaPlayService != null) {
            mediaPlayService.pause();
            unbindService(serviceConnection);
        }
        // The preferences flush runs through loaderConfig's execute after teardown.
        loaderConfig.execute(new Runnable() {
            @Override
            public void run() {
                getPreferences().flush();
            }
        });
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName arg0, IBinder iBinder) {
            AppInitializer.init();
            // Stores the service, then gives it to the current page.
            mediaPlayService = ((MediaPlayService.LocalBinder) iBinder).getService();
            resetSolutionViews(false);
        }

        public void onServiceDisconnected(ComponentName arg0) {
        }
    };
    PopupTipFragment.PopupTipCallback tipListener = new PopupTipFragment.PopupTipCallback() {

        @Override
        public void onTipAttached() {
            Logger.setupContainer((ViewGroup) findViewById(R.id.container_tip), 3);
        }

        @Override
        public boolean canGoBack() {
            // Dismisses the tip fragment with a fade-out animation and returns true.
            DensityUtils.dismissFragment(PopupTipFragment.class.getSimpleName(),
                    R.anim.view_out_alpha);
            return true;
        }
    };

    /**
     * 解析页面的 Fragment 适配器。
     */
    public final class SolutionPagerAdapter extends BaseFragmentPagerAdapter {

        private BaseSolutionActivity activity;

        public SolutionPagerAdapter() {
            super(BaseSolutionActivity.this.getSupportFragmentManager());
            this.activity = BaseSolutionActivity.this;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment whose arguments hold its question id and position,
            // plus the shared data source, and then the onFragmentAttached hook runs.
            UniSolutionFragment frag = new UniSolutionFragment();
            Bundle parmams = new Bundle();
            parmams.putInt("questionId", activity.questionIds[position]);
            parmams.putInt("arrayIndex", position);
            frag.setArguments(parmams);
            frag.dataSource = activity.solutionCallbacks;
            onFragmentAttached(frag);
            return frag;
        }

        @Override
        public int getCount() {
            // The page count follows the data set's size.
            return activity.solutionSet.size();
        }

    }
}
