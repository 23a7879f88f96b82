package com.vallenix.android.uni.feature.address.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.address.logic.CityListParser;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.android.uni.feature.address.data.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The address list of the account page (mode 1): an address added on the edit page is kept by
 * the server and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    private static AddressListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)
                .putExtra("mode", 1).putExtra("id.select", 0);
        return Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
    }

    @Test
    public void anAddedAddressIsListed() throws Exception {
        RegisterMobileActivityTest.register("13900000304", "secret304");
        // The region list that the address pages share, as the app's address module loads it.
        java.util.concurrent.atomic.AtomicBoolean regions = new java.util.concurrent.atomic.AtomicBoolean();
        AddressListActivity list = open();
        new CityListParser(list).load(regions::set);
        waitFor(regions::get);
        list.findViewById(R.id.address_add).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertNotNull(edit);

        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class, edit).setup().get();
        activity.nameView.setText("张三");
        activity.phoneView.setText("13900000304");
        activity.streetView.setText("中关村大街1号");
        activity.findViewById(R.id.address_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        ListView listView = open().findViewById(R.id.list_view);
        waitFor(() -> listView.getAdapter().getCount() > 0);
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("张三", ((Address) listView.getAdapter().getItem(0)).getName());
    }
}
