package com.vallenix.android.uni.activity.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.addon.WebBrowseActivity;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;
import com.vallenix.android.uni.fragment.dialog.UpdateDialogFragment;
import com.vallenix.android.uni.ui.SectionItemActionCell;
import com.vallenix.android.uni.ui.SectionItemTextCell;
import com.vallenix.pdfrender.AsyncTask;

import unnamed.Analytics;
import unnamed.ApiUrls;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.AppUpdater;
import unnamed.DebugHelper;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.DiskCache;
import unnamed.DownloadSettings;
import unnamed.LectureRouter;
import unnamed.MkdsInfoLoader;
import unnamed.MkdsLatestInfoLoader;
import unnamed.MultiClickDetector;
import unnamed.Navigator;
import unnamed.PhoneCaller;
import unnamed.ReceiverBuilder;
import unnamed.Utils;

public class AboutActivity extends BaseActivity {
    @ViewId(R.id.text_version)
    private TextView textVersion;
    @ViewId(R.id.cell_feedback)
    private SectionItemTextCell feedbackCell;
    @ViewId(R.id.cell_version)
    private SectionItemActionCell versionCell;
    @ViewId(R.id.cell_in_class_test)
    private SectionItemTextCell inClassTestCell;
    @ViewId(R.id.text_phone_number)
    private TextView textPhoneNumber;
    @ViewId(R.id.link_copyright)
    private TextView copyrightLink;
    @ViewId(R.id.official_weixin)
    private TextView officialWeixinView;
    @ViewId(R.id.official_weibo)
    private TextView officialWeiboView;

    @ViewId(R.id.logo)
    ImageView logoImageView;

    /**
     * Set by the logo double-click fetch and read later in handleIntent when the SecretMkdsDialog
     * button is clicked.
     */
    MkdsLatestInfo mkdsLatestInfo;
    /**
     * Reset to null at the start of each fetch, so it is non-null only when the latest jam was
     * created and its info loaded; that non-null state is what the task reports as success.
     */
    MkdsInfo mkdsInfo;
    /**
     * Held so onDestroy can cancel it; each double click replaces it with a new task, so only the
     * latest one is kept.
     */
    AsyncTask jamCheckTask;

    /**
     * Shown after a successful fetch; its class is also the key handleIntent matches to recognise
     * its button click.
     */
    public static class SecretMkdsDialog extends DefaultAlertDialogFragment {
        @Override
        protected String getTitle() {
            return "进入模考提前做题?";
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_activity_about;
    }

