/*
 * Common base for the app's pages on top of FbActivity. onCreate applies an optional status bar
 * colour and, when getLayoutId() is non-zero, sets the layout and fills the @ViewId fields, so
 * subclasses may use those fields only after calling super.onCreate. Each page registers for
 * ExitBroadcast and finishes when it arrives, and subclasses add dialog actions by overriding
 * registerDialogActions, which getReceiverFilter returns. finish() plays an exit animation picked
 * by intent extras, and isQuestionPage checks the page's exact class against a shared registry
 * built on its first call.
 */
package com.vallenix.android.uni.activity.base;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.portal.UserReportActivity;
import com.vallenix.android.uni.activity.question.CollectSolutionActivity;
import com.vallenix.android.uni.activity.question.GiantSolutionActivity;
import com.vallenix.android.uni.activity.question.NoteEditActivity;
import com.vallenix.android.uni.activity.question.NoteSolutionActivity;
import com.vallenix.android.uni.activity.question.QuestionActivity;
import com.vallenix.android.uni.activity.question.ReportActivity;
import com.vallenix.android.uni.activity.question.SolutionActivity;
import com.vallenix.android.uni.activity.question.WrongSolutionActivity;
import com.vallenix.android.uni.feature.homework.activity.HomeworkQuestionActivity;
import com.vallenix.android.uni.feature.homework.activity.HomeworkReportActivity;
import com.vallenix.android.uni.feature.mijuan.MijuanSolutionActivity;
import com.vallenix.android.uni.feature.mkds.activity.MkdsQuestionActivity;
import com.vallenix.android.uni.feature.mkds.activity.MkdsReportActivity;
import com.vallenix.android.uni.feature.mkds.activity.MkdsSolutionActivity;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.HashSet;

import unnamed.AccountManager;
import unnamed.ActivityDelegate;
import unnamed.AppInitializer;
import unnamed.BaseDelegate;
import unnamed.DefaultDelegate;
import unnamed.DiskCache;
import unnamed.ExitBroadcast;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.QuestionPageRegistry;
import unnamed.ReceiverBuilder;

public abstract class BaseActivity
        extends FbActivity {
    private static final String TAG = BaseActivity.class.getName();

    /**
     * Progress dialog whose text comes from the R.string.loading resource.
     */
    public static class LoadingDataDialog
            extends ProgressDialogFragment {
        @Override
        protected final String getProgressText() {
            return getString(R.string.loading);
        }
    }

    /**
     * Builds a fresh delegate on each call through createDelegate, so overriding createDelegate
     * changes both.
     */
    public ActivityDelegate getActivityDelegate() {
        return createDelegate();
    }

    /** The page's layout, set with its {@link ViewId} fields in onCreate; {@link #getLayoutResId()} unless the page says. */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    /** The page's layout under its other name; 0 (no layout of its own) by default. */
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusBarColor = getStatusBarColor();
        // 0 means no override; any other value is a colour resource id that is resolved before it
        // is applied.
        if (statusBarColor != 0) {
            getWindow().setStatusBarColor(getResources().getColor(statusBarColor));
        }
        int layoutId = getLayoutId();
        // With no layout, content is neither set nor injected, so the @ViewId fields are not
        // filled and the subclass must build its own views.
        if (layoutId != 0) {
            setContentView(layoutId);
            // Injection must follow setContentView, since the fields are looked up in the decor
            // view that now holds the layout.
            Injector.inject(this, getWindow().getDecorView());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String tag = TAG;
        String message = getClass().getName() + " resume";
        // Every resume runs AppInitializer.init and records the page's simple class name in
        // Bugly's log under the "page" tag.
        AppInitializer.init();
        BuglyLog.d("page", getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        String tag = TAG;
        String message = getClass().getName() + " pause";
        AppInitializer.init();
    }

    @Override
    public void finish() {
        super.finish();
        // Both extras are checked in turn; if both are true, the up-down exit animation is the one
        // applied, as it is set last.
        if (getIntent().getBooleanExtra("anim_left_right", false)) {
            overridePendingTransition(android.R.anim.fade_in, Logger.animExitLeftRight);
        }
        if (getIntent().getBooleanExtra("anim_up_down", false)) {
            overridePendingTransition(android.R.anim.fade_in, Logger.animExitUpDown);
        }
    }

    public BaseDelegate createDelegate() {
        return new DefaultDelegate(this);
    }

    public final DiskCache getPageContext() {
        return (DiskCache) super.getActivityContext();
    }

    /**
     * Static access to the AccountManager singleton, used by LoginActivityTask to store the user
     * and password.
     */
    public static AccountManager getSessionStore() {
        return AccountManager.getInstance();
    }

    /** The colour resource of the status bar, or 0 to keep the theme's. */
    protected int getStatusBarColor() {
        return 0;
    }

    /** Every uni page closes when the app asks all of them to ({@link ExitBroadcast}). */
    @Override
    public ReceiverBuilder createReceiverBuilder() {
        return super.createReceiverBuilder().add(ExitBroadcast.ACTION, this);
    }

    @Override
    public ReceiverBuilder getReceiverFilter() {
        // Subclasses extend the filter by overriding registerDialogActions rather than this
        // method.
        return registerDialogActions();
    }

    /** The dialog actions (button clicks, cancels) this page listens to; none here. */
    public ReceiverBuilder registerDialogActions() {
        return super.getReceiverFilter();
    }

    @Override
    public void handleIntent(Intent intent) {
        // The exit broadcast is consumed here and not passed on, so subclasses that override
        // handleIntent must call super for their pages to close on exit.
        if (ExitBroadcast.ACTION.equals(intent.getAction())) {
            finish();
            return;
        }
        super.handleIntent(intent);
    }

    public PreferenceStore getPreferences() {
        return PreferenceStore.getInstance();
    }

    @Override
    public final boolean isQuestionPage() {
        // The set of question pages is built once, on first use.
        if (QuestionPageRegistry.instance == null) {
            QuestionPageRegistry registry = new QuestionPageRegistry();
            QuestionPageRegistry.instance = registry;
            registry.pageClasses = new HashSet<>();
            registry.pageClasses.add(QuestionActivity.class);
            registry.pageClasses.add(MkdsQuestionActivity.class);
            registry.pageClasses.add(SolutionActivity.class);
            registry.pageClasses.add(MkdsSolutionActivity.class);
            registry.pageClasses.add(MijuanSolutionActivity.class);
            registry.pageClasses.add(NoteEditActivity.class);
            registry.pageClasses.add(UserReportActivity.class);
            registry.pageClasses.add(ReportActivity.class);
            registry.pageClasses.add(MkdsReportActivity.class);
            registry.pageClasses.add(WrongSolutionActivity.class);
            registry.pageClasses.add(NoteSolutionActivity.class);
            registry.pageClasses.add(CollectSolutionActivity.class);
            registry.pageClasses.add(GiantSolutionActivity.class);
            registry.pageClasses.add(HomeworkQuestionActivity.class);
            registry.pageClasses.add(HomeworkReportActivity.class);
        }
        // Matches the exact runtime class, so a subclass of a listed page is not counted as a
        // question page.
        return QuestionPageRegistry.instance.pageClasses.contains(getClass());
    }
}
