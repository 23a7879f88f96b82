/*
 * Screen for adding, editing or deleting a postal address. onCreate makes sure a region list is
 * kept, then init reads the mode and address from the intent, wires the save and delete actions,
 * and fills three cascading spinners for province, city and county from PlaceStore. Picking a
 * province reloads cities and then counties, and picking a city reloads counties; the shared
 * address object follows each selection. Save checks the name and phone, copies the form into the
 * address, and calls the add or update API behind a progress dialog. It returns the address with
 * RESULT_OK, while delete returns result code 1000.
 */
package com.vallenix.android.uni.feature.address.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.address.logic.CityListParser;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.address.api.AddressAddApi;
import com.vallenix.android.uni.feature.address.api.AddressDeleteApi;
import com.vallenix.android.uni.feature.address.api.AddressUpdateApi;
import com.vallenix.android.uni.feature.address.data.Address;
import com.vallenix.android.uni.storage.table.Place;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ApiCallback;
import unnamed.ApiError;
import unnamed.AccountManager;
import unnamed.Logger;
import unnamed.PlaceStore;
import unnamed.Strings.StringUtils;

public class AddressEditActivity extends BaseActivity {
    /**
     * Mode 1 adds a new address. Any other mode saves through the update API and shows the delete
     * action, and mode 2 also installs the delete confirmation. The address is shared and changed
     * by the spinner listeners, the save handler and the API callbacks.
     */
    Address address;
    int mode = 1;



    /**
     * Each adapter holds the names of the matching list below in the same order, so a spinner
     * position indexes that list directly.
     */
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> countryAdapter;

    @ViewId(R.id.address_submit)
    private View saveBtn;

    @ViewId(R.id.address_item_name)
    EditText nameView;

    @ViewId(R.id.address_item_phone)
    EditText phoneView;

    @ViewId(R.id.address_item_street)
    EditText streetView;

    @ViewId(R.id.addressProvince)
    Spinner provinceSelectView;
    List<Place> provinces = new ArrayList<>();

    @ViewId(R.id.addressCity)
    Spinner citySelectView;
    List<Place> cities = new ArrayList<>();

    @ViewId(R.id.addressCountry)
    Spinner countrySelectView;
    List<Place> counties = new ArrayList<>();

