package com.vallenix.android.module.vip.pay;

import java.util.List;

/** A group of member products on sale together, such as the terms of one membership. */
public class MemberProductGroupInfo {
    private String title;
    private List<MemberProductInfo> products;

    public String getTitle() {
        return title;
    }

    public List<MemberProductInfo> getProducts() {
        return products;
    }
}
