package com.vallenix.android.module.home.kj.kjvideo;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.AppLaunchChecker;
import unnamed.CourseNavigator;
import unnamed.SpCache;

/**
 * The video tab of home lists the live lessons and the columns of the user's exam direction from
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class KJVideoHomeFragmentTest {

    @Test
    public void videoTabListsLessonsAndColumns() throws Exception {
        AppServer.start();
        AppLaunchChecker.setPrivacyAgreed();
        signInTourist();
        UserTargetConfig config = new UserTargetConfig();
        config.examDirect = 11;
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_user_config", config);
        // The exam directions that sign-in caches, so the tab knows its subject from the start.
        TargetType direction = new TargetType();
        direction.key = 11;
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_exam_directions", Collections.singletonList(direction));
        CourseNavigator.navigateHome(RuntimeEnvironment.getApplication(), false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup tabs = home.findViewById(android.R.id.tabs);

        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KJVideoHomeFragment fragment = (KJVideoHomeFragment) home.getSupportFragmentManager()
                .findFragmentByTag("tab_zjvideo");
        waitFor(() -> fragment.adapter != null && !fragment.adapter.columnItems.isEmpty() && !fragment.adapter.columnDetails.isEmpty());

        assertEquals(2, fragment.adapter.columnItems.size());
        assertEquals("会计要素精讲", fragment.adapter.columnItems.get(0).name);
        assertEquals(2, fragment.adapter.columnDetails.size());
        assertEquals("会计基础直播专栏", fragment.adapter.columnDetails.get(0).title);
        assertTrue(fragment.adapter.getItemCount() > 3);
    }
}
