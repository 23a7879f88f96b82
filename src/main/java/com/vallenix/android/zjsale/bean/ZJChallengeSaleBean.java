/*
 * Holds one sale item decoded from a response: prices, the sale window, counts, status, purchase
 * eligibility and its hint text. ZJChallengeSaleActivity copies these fields into guide objects
 * and reads canBuy and canBuyHint when it builds the fragment.
 */
package com.vallenix.android.zjsale.bean;

import com.vallenix.android.business.salecenter.data.ContentDescription;
import com.vallenix.android.business.salecenter.data.SaleInfo;
import com.vallenix.android.common.data.BaseData;

public class ZJChallengeSaleBean extends BaseData {
    public int id;
    public int courseId;
    public int type;
    public int priceDisplayType;
    public float price;
    public float payPrice;
    public float floorPrice;
    public float topPrice;
    public int sales;
    public int salesLimit;
    public String promotionSlogan;
    public long startSaleTime;
    public long stopSaleTime;
    public int saleMode;
    public int status;
    public String saleFAQUrl;
    public String title;
    public ContentDescription contentDescription;
    public boolean canBuy;
    public String canBuyHint;
    public SaleInfo.KeFuConfig keFuConfig;
}
