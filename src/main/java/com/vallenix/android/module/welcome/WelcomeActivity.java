/*
 * Runs the launch screen. It reports screen metrics first, then branches three ways: a login
 * redirect intent starts a tourist login, a missing privacy agreement shows the privacy dialog,
 * and otherwise the first cached ad is shown with a three-second skip countdown. Without a
 * loadable ad it moves on at once. The ad, no-ad and privacy-agreed paths end in navigateNext,
 * which opens home or login and finishes this activity. The countdown handler is shared by showAd,
 * the skip click and onDestroy, which each send or clear its messages.
 */
package com.vallenix.android.module.welcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.account.privacy.UserPrivacyDialog;
import com.vallenix.android.module.accountcommon.login.LoginUtils;
import com.vallenix.android.sundries.welcome.AdLauncherApi;
import com.vallenix.android.uni.UniApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.AdManager;
import unnamed.AppLaunchChecker;
import unnamed.AppBarUtils;
import unnamed.AppRuntime2;
import unnamed.CourseNavigator;
import unnamed.DimenUtil;
import unnamed.EventReporter;
import unnamed.ImageLoader;
import unnamed.Router;
import unnamed.WindowStatusBarHelper;

public class WelcomeActivity extends BaseActivity {

    /**
     * WelcomeActivity_ViewBinding assigns these six views from the layout and sets them back to
     * null in unbind.
     */
    @BindView
    public ImageView sloganView;
    @BindView
    public ImageView logoView;
    @BindView
    public ImageView adLogoView;
    @BindView
    public ImageView adLogoBgView;
    @BindView
    public ImageView adView;
    @BindView
    public TextView countDownView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public int getTitleBarId() {
        return 0;
    }

    /**
     * Returns false so this screen opens for signed-out users; navigateNext itself chooses between
     * home and login.
     */
    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void onNetworkChanged() {

    }

    /**
     * Countdown handler; it stays null unless showAd ran, so onDestroy checks it before clearing
     * messages.
     */
    public Handler handler;
    /**
     * Seconds left on the skip label; only showAd's handler decrements it, once per message 1.
     */
    public int countDownSeconds = 3;

    /**
     * Reports the physical resolution as short by long edge and the diagonal in inches through
     * EventReporter, and does nothing when no WindowManager is available. It is static and asks
     * the application context for the window service.
     */
    public static void logScreenMetrics(Context context) {
        int realWidth;
        int realHeight;

        WindowManager windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android SDK 23 以上，调用 getDefaultDisplay().getMode() 可以获取到未经裁剪的原始分辨率。
            Display.Mode displayMode = windowManager
                    .getDefaultDisplay()
                    .getMode();
            realWidth = displayMode.getPhysicalWidth();
            realHeight = displayMode.getPhysicalHeight();
        } else {
            // Android SDK 23 以下，调用 getRealSize() 可以获取到原始分辨率。
            Point realSize = new Point();
            windowManager.getDefaultDisplay().getRealSize(realSize);

            realWidth = realSize.x;
            realHeight = realSize.y;
        }

        // Sorting the edges makes the value independent of orientation: a 2400x1080 landscape
        // reading and a 1080x2400 portrait one both report "1080x2400".
        int screenRealPixelShortEdge = Math.min(realWidth, realHeight);
        int screenRealPixelLongEdge = Math.max(realWidth, realHeight);
        EventReporter.report("screen_px", String.format("%sx%s", screenRealPixelShortEdge, screenRealPixelLongEdge));

        //打印屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();

        windowManager.getDefaultDisplay().getRealMetrics(dm);

        // The diagonal comes from Pythagoras on each edge's length in inches, with the short edge
        // divided by xdpi and the long edge by ydpi. For 1080x2400 at 400 dpi both ways that gives
        // 2.7 and 6.0 inches, and sqrt(7.29 + 36) ≈ 6.58 is reported as "6.6".
        Double size = Math.sqrt(Math.pow(screenRealPixelShortEdge / dm.xdpi, 2) +
                Math.pow(screenRealPixelLongEdge / dm.ydpi, 2));

