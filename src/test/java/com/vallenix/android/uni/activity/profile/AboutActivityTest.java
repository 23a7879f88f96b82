package com.vallenix.android.uni.activity.profile;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.android.uni.ui.SectionItemActionCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DiskCache;

/**
 * The profile page (opened by the truman home) checks the server's newest version; its "about"
 * cell opens the about page, which says the app is up to date when the server offers no newer one.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theUpdateCheckSaysUpToDate() throws Exception {
        // Signed in to 初级会计, which offers several quizzes, so the profile shows its quiz cell.
        registerUni("13900000313", "secret313");
        DiskCache.getInstance().saveVersionInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitFor(() -> DiskCache.getInstance().getVersionInfo() != null);
        assertNotNull(DiskCache.getInstance().getVersionInfo());

        profile.findViewById(R.id.cell_about).performClick();
        Intent about = RegisterMobileActivityTest.waitForNext(profile);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        SectionItemActionCell versionCell = activity.findViewById(R.id.cell_version);
        assertEquals(activity.getString(R.string.user_version_no_new_tip), versionCell.actionView.getText().toString());
    }
}
