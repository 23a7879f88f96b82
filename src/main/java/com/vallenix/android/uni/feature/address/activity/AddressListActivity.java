/*
 * Lists the user's addresses and, depending on the mode extra read in onCreate, either hands a
 * tapped one back to the caller or opens it for editing. onCreate binds an ArrayAdapter to the
 * shared addresses list, wires the item and add clicks, then calls load. load refills that list
 * from AddressListApi and notifies the adapter. Edits and additions go to AddressEditActivity
 * under REQUEST_EDIT, and onActivityResult reloads when that screen reports a save or a delete.
 */
package com.vallenix.android.uni.feature.address.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.address.api.AddressListApi;
import com.vallenix.android.uni.feature.address.data.Address;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.DensityUtils;

/**
 * The user's addresses. In mode 1 (the account page's) a tap opens the address to edit; in mode 2
 * a tap chooses it and hands it back ("address"). The address of id "id.select" is marked. A new
 * address is added from the button below the list; the list loads again after each change.
 */
public class AddressListActivity extends BaseActivity {

    /**
     * One request code serves both the edit and the add launches, so onActivityResult treats them
     * the same way.
     */
    private static final int REQUEST_EDIT = 1;

    @ViewId(R.id.list_view)
    private ListView listView;
    @ViewId(R.id.address_add)
    private View addView;

    private int mode;
    private int selectedId;
    /**
     * The adapter's backing list stays the same object and is only cleared and refilled, so the
     * adapter shows new data once it is notified.
     */
    private final List<Address> addresses = new ArrayList<>();
    private ArrayAdapter<Address> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any mode other than 2 makes a tap open the editor, including the default 1 used when the
        // extra is absent.
        mode = getIntent().getIntExtra("mode", 1);
        // Defaults to 0, so with no extra, only an address whose id is 0 would be marked.
        selectedId = getIntent().getIntExtra("id.select", 0);
        adapter = new ArrayAdapter<Address>(this, android.R.layout.simple_list_item_1, addresses) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                Address address = getItem(position);
                // For the selected address with name A, phone 1 and full address X, the row reads
                // "✓ A  1" with X on a second line; other rows get no mark.
                String mark = address.getId() == selectedId ? "✓ " : "";
                view.setText(mark + address.getName() + "  " + address.getPhone() + "\n" + address.getFullyAddress());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Address address = addresses.get(position);
                if (mode == 2) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("address", address));
                    finish();
                } else {
                    // Opens the editor in its mode 2 with the tapped address; the add button
                    // instead uses mode 1 and passes no address.
                    startActivityForResult(new Intent(AddressListActivity.this, AddressEditActivity.class)
                            .putExtra("mode", 2).putExtra("address", address), REQUEST_EDIT);
                }
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddressListActivity.this, AddressEditActivity.class)
                        .putExtra("mode", 1), REQUEST_EDIT);
            }
        });
        load();
    }

    private void load() {
        new AddressListApi() {
            @Override
            protected void onSuccess(List<Address> result) {
                super.onSuccess(result);
                // Clearing before adding keeps a reload from doubling the rows.
                addresses.clear();
                addresses.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(ApiError error) {
                super.onFailed(error);
                DensityUtils.toast(R.string.tip_load_failed_server_error);
            }
        }.call(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A save (RESULT_OK) or a delete (1000) changed the addresses.
        if (requestCode == REQUEST_EDIT && (resultCode == Activity.RESULT_OK || resultCode == 1000)) {
            load();
        }
    }
}
