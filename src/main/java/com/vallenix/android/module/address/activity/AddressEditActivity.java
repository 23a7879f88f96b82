/*
 * Screen for creating (mode 1) or editing an address, with cascading province, city and county
 * spinners filled from PlaceManager. onCreate makes sure the cached region list is parsed before
 * it wires listeners and fills the form. fillAddressFields selects each level from the names
 * stored in address, falling back to the first entry. Spinner callbacks keep
 * selectedProvince/City/County and the address fields in sync, and a province change rebuilds both
 * lower lists. Saving copies the form into address, then creates or updates it through AddressApi
 * and returns it to the caller.
 */
package com.vallenix.android.module.address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.address.R;
import com.vallenix.android.module.address.data.Address;
import com.vallenix.android.module.address.logic.CityListParser;
import com.vallenix.android.module.address.table.Place;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressApi;
import unnamed.EventLogger;
import unnamed.FormUtils;
import unnamed.PlaceManager;
import unnamed.StringUtils;
import unnamed.ToastUtils2;
import unnamed.UserManager;

@Route("/user/address/edit")
public class AddressEditActivity extends BaseActivity {
    /**
     * 1 means create. Any other value takes the update path on save and shows the title bar's
     * right button, and only 2 wires that button to delete.
     */
    @RequestParam
    public int mode = 1;
    @RequestParam
    public Address address;
    @BindView
    public TitleBar titleBar;
    @BindView
    public EditText nameView;
    @BindView
    public EditText phoneView;
    @BindView
    public EditText streetView;
    @BindView
    public View saveBtn;
    @BindView
    public Spinner provinceSelectView;
    @BindView
    public Spinner citySelectView;
    @BindView
    public Spinner countrySelectView;
    @BindView
    public Switch asDefaultAddress;
    // 选中的值
    public Place selectedProvince;
    public Place selectedCity;
    public Place selectedCounty;

    /**
     * Starts true, so the province and city listeners ignore selections until the county
     * listener's first callback clears it; that first county event is itself ignored.
     */
    public boolean selectionSuppressed = true;

    /**
     * Kept parallel to the adapters: spinner position i maps to index i here, so each list must be
     * replaced together with its adapter's contents.
     */
    public List<Place> provinces = new ArrayList<>(); //省
    public List<Place> cities = new ArrayList<>();  //城市
    public List<Place> counties = new ArrayList<>();

