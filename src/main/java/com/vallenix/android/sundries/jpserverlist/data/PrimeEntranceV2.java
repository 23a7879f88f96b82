package com.vallenix.android.sundries.jpserverlist.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The prime service entrance of a course: its id, the provinces it is sold in (the one chosen on
 * the page kept as the selected one) and the user's earlier services.
 */
public class PrimeEntranceV2 extends BaseData {
    private int entranceId;
    private List<PrimeProvince> primeProvinces;
    private List<PrimeHistoryEntrance> primeServiceHistoryEntrance;
    private transient PrimeProvince selectedProvince;

    public int getEntranceId() {
        return entranceId;
    }

    public List<PrimeProvince> getPrimeProvinces() {
        return primeProvinces;
    }

    public List<PrimeHistoryEntrance> getPrimeServiceHistoryEntrance() {
        return primeServiceHistoryEntrance;
    }

    public PrimeProvince getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(PrimeProvince selectedProvince) {
        this.selectedProvince = selectedProvince;
    }
}