    @ViewId(R.id.title_bar)
    private BackAndFinishBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.uni_address_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinners need the region list: without a kept one it is loaded first, and on failure
        // the screen shows a toast and closes.
        if (!StringUtils.isEmpty(CityListParser.getCachedCityList())) {
            init();
        } else {
            new CityListParser(this).load(loaded -> {
                if (loaded) {
                    init();
                } else {
                    Toast.makeText(this, "获取地区列表失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    /**
     * Mode is forced back to 1 when the intent carries no address, so a missing address always
     * means adding one.
     */
    private void init() {
        if (getIntent() != null) {
            mode = getIntent().getIntExtra("mode", 1);
            address = getIntent().getParcelableExtra("address");
            if (address == null) {
                mode = 1;
            }
        }
        if (address == null) {
            address = new Address();
        }

        // This delegate deletes with no confirmation; in mode 2 a second setDelegate call further
        // down installs one that asks first.
        titleBar.setDelegate(new BackAndFinishBar.Delegate() {
            @Override
            public final void onRightClick() {
                if (2 == mode) {
                    delete();
                    Analytics.getInstance().logEvent(getBaseContext(), "fb_address_edit_delete");
                }
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in order, name first and then phone through
                // Logger.checkPhone, and the first failing field gets focus. The street is not
                // checked.
                boolean legal = true;
                if (nameView.getEditableText().toString().isEmpty()) {
                    nameView.requestFocus();
                    legal = false;
                } else if (!Logger.checkPhone(
                        AddressEditActivity.this, phoneView)) {
                    phoneView.requestFocus();
                    legal = false;
                } else {
                    if (address == null)
                        address = new Address();
                    // The address is rebuilt from the visible spinner selections at save time, so
                    // the saved values match what is on screen even if a listener did not fire.
                    address.setProvince((String) provinceSelectView.getSelectedItem());
                    address.setCity((String) citySelectView.getSelectedItem());
                    address.setCounty((String) countrySelectView.getSelectedItem());
                    address.setUserId(AccountManager.getInstance().getUserId());
                    address.setName(nameView.getEditableText().toString());
                    address.setPhone(phoneView.getEditableText().toString());
                    address.setAddress(streetView.getEditableText().toString());
                }
                if (!legal) {
                    Toast.makeText(AddressEditActivity.this, R.string.address_edit_illegal,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is dismissed in onFinish of whichever callback runs, covering
                    // both success and failure.
                    dialogs.show(SaveDialog.class, null);
                    (1 == mode ? new AddressAddApi(address, new ApiCallback<AddressAddApi.ApiResult>() {
                        @Override
                        public void onSuccess(AddressAddApi.ApiResult ret) {
                            super.onSuccess(ret);
                            // A successful add with no data is still reported as a failure:
                            // showMessage shows the server's message, or the generic save failure
                            // text when that message is blank.
                            if (ret.getData() != null) {
                                address = ret.getData();
                                Toast.makeText(AddressEditActivity.this, R.string.save_succ,
                                        Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra("address", address);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else
                                showMessage(ret.getErrorMessage());
                        }

                        @Override
                        public void onFailed(ApiError error) {
                            super.onFailed(error);
                            showMessage(getString(R.string.save_fail));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dialogs.dismiss(SaveDialog.class);
                        }
                    }) : new AddressUpdateApi(address, new ApiCallback<Void>() {
                        @Override
                        public void onSuccess(Void ret) {
                            super.onSuccess(ret);
                            Toast.makeText(AddressEditActivity.this, R.string.save_succ,
                                    Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("address", address);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFailed(ApiError error) {
                            super.onFailed(error);
                            showMessage(getString(R.string.save_fail));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dialogs.dismiss(SaveDialog.class);
                        }
                    })).call(AddressEditActivity.this);
                }
                // These events are logged on every tap, even when validation fails.
                Analytics.getInstance().logEvent(getBaseContext(), "fb_address_edit_save");
                Analytics.getInstance().logPageEvent("lecture_address_page", "save", "");
            }
        });

        // The province list is filled once; its selection listener drives the city and county
        // reloads.
        provinces = PlaceStore.getInstance().getProvinces();
        ArrayList<String> pNames = getNames(provinces);
        provinceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        provinceAdapter.addAll(pNames);
        provinceSelectView.setAdapter(provinceAdapter);
        provinceSelectView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes provinces directly because the adapter was built from that
                // list in the same order.
                address.setProvince(provinces.get(position).getName()); // 随着省份的更改，修改地址信息
                loadCities();
                loadCounties();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The city and county adapters start empty and are filled by loadCities and loadCounties.
        cities = new ArrayList<>();
        cityAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySelectView.setAdapter(cityAdapter);
        citySelectView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                address.setCity(cities.get(position).getName());
                loadCounties();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        counties = new ArrayList<>();
        countryAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySelectView.setAdapter(countryAdapter);
        countrySelectView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                address.setCounty(counties.get(position).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The delete action in the title bar is hidden only in mode 1.
        if (1 == mode) {
            titleBar.getRightView().setVisibility(View.GONE);
        } else {
            titleBar.getRightView().setVisibility(View.VISIBLE);
        }
        // The address is never null here, because init creates one when none was passed.
        if (address != null) {
            if (2 == mode) {
                titleBar.setRightText(getString(com.vallenix.pdfrender.R.string.delete));
                titleBar.setDelegate(new BackAndFinishBar.Delegate() {
                    @Override
                    public void onRightClick() {
                        // Confirming runs delete; the cancel button only closes the dialog.
                        new AlertDialog.Builder(AddressEditActivity.this)
                                .setMessage(R.string.delete_hint)
                                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        delete();
                                    }
                                })
                                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();

                    }
                });
            }
            nameView.setText(address.getName());
            phoneView.setText(address.getPhone());
            streetView.setText(address.getAddress());

            // For a new address the province is blank, so indexOf gives 0 and the first province
            // is chosen. Cities and counties are loaded right away instead of waiting for the
            // selection listener.
            int index = indexOf(provinces, address.getProvince());
            provinceSelectView.setSelection(index);
            loadCities();
            loadCounties();

        }
    }




// 地址选择框
    void loadCities() {
        // Finds the current province by name and falls back to the first province when it is
        // unknown. When that place has no cities, the place itself becomes the only entry, so the
        // city spinner is never empty. The address city is then matched to an index, 0 if absent,
        // and written back. For example, an unknown city "X" becomes the first city's name, so
        // loadCounties looks up a real city.
        Place place = PlaceStore.getInstance().getPlace(1, address.getProvince());
        if (place == null) {
            place = provinces.get(0);
        }
        cities = PlaceStore.getInstance().getCities(place.getId());
        if (cities == null) {
            cities = new ArrayList<>();
        }
        if (cities.size() == 0) {
            cities.add(place);
        }
        cityAdapter.clear();
        cityAdapter.addAll(getNames(cities));
        cityAdapter.notifyDataSetChanged();

        int index = indexOf(cities, address.getCity());
        address.setCity(cities.get(index).getName());
        citySelectView.setSelection(index);
    }

    void loadCounties() {
        // Follows the same fallbacks as loadCities, but the county name is not written back here;
        // the county listener and the save handler set it.
        Place place = PlaceStore.getInstance().getPlace(2, address.getCity());
        if (place == null) {
            place = cities.get(0);
        }
        counties = PlaceStore.getInstance().getCounties(place.getId());
        if (counties == null) {
            counties = new ArrayList<>();
        }
        if (counties.size() == 0) {
            counties.add(place);
        }
        countryAdapter.clear();
        countryAdapter.addAll(getNames(counties));
        countryAdapter.notifyDataSetChanged();
        int index = indexOf(counties, address.getCounty());
        countrySelectView.setSelection(index);
    }

    /**
     * Matches names without regard to case and returns the first hit. For example, with [A, B, C],
     * "b" gives 1. A blank or unknown name gives 0, so the first entry is selected.
     */
    private static int indexOf(List<Place> list, String province) {
        if (!StringUtils.isBlank(province)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().equalsIgnoreCase(province)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Keeps list order so adapter positions line up with the Place list.
     */
    private static ArrayList<String> getNames(List<Place> list) {
        ArrayList<String> names = new ArrayList<>();
        for (Place place : list) {
            names.add(place.getName());
        }
        return names;
    }




    /**
     * Shown and dismissed by class through dialogs around the add and update calls.
     */
    public static class SaveDialog extends FbProgressDialogFragment {
        @Override
        protected String getMessage() {
            return getString(R.string.saving);
        }
    }

    public static class DeleteDialog extends FbProgressDialogFragment {
        @Override
        protected String getMessage() {
            return getString(com.easemob.helpdeskdemo.R.string.deleting);
        }
    }

    /**
     * Needs the address id from the intent. Success dismisses the dialog, sets result code 1000
     * and closes the screen; failure keeps the screen open and shows a toast.
     */
    final void delete() {
        dialogs.show(DeleteDialog.class, null);
        new AddressDeleteApi(address.getId()) {
            @Override
            protected void onSuccess(Void ret) {
                super.onSuccess(ret);

                dialogs.dismiss(DeleteDialog.class);
                setResult(1000);
                finish();
            }

            @Override
            protected void onFailed(ApiError error) {
                super.onFailed(error);
                dialogs.dismiss(DeleteDialog.class);
                Toast.makeText(getContext(), R.string.delete_fail, Toast.LENGTH_SHORT).show();
            }
        }.call(this);
    }


    /**
     * Falls back to the generic save failure text when the message is blank.
     */
    private void showMessage(String msg) {
        Toast.makeText(this, StringUtils.isBlank(msg) ? getString(R.string.save_fail) : msg, Toast.LENGTH_SHORT).show();
    }
}
