package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.uni.feature.address.activity.AddressEditActivity;
import com.vallenix.android.uni.feature.address.activity.AddressListActivity;

/**
 * Opens the address pages for a result: the new-address form, or the address list to pick and
 * edit the user's addresses with the given one selected. Both answer RESULT_OK with the
 * "address".
 */
public final class AddressRouter {

    private AddressRouter() {
    }

    public static void openAddressCreate(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddressEditActivity.class).putExtra("mode", 1), requestCode);
    }

    public static void openAddressEdit(Activity activity, int addressId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddressListActivity.class)
                .putExtra("mode", 2).putExtra("id.select", addressId), requestCode);
    }
}
