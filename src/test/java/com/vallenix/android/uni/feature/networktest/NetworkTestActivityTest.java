package com.vallenix.android.uni.feature.networktest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.profile.AudioTestActivity;
import com.vallenix.android.uni.activity.profile.InClassEnvironmentTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;

/**
 * The network test (from the in-class environment test): without leave to record, a test asks for
 * it, and closing that ends the test as "unavailable", which is kept as the network's status.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTestActivityTest {

    @Test
    public void withoutLeaveToRecordTheTestEndsUnavailable() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AppSettings.getInstance().setNetworkTestStatus(InClassEnvironmentTestActivity.resultNormal);
        InClassEnvironmentTestActivity environment = Robolectric.buildActivity(InClassEnvironmentTestActivity.class)
                .setup().get();
        environment.findViewById(R.id.cell_in_class_network_test).performClick();
        Intent intent = shadowOf(environment).getNextStartedActivity();
        assertEquals(NetworkTestActivity.class.getName(), intent.getComponent().getClassName());
        NetworkTestActivity activity = Robolectric.buildActivity(NetworkTestActivity.class, intent).setup().get();

        activity.testBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = permissionDialog(activity);
        dialog.getDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.unavailableArea.getVisibility());
        assertEquals(activity.getString(R.string.network_test_status_unavailable), activity.statusTextView.getText().toString());
        assertEquals(0, AppSettings.getInstance().getPreferences().getInt("network_test.status", -1));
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
