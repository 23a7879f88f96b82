/*
 * Base home screen that owns a course manager through its HomeDelegate and reacts to app
 * broadcasts. Creation starts a course refresh. The load callbacks show a non-cancelable loading
 * dialog, hand new data to the subclass's refreshCourseViews, and then dismiss the dialog.
 * Broadcast actions drive the update dialogs, a forced update that sends an exit broadcast, a
 * rating prompt and course reloads, while updateDialogShowing tracks whether an update dialog is
 * up.
 */
package com.vallenix.android.uni.activity.portal;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.course.CourseConfig;
import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.fragment.dialog.AlertDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ForceUpdateDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.fragment.dialog.RateDialogFragment;
import com.vallenix.android.uni.fragment.dialog.UpdateDialogFragment;
import com.vallenix.android.uni.logic.CourseManager;
import com.vallenix.android.uni.logic.UserLogic;

import java.util.LinkedList;

import unnamed.AccountManager;
import unnamed.ActivityDelegate;
import unnamed.AppInfo;
import unnamed.AppPrefs;
import unnamed.AppRuntime;
import unnamed.BaseHomeDelegate;
import unnamed.CourseManager2;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.DialogIntentParser;
import unnamed.DiskCache;
import unnamed.DownloadSettings;
import unnamed.ExitBroadcast;
import unnamed.HomeDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Logger;
import unnamed.LoginException;
import unnamed.PayResultNotifier;
import unnamed.ReceiverBuilder;
import unnamed.UrlConst;

public abstract class HomeActivity extends BaseActivity implements CourseManager.CourseLoadListener {

    @Override
    public final ActivityDelegate getActivityDelegate() {
        return delegate;
    }

    /** The screen's delegate, made from {@link #createDelegate()} as the screen is created. */
    protected BaseHomeDelegate delegate;

    @Override
    protected void onCreate(Bundle state) {
        // Assigned before super.onCreate so that getActivityDelegate already returns it if the
        // base class asks for it during creation.
        delegate = createDelegate();
        super.onCreate(state);
        // The quiz's courses from the server; the screen hears the load through its delegate.
        getCourseManager().refreshCourses();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a true "reload_flag" extra reloads. The user is refreshed first, and a
        // LoginException from that refresh skips the course reload and goes to Logger.handleError.
        if (intent != null && intent.hasExtra("reload_flag")
                && intent.getBooleanExtra("reload_flag", false)) {
            DownloadSettings.getInstance();
            try {
                UserLogic.getInstance().refreshUser(AccountManager.getInstance().getAccount());
                ((HomeDelegate) delegate).courseManager.reloadCourses();
            } catch (LoginException exception) {
                Logger.handleError(this, exception);
            }
        }
    }

    /**
     * Final and always a HomeDelegate, which the HomeDelegate casts in this class rely on.
     */
    @Override
    public final BaseHomeDelegate createDelegate() {
        return new HomeDelegate(this);
    }