        EventReporter.report("screen_inch", String.format("%.1f", size));

    }

    /**
     * Swaps the slogan and logo for the ad views and starts the countdown; onCreate calls it only
     * after a bitmap loaded.
     */
    public final void showAd(Bitmap bitmap) {
        sloganView.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);

        adView.setImageBitmap(bitmap);
        adView.setVisibility(View.VISIBLE);
        adLogoView.setVisibility(View.VISIBLE);
        adLogoBgView.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams coundDownParams = (ConstraintLayout.LayoutParams) countDownView.getLayoutParams();
        // Pushes the skip label below the status bar, because onCreate makes the window full
        // screen over the cutout; the margin is added to the existing value, not set.
        coundDownParams.topMargin += AppBarUtils.getStatusBarHeight(this);
        countDownView.setLayoutParams(coundDownParams);

        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Caps the ad image so it never grows taller than the window height less 80dp.
        adView.setMaxHeight(screenSize.y - DimenUtil.dpToPx(80));

        // Message 1 is a one-second tick and message 0 means done. Starting from 3, the ticks show
        // "跳过 02", "跳过 01" and then "跳过 00". At zero, message 0 is sent at once, so navigateNext
        // runs about three seconds after showAd. The fixed "0" prefix fits single-digit counts.
        handler = new Handler(message -> {
            if (message.what == 1) {
                countDownSeconds--;
                countDownView.setText("跳过 0" + countDownSeconds);
                if (countDownSeconds > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    handler.sendEmptyMessage(0);
                }
            } else {
                navigateNext();
            }
            return true;
        });
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * The click clears all pending countdown messages before navigating, so the timer cannot call
     * navigateNext a second time.
     */
    public final void setupSkipClick() {
        countDownView.setOnClickListener(view -> {
            handler.removeCallbacksAndMessages(null);
            navigateNext();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Agreeing runs the deferred application init and goes straight to navigateNext without
     * showing an ad; declining starts a tourist login. The progress dialog is shown before either
     * branch.
     */
    public final void showPrivacyDialog() {
        new UserPrivacyDialog(this, getDialogManager(), agreed -> {
            DialogManager dialogManager = getDialogManager();
            getActivity();
            dialogManager.showProgress(WelcomeActivity.this, "");
            if (agreed) {
                UniApplication.initAfterPrivacy(getApplication());
                navigateNext();
            } else {
                LoginUtils.loginAsTourist(WelcomeActivity.this);
            }

        }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logScreenMetrics(this);

        WindowStatusBarHelper.setCutoutFullscreen(getWindow());

        boolean agreeLicence = AppLaunchChecker.isPrivacyAgreed();

        // A login redirect intent wins over the privacy check, and both early returns skip the ad
        // and the skip listener.
        if (AppLaunchChecker.isLoginRedirect(getIntent())) {
            LoginUtils.loginAsTourist(this);
            return;
        } else if (!agreeLicence) {
            showPrivacyDialog();
            return;
        }

        // Only the first ad entry is used, with its image scaled to the window height.
        List<AdLauncherApi.ApiResult.DatasEntity> adList = AdManager.getInstance().getAdList(this);

        Bitmap bitmap = null;
        if (adList != null && adList.size() > 0) {
            String picUrl = adList.get(0).getImageUrl();

            Point screenSize = new Point();
            getWindowManager().getDefaultDisplay().getSize(screenSize);

            // 不限制宽度,只按高度进行缩放
            bitmap = ImageLoader.getInstance().loadBitmap(picUrl, screenSize.y);
        }

        // A null list, an empty list or a failed image load all fall through to navigateNext
        // immediately.
        if (bitmap != null) {
            showAd(bitmap);
        } else {
            navigateNext();
        }

        // Registered after showAd, so the handler the click uses already exists when the ad is on
        // screen.
        setupSkipClick();
    }

    /**
     * Broadcasts that the welcome page finished loading, then opens home when logged in and the
     * login route otherwise. finish takes this screen off the back stack, so Back does not return
     * to it.
     */
    public final void navigateNext(){
        AppRuntime2.getInstance().sendBroadcastAction("page.welcome.load.end");

        if(AppRuntime2.getInstance().isLoggedIn()){
            getActivity();
            CourseNavigator.navigateHome(this, true);
        }else {
            Router router = Router.getInstance();
            getActivity();
            router.open(this, "/login/router");
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Drops any queued tick so the countdown cannot navigate after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
