/*
 * Stand-in for Google Analytics for Android (com.google.android.gms.analytics.ecommerce): what
 * was done with the products of a hit, such as a purchase.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductAction {

    private final Map<String, String> params = new LinkedHashMap<>();

    public ProductAction(String action) {
        params.put("&pa", action);
    }

    public ProductAction setTransactionId(String id) {
        params.put("&ti", id);
        return this;
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        params.put("&ta", affiliation);
        return this;
    }

    public ProductAction setTransactionRevenue(double revenue) {
        params.put("&tr", String.valueOf(revenue));
        return this;
    }

    /** The hit parameters of this action. */
    public Map<String, String> build() {
        return new LinkedHashMap<>(params);
    }
}