    @Override
    protected int getWindowBackgroundColor() {
        return R.color.profile_bg_window;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppState.getInstance().refresh();

        String version = AppConfig.getInstance().getPackageInfo().versionName;

        // Shows the app name followed by the about_version string formatted with the package
        // versionName.
        textVersion.setText(getString(com.vallenix.pdfrender.R.string.app_name) + getString(R.string.about_version, version));
        initViews();
        // The cached VersionInfo is read once here, and both the cell styling and the click
        // handler use this same snapshot, so a cache written later is not seen until the activity
        // is created again.
        final VersionInfo info = DiskCache.getInstance().getVersionInfo();
        // A null cache counts as no new version.
        final boolean hasNewVersion = info != null && info.hasNewVersion();

        // With a new version the label gets the update icon on its right with 4dp padding;
        // otherwise all compound drawables are cleared.
        if (hasNewVersion) {
            versionCell.getLabelView().setCompoundDrawablePadding(DensityUtils.dpToPx(4));
            versionCell.getLabelView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_update_new, 0);
        } else {
            versionCell.getLabelView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        String actionText = hasNewVersion ? getString(R.string.user_version_new_tip)
                : getString(R.string.user_version_no_new_tip);
        versionCell.actionView.setText(actionText);
        // The action text is enabled and given the emphasis colour only when an update exists;
        // otherwise it is disabled and uses the hint colour.
        versionCell.actionView.setEnabled(hasNewVersion);
        if (hasNewVersion) {
            versionCell.getThemePlugin().applyTextColor(versionCell.actionView, R.color.text_emph);
        } else {
            versionCell.getThemePlugin().applyTextColor(versionCell.actionView, R.color.text_hint);
        }
        versionCell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Analytics.getInstance().onEvent(AboutActivity.this, "fb_about_version_check");
                // Same null-guarded check as hasNewVersion. With an update and a blank change log
                // the update starts at once; with a change log the update dialog is shown first;
                // with no update a toast repeats the no-new-version tip.
                if (isNewVersion(info)) {
                    if (Utils.StringUtils.isBlank(info.getChangeLog())) {
                        AppUpdater.getInstance().startUpdate();
                    } else {
                        UpdateDialogFragment.showUpdateDialog(pageContext, true);
                    }
                } else {
                    DensityUtils.showToast(R.string.user_version_no_new_tip);
                }
            }
        });
        feedbackCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().onEvent(AboutActivity.this, "fb_my_problem_feedback");
                final Intent intent = new Intent(AboutActivity.this, FeedbackActivity.class);
                LectureRouter.launch(AboutActivity.this, intent, true);
            }
        });
        inClassTestCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().onEvent(AboutActivity.this, "fb_my_lecture_test");
                LectureRouter.startActivity(AboutActivity.this, InClassEnvironmentTestActivity.class);
            }
        });

        // Read once so the click dials the same number that initViews displays.
        final String phoneNumber = getString(R.string.about_content_phone_number);
        textPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneCaller.call(AboutActivity.this, phoneNumber);
                Analytics.getInstance().onEvent(AboutActivity.this, "about_service_phone");
            }
        });
        copyrightLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().onEvent(AboutActivity.this, "fb_my_about_copyright");
                String title = getString(R.string.about_copyright_link);
                String url = ApiUrls.getCopyrightUrl();
                Intent intent = new Intent(AboutActivity.this, WebBrowseActivity.class);
                // The title extra is added only when non-null; close_bar and url are always set.
                intent.putExtra("close_bar", true);
                if (title != null) {
                    intent.putExtra("title", title);
                }
                intent.putExtra("url", url);
                LectureRouter.launch(AboutActivity.this, intent, false);
            }
        });
        officialWeixinView.setText(String
                .format("官方微信：%s", getString(R.string.official_account_weichat), getString(R.string.official_account_weibo)));
        officialWeiboView.setText(String
                .format("官方微博：@%s", getString(R.string.official_account_weibo), getString(R.string.official_account_weichat)));
        // Long press on the logo copies the device id to the clipboard
        logoImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The toast shows the device id, and the same id goes to the clipboard as plain
                // text with an empty label; returning true consumes the long press.
                final String deviceId = DownloadSettings.getInstance().getDeviceId();
                final String header = String.format("设备号 %s 已经复制到粘贴板", deviceId);
                Toast.makeText(AboutActivity.this, header, Toast.LENGTH_LONG).show();
                ClipboardManager clip = (ClipboardManager)
                        getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("", deviceId));
                DebugHelper.getInstance().onDeviceIdCopied();
                return true;
            }
        });
        // Double click on the logo checks whether the mock exam can be entered early
        final MultiClickDetector multiClickDetector = new MultiClickDetector(new MultiClickDetector.OnMultiClickListener() {
            @Override
            public void onMultiClick(final View view, final int clickCount) {
                // Only a double click on the logo counts; for example, a triple click arrives with
                // clickCount 3 and returns here.
                if (view != logoImageView || clickCount != 2) {
                    return;
                }
                // The task writes the activity fields directly, so a later double click starts a
                // fresh task that resets them.
                jamCheckTask = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(final Void[] params) {
                        try {
                            mkdsInfo = null;
                            mkdsLatestInfo = MkdsLatestInfoLoader.getInstance().fetchLatest(AboutActivity.this);
                            // Only a created jam has info to load; otherwise mkdsInfo stays null
                            // and the result is false.
                            if (mkdsLatestInfo.isJamCreated()) {
                                mkdsInfo = MkdsInfoLoader.getInstance().fetchInfo(
                                        mkdsLatestInfo.getJamId(), mkdsLatestInfo.getJamVersion());
                            }
                            return mkdsInfo != null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    protected void onPostExecute(final Boolean result) {
                        super.onPostExecute(result);
                        // The dialog opens only when both loads succeeded.
                        if (result) {
                            pageContext.showDialog(SecretMkdsDialog.class, null);
                        }
                    }
                }.execute();
            }
        });
        logoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Every logo click goes through the detector, which reports the click count to the
                // listener above.
                multiClickDetector.handleClick(view);
            }
        });
    }

    @Override
    public ReceiverBuilder getEventFilter() {
        // Adds the dialog-button broadcast to the base filter so that handleIntent receives
        // SecretMkdsDialog clicks.
        return super.getEventFilter()
                .addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public void handleIntent(final Intent intent) {
        super.handleIntent(intent);
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker ck = new DialogClickChecker(intent);
            // Acts only on clicks from SecretMkdsDialog shown by this activity: if the latest jam
            // is already submitted a toast says so, otherwise the loaded mkdsInfo opens the
            // exercise.
            if (ck.matches(this, SecretMkdsDialog.class)) {
                if (mkdsLatestInfo.isJamSubmitted()) {
                    DensityUtils.showToast(R.string.mkds_secret_gate_submited);
                } else {
                    Navigator.toMkdsExercise(this, mkdsInfo);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jamCheckTask != null) {
            // Cancels a pending or running fetch when the screen is destroyed; the field is null
            // if the logo was never double-clicked.
            jamCheckTask.cancel(true);
        }
    }

    /** Shows the service phone number that a click dials. */
    private void initViews() {
        textPhoneNumber.setText(getString(R.string.about_content_phone_number));
    }

    /**
     * Returns false for null info, so a missing cache never starts an update.
     */
    private static boolean isNewVersion(final VersionInfo versionInfo) {
        return (versionInfo != null) && versionInfo.hasNewVersion();
    }
}
