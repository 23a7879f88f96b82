package com.vallenix.android.setting.about;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.zjsetting.setting.ZJSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import appserver.AppServer;
import unnamed.LogUploader;
import unnamed.Router;

/**
 * About ("/about"), opened from the settings' about row: it shows the app's version, and a long
 * press on the logo uploads the app's log files.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static AboutActivity openFromSettings() throws Exception {
        signInTourist();
        // The Router starts settings from the application context, so the intent is read from the
        // application's shadow rather than from an activity's.
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/profile/settings");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJSettingsActivity settings = Robolectric.buildActivity(ZJSettingsActivity.class, opened).setup().get();
        settings.findViewById(R.id.cell_about).performClick();
        // The about cell starts its screen from the settings activity, so that activity's own
        // shadow holds the intent.
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        return Robolectric.buildActivity(AboutActivity.class, about).setup().get();
    }

    @Test
    public void showsTheAppsVersion() throws Exception {
        AboutActivity activity = openFromSettings();

        assertEquals("v1.0.4", activity.binding.version.getText().toString());
    }

    @Test
    public void longPressOnTheLogoUploadsTheLogs() throws Exception {
        AppServer.start();
        File logs = LogUploader.logDir();
        // mkdirs comes first because the directory may not exist yet; the written file gives the
        // upload something to send.
        logs.mkdirs();
        Files.write(new File(logs, "app.log").toPath(), "started".getBytes(StandardCharsets.UTF_8));
        AboutActivity activity = openFromSettings();

        activity.binding.logo.performLongClick();
        // The upload finishes in background work, and waitFor gives up after 5 s, so the assert
        // below turns a timeout into a plain mismatch.
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }
}
