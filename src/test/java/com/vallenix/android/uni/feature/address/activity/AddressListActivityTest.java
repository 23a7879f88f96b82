/*
 * Drives the account page's address list against the test server with four helpers. open reaches
 * the list from AccountActivity, edit builds the edit screen from the Intent the list started,
 * save fills and submits it, and listed reopens the list until it shows a given count. The single
 * test registers an account, adds two addresses, edits the first, then submits one without a name.
 */
package com.vallenix.android.uni.feature.address.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.profile.AccountActivity;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.android.uni.feature.address.data.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The address list of the account page (mode 1): the edit page loads the region list itself;
 * addresses added and edited there are kept by the server and listed, and one without a name is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    /**
     * Each call builds a fresh AccountActivity and list, so the list reflects what the server
     * holds at that moment.
     */
    private static AddressListActivity open() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.account_address).performClick();
        Intent intent = shadowOf(account).getNextStartedActivity();
        return Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
    }

    /**
     * The list must just have started the edit screen; its Intent is consumed here. Waiting for at
     * least one province matters because setSelection and the saved province read that spinner.
     */
    private static AddressEditActivity edit(AddressListActivity list) throws Exception {
        Intent intent = shadowOf(list).getNextStartedActivity();
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
        waitFor(() -> activity.provinceSelectView.getCount() > 0);
        return activity;
    }

    /**
     * The phone is always the registered one. Success is judged by the screen finishing with
     * RESULT_OK.
     */
    private static void save(AddressEditActivity activity, String name, String street) throws Exception {
        activity.nameView.setText(name);
        activity.phoneView.setText("13900000304");
        activity.streetView.setText(street);
        activity.findViewById(R.id.address_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static ListView listed(int count) throws Exception {
        ListView listView = open().findViewById(R.id.list_view);
        // The count must match exactly, so a list still showing an older count is not taken.
        waitFor(() -> listView.getAdapter().getCount() == count);
        return listView;
    }

    @Test
    public void addressesAreAddedAndEdited() throws Exception {
        RegisterMobileActivityTest.register("13900000304", "secret304");
        AddressListActivity list = open();
        list.findViewById(R.id.address_add).performClick();
        save(edit(list), "张三", "中关村大街1号");
        list.findViewById(R.id.address_add).performClick();
        AddressEditActivity second = edit(list);
        // Position 1 is the second province; the later check shows this address is kept with 广东.
        // Idling lets the callbacks that the selection posts run before the save.
        second.provinceSelectView.setSelection(1);
        shadowOf(second.getMainLooper()).idle();
        save(second, "李四", "天河路2号");

        ListView listView = listed(2);
        assertEquals("张三", ((Address) listView.getAdapter().getItem(0)).getName());
        listView.performItemClick(null, 0, 0);
        // The edit screen is started from the list that listed opened, taken back from the
        // ListView's context.
        AddressEditActivity editing = edit((AddressListActivity) listView.getContext());
        // The first address was saved without picking a province and reads back as 北京.
        assertEquals("北京", editing.provinceSelectView.getSelectedItem());
        save(editing, "张三丰", "中关村大街3号");

        listView = listed(2);
        assertEquals("张三丰", ((Address) listView.getAdapter().getItem(0)).getName());
        assertEquals("广东", ((Address) listView.getAdapter().getItem(1)).getProvince());

        // listed hands back only the ListView, so the add button is reached through its root view.
        listView.getRootView().findViewById(R.id.address_add).performClick();
        AddressEditActivity empty = edit((AddressListActivity) listView.getContext());
        empty.phoneView.setText("13900000304");
        empty.findViewById(R.id.address_submit).performClick();
        // The refusal is checked at once, with no wait: a nameless address must leave the edit
        // screen open and show the illegal-address toast.
        assertFalse(empty.isFinishing());
        assertEquals(empty.getString(R.string.address_edit_illegal), ShadowToast.getTextOfLatestToast());
    }
}
