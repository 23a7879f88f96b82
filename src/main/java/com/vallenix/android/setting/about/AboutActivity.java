package com.vallenix.android.setting.about;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.upgrade.UpgradeLogic;
import com.vallenix.android.business.upgrade.UpgradeRedDotManager;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.log.file.qingcloud.QingFileClient;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.setting.R;
import com.vallenix.android.setting.databinding.SettingAboutActivityBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Calendar;

import unnamed.AppRuntime2;
import unnamed.AppServices;
import unnamed.CancelHandle;
import unnamed.DefaultLifecycleCallbacks;
import unnamed.EventLogger;
import unnamed.LoadingDialog;
import unnamed.LogUploader;
import unnamed.MultiClickListener;
import unnamed.PageConfig;
import unnamed.PdfOpener;
import unnamed.RequestTag;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ToastUtils2;
import unnamed.UserManager;

@Route({"/about"})
public class AboutActivity
        extends BaseActivity {
    // Ties one log upload to an activity's lifetime; each long press makes a new helper, which
    // registers its own lifecycle observer.
    public static class LogUploadHelper {

        public FbActivity activity;
        /**
         * Holds the handle of the upload in progress; it is null before upload starts and after
         * the upload has succeeded or failed.
         */
        public CancelHandle uploadDisposable;

        public LogUploadHelper(final FbActivity activity) {
            this.activity = activity;
            // Registering this observer in the constructor means an upload that is still running
            // is disposed when the activity is destroyed.
            activity.getLifecycle().addObserver(new DefaultLifecycleCallbacks() {
                @Override
                public void onDestroy(@NonNull RequestTag owner) {
                    if (LogUploadHelper.this.uploadDisposable != null) {
                        LogUploadHelper.this.uploadDisposable.dispose();
                    }
                }
            });
        }

        public void upload() {
            // The progress dialog is shown before the upload starts and is dismissed only from the
            // success or failure callback.
            final LoadingDialog dialog = this.activity.getDialogManager().showProgress(this.activity, "上传日志");
            // The upload key is the app name and user id joined by a slash; for example, app name
            // Foo and user 42 give Foo/42.
            this.uploadDisposable = LogUploader.upload(String.format("%s/%s", new Object[]{FbAppConfig.getInstance().getAppName(), Integer.valueOf(UserManager.getInstance().getUserId())}), new QingFileClient.UploadCallback() {
                @Override
                public void onFailure(final Throwable e) {
                    // The handle is cleared before anything else, so a later onDestroy has nothing
                    // to dispose for an upload that has already ended.
                    LogUploadHelper.this.uploadDisposable = null;
                    // Dialog and toast work is posted to the UI thread so it runs there whatever
                    // thread delivers the callback, and the toast appends the exception message.
                    AppRuntime2.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            ToastUtils.showShort("上传失败 " + e.getMessage());
                        }
                    });
                    e.printStackTrace();
                }

                @Override
                public void onSuccess() {
                    LogUploadHelper.this.uploadDisposable = null;
                    AppRuntime2.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            ToastUtils.showShort("上传成功");
                        }
                    });
                }

                @Override
                public void onProgress(final long current, final long total) {
                    AppRuntime2.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            // Shows the raw byte counts without turning them into a percentage;
                            // for example, 512 of 2048 becomes 上传进度:512/2048.
                            dialog.setMessage(String.format("上传进度:%s/%s", new Object[]{Long.valueOf(current), Long.valueOf(total)}));
                        }
                    });
                }
            });
        }
    }

    @ViewBinding
    public SettingAboutActivityBinding binding;

    // Only dev and internal builds get the title bar icon that opens /vallenix/entry.
    public final void setupTitleBarEntry() {
        // Both build flags are read from FbAppConfig each time this runs, and in any other build
        // the title bar is left untouched.
        if (FbAppConfig.getInstance().isDevBuild() || FbAppConfig.getInstance().isInternalBuild()) {
            TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
            titleBar.setRightImageResource(R.drawable.switch_on_blue);
            titleBar.getRightImgageView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Router.getInstance().open(AboutActivity.this, "/vallenix/entry");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public PageConfig createPageConfig() {
        PageConfig config = super.createPageConfig();
        // Adds this activity as a receiver for the DIALOG_BUTTON_CLICKED key on top of the page
        // config built by the base class.
        config.addReceiver("DIALOG_BUTTON_CLICKED", this);
        return config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate runs first, so its own setup is done before any view here is
        // touched.
        super.onCreate(savedInstanceState);
        setupViews();
        // Opening this page marks the current upgrade info as seen, after the version row has
        // already shown its status.
        UpgradeRedDotManager.getInstance().markSeen(UpgradeLogic.Companion.getUpgradeInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void setupViews() {
        String temp = getString(R.string.app_name);
        binding.appName.setText(temp);
        String versionName = FbAppConfig.getInstance().getVersionName();
        // The version label is the config's version name with a v prefix; for example, 1.2.3
        // becomes v1.2.3.
        binding.version.setText(String.format("v%s", versionName));
        // Tapping the version label five times opens the review page.
        MultiClickListener longClickListener = new MultiClickListener(new MultiClickListener.Callback() {
            @Override
            public void onClicked(View v, int clickCount) {
                // The callback acts only for the version view with a count of exactly 5, and any
                // other count passes through without effect.
                if (v == binding.version && clickCount == 5) {
                    Router.getInstance().open(getActivity(), "/moment/article/review");
                }
            }
        });
        binding.version.setOnClickListener(longClickListener::onClick);
        // The description reflects hasNewVersion at the moment the views are built. The click
        // handler below checks it again at tap time to choose between the upgrade dialog and a
        // toast.
        binding.versionCheck.setDesc(UpgradeLogic.getInstance().hasNewVersion() ? getString(R.string.user_version_new_tip)
                : getString(R.string.user_version_no_new_tip));
        binding.versionCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EventLogger.getInstance().logEvent(getActivity(), "fb_about_version_check");
                if (UpgradeLogic.getInstance().hasNewVersion()) {
                    AppServices.getInstance().getUpgradeHandler().showUpgrade(AboutActivity.this, UpgradeLogic.Companion.getUpgradeInfo());
                } else {
                    ToastUtils2.show(R.string.user_version_no_new_tip);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.deviceTest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EventLogger.getInstance().logEvent(getActivity(), "fb_my_lecture_test");
                Router.getInstance().open(getActivity(), "/device/test");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The number is read from resources once and captured by the listener below.
        final String phoneNumber = getString(R.string.about_content_phone_number);
        binding.servicePhone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PdfOpener.dial(AboutActivity.this, phoneNumber);
                EventLogger.getInstance().logEvent(getActivity(), "about_service_phone");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.legalDeclaration.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each of the three document rows builds a /browser request carrying title and url
                // extras, and sends it with route rather than open so the extras travel with the
                // path.
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.path("/browser");
                builder.extra("title", AboutActivity.this.getString(R.string.about_legal_declaration));
                builder.extra("url", "http://static.example/brand-decl/index.html");
                Router.getInstance().route(getActivity(), builder.build());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.userAgreement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.path("/browser");
                builder.extra("title", AboutActivity.this.getString(R.string.about_user_agreement));
                builder.extra("url", "https://static.example/user-agreement/index.html");
                Router.getInstance().route(getActivity(), builder.build());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.privacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.path("/browser");
                builder.extra("title", AboutActivity.this.getString(R.string.about_privacy_link));
                builder.extra("url", "https://static.example/privacy/index.html");
                RouteRequest request = builder.build();
                Router.getInstance().route(getActivity(), request);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The WeChat name is shown as returned, while the Weibo name on the next line gets an @
        // prefix after its label.
        binding.wechat.setText(String.format("官方微信：%s", AppServices.getInstance().getOfficialAccounts().getWechatName()));
        binding.weibo.setText(String.format("官方微博：@%s", AppServices.getInstance().getOfficialAccounts().getWeiboName()));
        // A long press uploads the local logs.
        binding.logo.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no ordinary click fires after it.
                new LogUploadHelper(getActivity()).upload();
                return true;
            }
        });
        binding.copyright.setText(getString(R.string.about_copyright, Calendar.getInstance().get(Calendar.YEAR)));
        // This call comes last, after all the binding-based views have been set up.
        setupTitleBarEntry();
    }

    // Supplies the WeChat and Weibo account names as plain strings.
    public interface OfficialAccounts {
        String getWeiboName();

        String getWechatName();
    }
}
