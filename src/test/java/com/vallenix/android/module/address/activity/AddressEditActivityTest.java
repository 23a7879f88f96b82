/*
 * Drives the address editor through the router, with the local server running and a tourist signed
 * in. Each test opens the page the same way and waits until the province list has arrived. It then
 * fills in name, phone and street and taps save. A valid form must finish with RESULT_OK and a
 * saved Address in the result intent. A malformed phone must keep the page open and show the
 * illegal-input toast.
 */
package com.vallenix.android.module.address.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.module.address.data.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import unnamed.Router;

/**
 * The address page ("/user/address/edit"): it loads the region list from the server, and a new
 * address is kept by the server, which makes the user's first address the default one.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

    /**
     * Order matters: the server must be up and a user signed in before the route is opened. The
     * Intent the router started is then replayed into Robolectric, because opening the route only
     * records that Intent and builds no activity.
     */
    private static AddressEditActivity open() throws Exception {
        AppServer.start();
        signInTourist();
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/user/address/edit");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class, opened).setup().get();
        // The province adapter is non-null only once the region list has loaded, so checks on the
        // selected province must wait for it.
        waitFor(() -> activity.provinceAdapter != null);
        return activity;
    }

    @Test
    public void newAddressIsSavedAsTheDefaultOne() throws Exception {
        AddressEditActivity activity = open();
        assertEquals("北京", activity.provinceSelectView.getSelectedItem());

        activity.nameView.setText("张三");
        activity.phoneView.setText("13800138000");
        activity.streetView.setText("建国路1号");
        activity.saveBtn.performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Address saved = shadowOf(activity).getResultIntent().getParcelableExtra("address");
        // A positive id is the test's sign that the address was stored and not just returned as
        // sent.
        assertTrue(saved.getId() > 0);
        assertEquals("北京北京市朝阳区建国路1号", saved.getFullyAddress());
        assertTrue(saved.isDefaultAddress());
    }

    @Test
    public void wrongPhoneIsNotSent() throws Exception {
        AddressEditActivity activity = open();

        activity.nameView.setText("张三");
        activity.phoneView.setText("12345");
        activity.streetView.setText("建国路1号");
        activity.saveBtn.performClick();

        // Checked right after the click, with no wait: the phone check must reject the form at
        // once, so the page never starts finishing.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(com.vallenix.android.module.address.R.string.address_edit_illegal),
                ShadowToast.getTextOfLatestToast());
    }
}