    /**
     * Its message is the same string that showExpiredTip toasts.
     */
    public static class ExerciseExpiredWarningDialog extends AlertDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.tip_cant_exercise_for_expired);
        }

        @Override
        protected final String getPositiveButtonLabel() {
            return getString(R.string.cant_exercise_recharge);
        }

        @Override
        protected final String getNegativeButtonLabel() {
            return " 取消 ";
        }
    }

    /**
     * Cannot be cancelled, so it stays up until onCourseLoadEnd dismisses it.
     */
    public static class LoadingCourseDialog extends ProgressDialogFragment {
        @Override
        protected final boolean canCancel() {
            return false;
        }
    }

    public static class LoadingDataDialog extends ProgressDialogFragment {
    }

    public static class PromotionDialog extends AlertDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.promotion_dialog_msg);
        }

        @Override
        protected final String getPositiveButtonLabel() {
            return "给小猿好评 (๑> ₃ <)";
        }

        @Override
        protected final String getNegativeButtonLabel() {
            return "下次吧";
        }

        /**
         * Not cancelable, so only its two buttons close it; the positive button is handled under
         * DIALOG_BUTTON_CLICKED in handleIntent.
         */
        @Override
        protected final boolean canCancel() {
            return false;
        }
    }

    @Override
    protected final int getStatusBarColor() {
        return 0;
    }

    /**
     * When true, an update.version.info broadcast still sets updateDialogShowing and records the
     * notified version, but shows no dialog.
     */
    protected boolean suppressUpdateDialog;
    /**
     * Set true when a force.update or update.version.info broadcast arrives. Set false when the
     * update dialog's button is clicked or when either update dialog is cancelled.
     */
    boolean updateDialogShowing;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the base onResume; it does nothing here, so subclasses put their resume
        // refresh work in it.
        onResumeRefresh();
        AppInfo.getInstance();
    }

    protected void onResumeRefresh() {
    }

    protected abstract void refreshNotifications();

    protected abstract void refreshCourseViews();

    public HomeActivity() {
        new LinkedList();
        updateDialogShowing = false;
        suppressUpdateDialog = false;
    }

    @Override
    public ReceiverBuilder createReceiverBuilder() {
        // Adds seven actions to the base builder, each paired with this activity.
        return super.createReceiverBuilder().addAction("DIALOG_CANCELED", this).addAction("DIALOG_BUTTON_CLICKED", this).addAction("update.version.info", this).addAction("force.update", this).addAction("update.switch", this).addAction("reload.course", this).addAction("update.quiz", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker checker = new DialogClickChecker(intent);
            // The forced-update button opens the download page, built from the base URL plus
            // "/m/", the course prefix and "?download". It then clears the stored version info and
            // sends an ExitBroadcast intent through the local broadcast manager.
            if (checker.matches(this, ForceUpdateDialogFragment.class)) {
                AppRuntime intentDispatcher = PayResultNotifier.getRuntime();
                String downloadUrl = UrlConst.getBaseUrl() + "/m/" + AppInfo.getInstance().getCourse().getPrefix() + "?download";
                Logger.openUrl(PayResultNotifier.getInstance().currentActivity, downloadUrl);
                AppRuntime.getInstance().getDataStore().saveVersionInfo((VersionInfo)null);
                LocalBroadcastManager.getInstance(AppRuntime.getInstance().getContext()).sendBroadcast((new ExitBroadcast()).toIntent());
            } else if (checker.matches(this, PromotionDialog.class)) {
                HomeDelegate controller = (HomeDelegate) this.delegate;
                // Falls back to RateDialogFragment when tryRateInMarket returns false; the app is
                // marked rated either way.
                if (!RateDialogFragment.tryRateInMarket(controller.getActivity())) {
                    ((HomeActivity) controller.getActivity()).getContextDelegate().showDialog(RateDialogFragment.class, null);
                }
                AppPrefs.getInstance().markRated();
            } else if (checker.matches(this, UpdateDialogFragment.class) || checker.matches(this, ForceUpdateDialogFragment.class)) {
                updateDialogShowing = false;
            }
        } else if (intent.getAction().equals("DIALOG_CANCELED")) {
            DialogIntentParser parser = new DialogIntentParser(intent);
            // Cancelling an update or force-update dialog clears updateDialogShowing; a
            // PromotionDialog cancel changes nothing.
            if (!parser.matches(this, PromotionDialog.class)
                    && (parser.matches(this, UpdateDialogFragment.class) || parser
                    .matches(this, ForceUpdateDialogFragment.class))) {
                updateDialogShowing = false;
            }
        } else if (intent.getAction().equals("force.update")) {
            ((HomeDelegate) this.delegate).showForceUpdateDialog();
            updateDialogShowing = true;
        } else if (intent.getAction().equals("update.version.info")) {
            // The version taken from DiskCache is saved as notified whether or not the dialog was
            // shown.
            if (!suppressUpdateDialog) {
                UpdateDialogFragment.showUpdateDialog(this.delegate, false);
            }
            updateDialogShowing = true;
            AppPrefs versionNotifier = AppPrefs.getInstance();
            getPageContext();
            versionNotifier.setNotifiedVersion(DiskCache.getInstance().getVersion());
        } else if (intent.getAction().equals("update.notifications")) {
            refreshNotifications();
        } else if (intent.getAction().equals("update.switch")) {
            // nothing to do for a switch update
        } else if (intent.getAction().equals("reload.course")) {
            ((HomeDelegate) delegate).courseManager.reloadCourses();
        } else if (intent.getAction().equals("update.quiz")) {
            ((HomeDelegate) delegate).courseManager.reloadCourses();
        } else {
            // Actions not matched above go to the base class.
            super.handleIntent(intent);
        }
    }

    @Override
    public final void onCourseLoadStart() {
        // Shown on load start and dismissed in onCourseLoadEnd; onCoursesUpdated runs in between
        // and passes the new data to the subclass's refreshCourseViews.
        delegate.showDialog(LoadingCourseDialog.class, null);
    }

    @Override
    public final void onCoursesUpdated() {
        refreshCourseViews();
    }

    @Override
    public final void onCourseLoadEnd() {
        delegate.dismissDialog(LoadingCourseDialog.class);
    }

    protected static boolean hasMultipleCourses() {
        int quizType = AccountManager.getInstance().getQuizType();
        CourseWithConfig[] courses = CourseManager2.getInstance().getCourses(quizType);
        // A null array and a single course both count as not multiple.
        return courses != null && courses.length > 1;
    }


    protected final CourseManager getCourseManager() {
        // Returns the delegate's manager, which is the one refreshCourses and reloadCourses run
        // on.
        return ((HomeDelegate) delegate).courseManager;
    }

    protected final int getCourseIndex() {
        // Returns the course id held by the delegate's manager.
        return getCourseManager().getCourseId();
    }

    protected static CourseConfig getCurrentCourseConfig() {
        // Reads the current course from the CourseManager singleton, not from the delegate's
        // manager.
        return CourseConfig.buildConfig(CourseManager.getInstance().getCurrentCourse());
    }

    protected final void showExpiredTip() {
        DensityUtils.toast(this, R.string.tip_cant_exercise_for_expired);
    }
}
