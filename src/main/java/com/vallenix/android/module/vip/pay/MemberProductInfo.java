/*
 * A member sale product with extra fields for a recommendation flag, recommendation and sale text,
 * and a selection flag. It always reports itself as not exclusive and enabled.
 */
package com.vallenix.android.module.vip.pay;

import com.vallenix.android.business.salecenter.data.Product;

import unnamed.Equatable;
import unnamed.Selectable;

public class MemberProductInfo extends Product implements Equatable, Selectable {

    public boolean recommend;
    public String recommendDesc;
    public boolean selected;

    public String saleDesc;

    @Override
    public boolean equals(Equatable that) {
        // Two entries match only when both are MemberProductInfo with the same product id.
        // Recommendation, text and selected state are ignored.
        return (that instanceof MemberProductInfo) && this.getProductId() == ((MemberProductInfo) that).getProductId();
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public String getSaleDesc() {
        return saleDesc;
    }

    public boolean isRecommend() {
        return recommend;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnable() {
        return true;
    }
}
