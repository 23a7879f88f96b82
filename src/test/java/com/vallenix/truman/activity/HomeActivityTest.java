package com.vallenix.truman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The truman home screen (opened by the login screens) opens on its lecture tab, with the lecture
 * list and the profile as its other tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void opensWithItsThreeTabs() throws Exception {
        AppServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        TabHost tabHost = activity.getTabHost();
        assertEquals("lectures", tabHost.getCurrentTabTag());
        assertNotNull(shadowOf(tabHost).getSpecByTag("my_lectures"));
        assertNotNull(shadowOf(tabHost).getSpecByTag("settings"));
    }
}
