package com.vallenix.android.sundries.jpserverlist.data;

import com.vallenix.android.common.data.BaseData;

/**
 * What the prime service entrance page shows of a course: its lecture entrance, the services the
 * user takes and those on sale.
 */
public class PrimeEntrance extends BaseData {
    private PrimeLectureEntranceV2 primeLectureEntrance;
    private UserProceedPrimeService userProceedPrimeService;
    private PrimeServiceSaleEntrance primeServiceSaleEntrance;

    public PrimeLectureEntranceV2 getPrimeLectureEntrance() {
        return primeLectureEntrance;
    }

    public UserProceedPrimeService getUserProceedPrimeService() {
        return userProceedPrimeService;
    }

    public PrimeServiceSaleEntrance getPrimeServiceSaleEntrance() {
        return primeServiceSaleEntrance;
    }
}
