package com.vallenix.android.uni.activity.profile;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.networktest.NetworkTestActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The 设备检测 page, opened from the uni profile: the 网络检测 row shows the result of the network
 * test run from it, when the test returns and when the page is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InClassEnvironmentTestActivityTest {

    @Test
    public void theNetworkRowShowsTheTestsResult() throws Exception {
        registerUni("13900000591", "secret591");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ActivityController<InClassEnvironmentTestActivity> page = openDeviceTest(profile);
        assertEquals("未检测", networkRow(page.get()));

        tap(page.get(), page.get().findViewById(R.id.cell_in_class_network_test));
        Intent opened = shadowOf(page.get()).getNextStartedActivity();
        page.pause().stop();
        NetworkTestActivity test = Robolectric.buildActivity(NetworkTestActivity.class, opened).setup().get();
        tap(test, test.findViewById(R.id.network_test_test_btn));
        // The engine measures the test room for 30 s; the server stand-in answers every request,
        // so the network is available.
        View ok = test.findViewById(R.id.network_test_available_ok);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ok.isShown();
        });
        tap(test, ok);
        assertTrue(test.isFinishing());
        page.restart();
        shadowOf(page.get()).receiveResult(opened, Activity.RESULT_CANCELED, null);
        page.resume();
        assertEquals("正常", networkRow(page.get()));

        // Opened again from the profile, it still shows the result.
        page.pause().stop().destroy();
        assertEquals("正常", networkRow(openDeviceTest(profile).get()));
    }

    /** Taps 设备检测 on the uni profile and opens the page it starts. */
    private static ActivityController<InClassEnvironmentTestActivity> openDeviceTest(ProfileActivity profile) {
        tap(profile, profile.findViewById(R.id.cell_in_class_test));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InClassEnvironmentTestActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InClassEnvironmentTestActivity.class, intent).setup();
    }

    private static String networkRow(Activity page) {
        return ((TextView) page.findViewById(R.id.cell_in_class_network_test).findViewById(R.id.profileDesc))
                .getText().toString();
    }
}
