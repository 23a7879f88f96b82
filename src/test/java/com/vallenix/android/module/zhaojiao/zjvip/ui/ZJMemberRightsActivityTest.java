/*
 * Opens the member centre through the router with a page title and memberType 8, and checks that
 * the route resolves to the member rights activity. That activity is then built from the started
 * intent. Once its data is loaded, it checks that only types 7 and 8 remain, in that order, and
 * that the pager starts on the type-8 page.
 */
package com.vallenix.android.module.zhaojiao.zjvip.ui;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.RouteRequest;
import unnamed.Router;

/**
 * The member centre ("/member/rights", as the profile's vip card opens it): only the teacher
 * memberships (types 7 and 8) of the server's list get a page, and it opens on the asked type.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJMemberRightsActivityTest {

    @Test
    public void showsTeacherMembershipsOnTheAskedOne() throws Exception {
        AppServer.start();
        signInTourist();

        Application app = RuntimeEnvironment.getApplication();
        // The router's boolean answer is asserted before any intent is read, so a route with no
        // target fails right here.
        assertTrue(Router.getInstance().open(app, new RouteRequest.Builder().uri("/member/rights")
                .addParam("pageTitle", "我的会员").addParam("memberType", 8).build()));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZJMemberRightsActivity.class.getName(), intent.getComponent().getClassName());

        ZJMemberRightsActivity activity = Robolectric.buildActivity(ZJMemberRightsActivity.class, intent).setup().get();
        // members and the pager are read only after the page raises dataLoaded.
        waitFor(() -> activity.dataLoaded);
        assertTrue(activity.dataLoaded);
        // Two entries means every other membership type from the server's list was left out.
        assertEquals(2, activity.members.size());
        assertEquals(7, activity.members.get(0).getMemberType());
        assertEquals(8, activity.members.get(1).getMemberType());
        // Index 1 matches members.get(1), the type-8 entry, so the asked type picks its page by
        // position among the kept members.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("教师超级会员", activity.viewPager.getAdapter().getPageTitle(1).toString());
    }
}
