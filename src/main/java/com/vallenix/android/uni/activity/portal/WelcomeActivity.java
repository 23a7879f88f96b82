/*
 * Runs the splash screen. On each resume it either waits one second and routes onward, or shows a
 * cached ad image with a two-step countdown before routing. Routing opens the guide when
 * shouldShowGuide is true; otherwise it opens home and finishes this activity. The handler field
 * holds the active Handler, and onPause drops its pending messages so nothing routes while paused.
 */
package com.vallenix.android.uni.activity.portal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.api.AdLauncherApi;
import com.networkbench.agent.impl.NBSAppAgent;

import java.util.List;

import unnamed.AdLauncherStore;
import unnamed.Analytics;
import unnamed.GuideLauncher;
import unnamed.ImageCache;
import unnamed.LectureRouter;
import unnamed.PayResultNotifier;

public class WelcomeActivity extends BaseActivity {
    static {
        WelcomeActivity.class.getName();
    }

    @ViewId(R.id.welcome_count_down)
    ImageView countDownImageView;
    @ViewId(R.id.welcome_advert)
    private ImageView advertView;
    @ViewId(R.id.welcome_default)
    private View defaultView;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the performance agent on the application context, with crash reporting off, a
        // sample ratio of 20 and location services on.
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY")
                .withCrashReportEnabled(false).withSampleRatio(20)
                .withLocationServiceEnabled(true)
                .start(UniApplication.getInstance().getApplicationContext());

        // Finishes the splash when it is not the root of its task.
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Returns 0 so no space is kept for a title bar on this screen.
     */
    protected int getTitleBarHeight() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PayResultNotifier) PayResultNotifier.getInstance())
                .track("page.welcom.load.start");
        // An intent carrying a "reference" extra skips the ad and takes the one-second route.
        boolean hasReferenceData = getIntent() != null
                && getIntent().hasExtra("reference");
        if (hasReferenceData) {
            jumpToMainAfterDelay();
            return;
        }

        AdLauncherStore.getInstance();
        // Only the first ad is used. Its image must already be in ImageCache; a null bitmap falls
        // back to the plain delay.
        List<AdLauncherApi.ApiResult.DatasEntity> list = AdLauncherStore.getAds();
        Bitmap bitmap = null;
        if (list.size() > 0) {
            String imageUrl = list.get(0).getImageUrl();
            bitmap = ImageCache.getInstance().getBitmap(imageUrl);
        }
        if (bitmap == null) {
            jumpToMainAfterDelay();
        } else {
            Analytics.getInstance().logEvent("app_open_page", "open", ""); // 广告出现
            defaultView.setVisibility(View.GONE);
            advertView.setImageBitmap(bitmap);
            advertView.setVisibility(View.VISIBLE);
            countDownImageView.setVisibility(View.VISIBLE);

            // Countdown: message 1, after one second, swaps in the count_down_1 image and queues
            // message 0 for one second later. Message 0 routes onward, so the ad stays up about
            // two seconds.
            handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 1) {
                        countDownImageView
                                .setImageResource(R.drawable.welcome_count_down_1);
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        ((PayResultNotifier) PayResultNotifier.getInstance())
                                .track("page.welcom.load.end");
                        // On the guide branch this activity is not finished here.
                        if (PayResultNotifier.getInstance().shouldShowGuide()) {
                            GuideLauncher.launch(WelcomeActivity.this);
                        } else {
                            LectureRouter.openHome(WelcomeActivity.this);
                            finish();
                        }
                    }
                    return true;
                }
            });
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any queued countdown or route message; the next onResume schedules the sequence
        // from the start.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Waits one second, then routes on message 1; any other message code is ignored.
     */
    private void jumpToMainAfterDelay() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    ((PayResultNotifier) PayResultNotifier.getInstance())
                            .track("page.welcom.load.end");
                    if (PayResultNotifier.getInstance().shouldShowGuide()) {
                        GuideLauncher.launch(WelcomeActivity.this);
                    } else {
                        LectureRouter.openHome(WelcomeActivity.this);
                        finish();
                    }
                }
                return true;
            }
        });
        handler.sendEmptyMessageDelayed(1, 1000);
    }


}
