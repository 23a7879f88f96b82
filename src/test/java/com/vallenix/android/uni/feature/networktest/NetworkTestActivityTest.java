package com.vallenix.android.uni.feature.networktest;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.profile.AudioTestActivity;
import com.vallenix.android.uni.activity.profile.InClassEnvironmentTestActivity;
import com.vallenix.truman.engine.ShadowLive;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.AppSettings;
import unnamed.SettingsStore;

/**
 * The network test (from the in-class environment test): without leave to record, a test asks for
 * it, and closing that ends the test as "unavailable", which is kept as the network's status; with
 * it, the test ends as the samples that the engine measures in the test room say.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTestActivityTest {

    @Test
    public void withoutLeaveToRecordTheTestEndsUnavailable() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AppSettings.getInstance().setNetworkTestStatus(InClassEnvironmentTestActivity.resultNormal);
        NetworkTestActivity activity = open();

        activity.testBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = permissionDialog(activity);
        dialog.getDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.unavailableArea.getVisibility());
        assertEquals(activity.getString(R.string.network_test_status_unavailable), activity.statusTextView.getText().toString());
        assertEquals(0, SettingsStore.getInstance().getPreferences().getInt("setting.networkTest", -1));
    }

    @Test
    public void theTestEndsAsTheEnginesMeasuredSamplesSay() throws Exception {
        AppServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppSettings.getInstance().setNetworkTestStatus(0);
        NetworkTestActivity activity = open();
        int reported = ShadowLive.reportedLossRates.size();

        // The engine enters the test room of the server's ticket and reports what it measures.
        activity.testBtn.performClick();
        waitFor(() -> ShadowLive.reportedLossRates.size() > reported);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        // Every request to the server was answered: no loss, so the network is available.
        assertEquals(0, (int) ShadowLive.reportedLossRates.get(reported));
        assertEquals(View.VISIBLE, activity.availableArea.getVisibility());
        assertEquals(activity.getString(R.string.network_test_status_available), activity.statusTextView.getText().toString());
        assertEquals(InClassEnvironmentTestActivity.resultNormal,
                SettingsStore.getInstance().getPreferences().getInt("setting.networkTest", -1));
    }

    /** Opens the network test from the in-class environment test. */
    private static NetworkTestActivity open() {
        InClassEnvironmentTestActivity environment = Robolectric.buildActivity(InClassEnvironmentTestActivity.class)
                .setup().get();
        environment.findViewById(R.id.cell_in_class_network_test).performClick();
        Intent intent = shadowOf(environment).getNextStartedActivity();
        assertEquals(NetworkTestActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NetworkTestActivity.class, intent).setup().get();
    }

    private static DialogFragment permissionDialog(NetworkTestActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AudioTestActivity.RecordNotPermitDialog) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }
}