    public ArrayAdapter<String> provinceAdapter;
    public ArrayAdapter<String> cityAdapter;
    public ArrayAdapter<String> countryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.address_edit;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A route without an address gets an empty one, so later steps can read and write its
        // fields without null checks.
        if (address == null) {
            address = new Address();
        }
        // Region data must exist before wiring, since setupProvinceSpinner reads the province list
        // and the refresh methods fall back to its first element.
        if (hasCityData()) {
            initListeners();
            initData();
        } else {
            getDialogManager().showProgress(getActivity(), null);
            // Parses the region list asynchronously behind a progress dialog; on failure the
            // screen shows a toast and closes, because the spinners could not be filled.
            new CityListParser(this)
                    .load(result -> {
                        getDialogManager().dismissProgress();
                        if (result) {
                            initListeners();
                            initData();
                        } else {
                            getActivity();
                            ToastUtils2.showToast(this, "获取地区列表失败");
                            finish();
                        }
                    });
        }


    }

    /**
     * Must run before initData: the adapters created by the spinner setup are what the refresh
     * methods later fill.
     */
    public final void initListeners() {
        titleBar.setListener(new TitleBar.TitleBarListener() {
            @Override
            public void onRightClick() {
                if (mode == 2) {
                    deleteAddress();
                    EventLogger.getInstance().onEvent(getBaseContext(), "fb_address_edit_delete");
                }
            }
        });

        // Unchecking is reverted at once with a hint, so a user tap can switch the default flag on
        // but not off.
        asDefaultAddress.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                ToastUtils.showLong("请设置其它地址为默认地址");
                asDefaultAddress.setChecked(true);
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAddress();
                EventLogger.getInstance().onEvent(getBaseContext(), "fb_address_edit_save");
            }
        });

        setupProvinceSpinner();
        setupCitySpinner();
        setupCountySpinner();

    }

    /**
     * Returns false only when name, phone or street fails its FormUtils check, focusing the first
     * bad field. Otherwise it copies the form into address and returns true, even when a region
     * level is invalid.
     */
    public final boolean validateForm() {
        if (!FormUtils.isValidName(nameView)) {
            this.nameView.requestFocus();
            return false;
        }
        if (!FormUtils.isValidPhone(this.phoneView)) {
            this.phoneView.requestFocus();
            return false;
        }
        if (!FormUtils.isValidName(this.streetView)) {
            this.streetView.requestFocus();
            return false;
        }
        boolean result = true;
        if (this.address == null) {
            address = new Address();
        }
        // A selection counts only if its type matches its level (1, 2, 3 for province, city,
        // county); a mismatch stores null for that level.
        boolean provinceValid = selectedProvince != null && selectedProvince.getType() == 1;
        boolean cityValid = selectedCity != null && selectedCity.getType() == 2;
        boolean countyValid = selectedCounty != null && selectedCounty.getType() == 3;

        if (provinceValid) {
            this.address.setProvince(selectedProvince.getName());
        } else {
            this.address.setProvince(null);
        }
        if (cityValid) {
            this.address.setCity(selectedCity.getName());
        } else {
            this.address.setCity(null);
        }
        if (countyValid) {
            this.address.setCounty(selectedCounty.getName());
        } else {
            this.address.setCounty(null);
        }
        // 当前选中不合法,置空
        this.address.setUserId(UserManager.getInstance().getUserId());
        this.address.setName(FormUtils.getText(this.nameView));
        this.address.setPhone(FormUtils.getText(this.phoneView));
        this.address.setAddress(FormUtils.getText(this.streetView));
        this.address.setDefaultAddress(asDefaultAddress.isChecked());


        return result;
    }

    /**
     * Result code 1000 tells the caller about a deletion, distinct from the RESULT_OK used after
     * saving; on failure the screen stays open.
     */
    public final void deleteAddress() {
        getDialogManager().showProgress(getActivity(), getString(R.string.deleting));
        AddressApi.getInstance().deleteAddress(address.getId()).subscribe(new ApiObserverNew<BaseRsp<Boolean>>() {
            @Override
            public void dispatchError(Throwable e) {
                getDialogManager().dismissProgress();
                getActivity();
                Toast.makeText(AddressEditActivity.this, R.string.delete_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleData(BaseRsp<Boolean> rsp) {
                getDialogManager().dismissProgress();
                setResult(1000);
                finish();
            }
        });
    }

    public final ArrayList<String> toNameList(List<Place> places) {
        ArrayList<String> result = new ArrayList<>();
        for (Place p : places) {
            result.add(p.getName());
        }
        return result;
    }

    /**
     * Case-insensitive name lookup that returns 0 for an empty name and for no match. For example,
     * [A, B] with "b" gives 1, and with "C" gives 0.
     */
    public final int indexOfPlace(List<Place> places, String placeName) {
        if (!StringUtils.isEmpty(placeName)) {
            for (int i = 0; i < places.size(); i++) {
                if (places.get(i).getName().equalsIgnoreCase(placeName)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Creates an empty city adapter; refreshCityList supplies its contents.
     */
    public final void setupCitySpinner() {
        this.cities = new ArrayList<>();
        getActivity();
        cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySelectView.setAdapter(cityAdapter);
        citySelectView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A user pick stores the city by name and rebuilds the county list from it.
                if (!selectionSuppressed) {
                    selectedCity = cities.get(position);
                    address.setCity(selectedCity.getName());
                    refreshCountyList();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public final void setupCountySpinner() {
        this.counties = new ArrayList<>();
        getActivity();
        countryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySelectView.setAdapter(countryAdapter);
        countrySelectView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!selectionSuppressed) {
                    selectedCounty = counties.get(position);
                    address.setCounty(selectedCounty.getName());
                }
                // Cleared after the first county callback whichever branch ran, which enables all
                // three listeners from then on.
                selectionSuppressed = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public final void setupProvinceSpinner() {
        this.provinces = PlaceManager.getInstance().getProvinces();

        ArrayList<String> provinceNameList = toNameList(provinces);
        getActivity();
        provinceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);

        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        provinceAdapter.addAll(provinceNameList);
        provinceSelectView.setAdapter(provinceAdapter);
        provinceSelectView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the city list for the new province, then the county list for whichever
                // city that step selects.
                if (!selectionSuppressed) {
                    selectedProvince = provinces.get(position);
                    address.setProvince(selectedProvince.getName());
                    refreshCityList();
                    refreshCountyList();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public final boolean hasCityData() {
        return !StringUtils.isEmpty(CityListParser.getCachedCityList());
    }

    public final void initData() {
        mUpdateTitleBarState();
        fillAddressFields();
    }

    public final void fillAddressFields() {
        if (address == null) {
            return;
        }
        // Editing replaces the title listener set in initListeners with one that deletes without
        // logging an event. This one is kept because initData runs after initListeners.
        if (2 == mode) {
            titleBar.setRightText(getString(R.string.delete));
            titleBar.setListener(new TitleBar.TitleBarListener() {
                @Override
                public void onRightClick() {
                    deleteAddress();

                }
            });
        }
        this.nameView.setText(this.address.getName());
        this.phoneView.setText(this.address.getPhone());
        this.streetView.setText(this.address.getAddress());
        // Order matters: each refresh looks up the level above by the name in address, and the
        // previous step has just replaced that name with a listed one.
        refreshProvinceSelection();
        refreshCityList();
        refreshCountyList();
        this.asDefaultAddress.setChecked(address.isDefaultAddress());
    }

    /**
     * Finds the province by the stored name, falling back to the first province. If it has no
     * cities, the province itself becomes the only entry, so the county step still has a place to
     * look up. An unknown or empty city name selects entry 0, and address.city is overwritten with
     * the chosen name.
     */
    public final void refreshCityList() {
        Place selectedProvince = PlaceManager.getInstance().findProvince(this.address.getProvince());

        if (selectedProvince == null) {
            selectedProvince = this.provinces.get(0);
        }
        List<Place> city = PlaceManager.getInstance().getCities(selectedProvince.getId());
        this.cities = city != null ? city : new ArrayList<Place>();
        if (cities.size() == 0) {
            cities.add(selectedProvince);
        }
        cityAdapter.clear();
        cityAdapter.addAll(toNameList(cities));
        cityAdapter.notifyDataSetChanged();
        int selectedCityIndex = indexOfPlace(cities, this.address.getCity());
        citySelectView.setSelection(selectedCityIndex);
        this.selectedCity = cities.get(selectedCityIndex);
        this.address.setCity(selectedCity.getName());
    }


    /**
     * Same scheme one level down: an unknown city falls back to cities.get(0), a city without
     * counties lists itself, and address.county is set to the selected entry.
     */
    public final void refreshCountyList() {
        Place city = PlaceManager.getInstance().findCity(this.address.getCity());
        if (city == null) {
            city = this.cities.get(0);
        }

        List<Place> result = PlaceManager.getInstance().getCounties(city.getId());
        this.counties = result != null ? result : new ArrayList<Place>();
        if (counties.size() == 0) {
            counties.add(city);
        }
        countryAdapter.clear();
        countryAdapter.addAll(toNameList(counties));
        countryAdapter.notifyDataSetChanged();
        int selectedIndex = indexOfPlace(counties, this.address.getCounty());
        countrySelectView.setSelection(selectedIndex);
        this.selectedCounty = counties.get(selectedIndex);
        this.address.setCounty(selectedCounty.getName());
    }

    public final void refreshProvinceSelection() {
        // set a Default Select Position
        int selected = indexOfPlace(provinces, this.address.getProvince());

        this.provinceSelectView.setSelection(selected);
        this.selectedProvince = this.provinces.get(selected);
        this.address.setProvince(this.selectedProvince.getName());
    }


    /**
     * Shows the right title button for any mode other than 1.
     */
    public final void mUpdateTitleBarState() {
        boolean isNew = !(1 == mode);
        titleBar.setRightVisible(isNew);
    }

    /**
     * Validation writes the form into address first. Both network paths dismiss the progress
     * dialog in onFinish.
     */
    public final void saveAddress() {
        if (!validateForm()) {
            getActivity();
            Toast.makeText(this, R.string.address_edit_illegal, Toast.LENGTH_SHORT).show();
            return;
        }
        getDialogManager().showProgress(getActivity(), getString(R.string.saving));
        if (1 == mode) {
            AddressApi.getInstance().createAddress(AddressApi.toRequestBody(address))
                    .subscribe(new ApiObserverNew<BaseRsp<Address>>() {
                        @Override
                        public void dispatchError(Throwable e) {
                            super.dispatchError(e);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissDialog();
                        }

                        @Override
                        public void handleData(BaseRsp<Address> rsp) {
                            // The server's copy replaces address, so finishSaveSuccess returns it.
                            // Null data shows the server message, or the generic failure text if
                            // that is empty.
                            if (rsp.getData() != null) {
                                setAddress(rsp.getData());
                                finishSaveSuccess();
                            } else {
                                showSaveError(rsp.getMessage());
                            }
                        }
                    });
        } else {
            // Sends the set-default request first and on its own; its result is ignored and the
            // update goes ahead regardless.
            requestSetDefault(address.getId());
            AddressApi.getInstance().updateAddress(address.getId(), AddressApi.toRequestBody(address)).subscribe(new ApiObserverNew<BaseRsp<Boolean>>() {
                @Override
                public void dispatchError(Throwable e) {
                    super.dispatchError(e);
                    showDefaultSaveError();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialog();
                }

                @Override
                public void handleData(BaseRsp<Boolean> rsp) {
                    finishSaveSuccess();
                }
            });
        }
    }

    public final void showDefaultSaveError() {
        showSaveError(getString(R.string.save_fail));
    }


    public final void showSaveError(String message) {
        String hint = StringUtils.isEmpty(message) ? getString(R.string.save_fail) : message;
        getActivity();
        Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
    }


    public final void dismissDialog() {
        getDialogManager().dismissProgress();
    }

    /**
     * Returns the current address in the "address" extra with RESULT_OK.
     */
    public final void finishSaveSuccess() {
        getActivity();
        Toast.makeText(this, R.string.save_succ, Toast.LENGTH_SHORT).show();
        Intent data = new Intent();
        data.putExtra("address", address);
        setResult(RESULT_OK, data);
        finish();
    }

    public final void setAddress(Address address) {
        this.address = address;
    }

    public final void requestSetDefault(long addressId) {
        // Does nothing unless the default switch is on.
        if (!asDefaultAddress.isChecked()) {
            return;
        }
        AddressApi.getInstance().setDefaultAddress(addressId).subscribe(new ApiObserverNew<BaseRsp<String>>() {
            @Override
            public void handleData(BaseRsp<String> rsp) {
            }
        });
    }
}
