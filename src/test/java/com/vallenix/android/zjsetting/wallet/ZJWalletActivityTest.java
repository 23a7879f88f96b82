package com.vallenix.android.zjsetting.wallet;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.module.mission.MissionActivity;
import com.vallenix.android.setting.R;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

/**
 * The wallet ("/wallet/home", from the profile): its coin mall row is the points shop; in the zj
 * app it is the user's coins, and tapping it opens the task centre where coins are earned.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJWalletActivityTest {

    private static ZJWalletActivity open() {
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/wallet/home");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ZJWalletActivity.class, opened).setup().get();
    }

    private static String titleOf(ZJWalletActivity activity) {
        return ((TextView) activity.coinMall.findViewById(R.id.account_item_title)).getText().toString();
    }

    @Test
    public void coinMallLeadsToTheTaskCentreInTheZjApp() throws Exception {
        signInTourist();
        FbAppConfig config = FbAppConfig.getInstance();
        String appType = config.getAppType();
        assertEquals("粉币商城", titleOf(open()));

        config.init("zj", config.getAppName(), config.getVersionName(), config.getServerType(), false);
        try {
            ZJWalletActivity activity = open();
            assertEquals("我的粉币", titleOf(activity));
            // ButterKnife drops clicks until the main looper runs what re-enables them; a click
            // at the end of an earlier test may have left that undone when its looper was reset.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            activity.coinMall.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MissionActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            config.init(appType, config.getAppName(), config.getVersionName(), config.getServerType(), false);
        }
    }
}
